/*
 * Builds the GraphQL SearchSeries request for one search term and maps its reply into typed
 * objects. The query object gives Apollo the minified document, the operation id, the name and a
 * single term variable. Parsing runs from parse through SimpleOperationResponseParser to
 * responseFieldMapper, which builds Data. Data reads each list item as a SearchSery, and each
 * SearchSery reads __typename and then its SeriesPreview fragment from one reader. The marshallers
 * retrace that tree in the same order when writing.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ImagesPreview
import com.brarelix.appsvcs.graphql.fragment.SeriesPreview
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import kotlin.jvm.Throws
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

class SearchSeriesQuery(
  val term: String
) : Query<SearchSeriesQuery.Data, SearchSeriesQuery.Data, Operation.Variables> {
  /**
   * Transient, so Java serialization of the query leaves it out. valueMap and marshaller both read
   * term from the enclosing query on each call, so they report the same value.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["term"] = this@SearchSeriesQuery.term
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("term", this@SearchSeriesQuery.term)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the query's data type and its wrapped type, so no conversion happens.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * The ByteString overloads write their bytes into a new Buffer and call through to here. The
   * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * These defaults always include the query document and never request automatic persisted
   * queries: autoPersistQueries is false and withQueryDocument is true.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val searchSeries: List<SearchSery>?
  ) : Operation.Data {
    // Uses RESPONSE_FIELDS[0], the field invoke reads, and delegates each non-null item to its own
    // marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this.searchSeries) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * The term argument points at the operation variable term rather than holding a literal. The
       * true flag marks the list as optional, matching the nullable searchSeries.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("searchSeries", "searchSeries", mapOf<String, Any?>(
          "term" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "term")), true, null)
      )

      /**
       * A missing or null list yields a null searchSeries. A null element makes the !! throw a
       * NullPointerException, so a parsed list never contains nulls.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readList<SearchSery>(RESPONSE_FIELDS[0]) { it.readObject<SearchSery> { SearchSery(it) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The "Series" default is only used by hand-built instances; invoke always supplies the
   * __typename read from the response.
   */
  data class SearchSery(
    val __typename: String = "Series",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The SeriesPreview fields are written into the same writer as __typename, so they stay flat
      // within the item.
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val seriesPreview: SeriesPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.seriesPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! throws when the reader yields no SeriesPreview for the item, so seriesPreview is
         * never null.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<SeriesPreview>(RESPONSE_FIELDS[0]) { SeriesPreview(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename first, then passes the same reader to Fragments to read the item's
       * SeriesPreview fields. The !! throws if __typename is null.
       */
      operator fun invoke(reader: ResponseReader): SearchSery = SearchSery(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<SearchSery> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "9679782ac06ae053addfca6296fe292d19de80d88c05395cfe4651748fbb4eda"

    /**
     * Evaluated once with the companion. The query text is followed by the SeriesPreview and
     * ImagesPreview definitions, separated by newlines, and the combined string is minified.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query SearchSeries(${'$'}term: String!) {
      |  searchSeries(term: ${'$'}term) {
      |    __typename
      |    ...SeriesPreview
      |  }
      |}
      """.trimMargin() + "\n" +
      SeriesPreview.FRAGMENT_DEFINITION + "\n" +
      ImagesPreview.FRAGMENT_DEFINITION
    )

    /**
     * Returns SearchSeries, matching the operation name declared in the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SearchSeries"
    }
  }
}
