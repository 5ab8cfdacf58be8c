/*
 * Builds the GraphQL SearchMovies request for a single search term and turns its reply back into
 * typed objects. The query object supplies the minified document, the operation id and name, and
 * the term as its only variable. Apollo's request composer and response parser call back into
 * these members. On parsing, responseFieldMapper builds Data, Data reads each list item as a
 * SearchMovy, and each SearchMovy reads its __typename and then its MoviePreview fragment from the
 * same reader. The marshallers walk the same tree in the same order to write the data back out.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ImagesPreview
import com.brarelix.appsvcs.graphql.fragment.MoviePreview
import com.brarelix.appsvcs.graphql.fragment.ProgramVideoPreview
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

class SearchMoviesQuery(
  val term: String
) : Query<SearchMoviesQuery.Data, SearchMoviesQuery.Data, Operation.Variables> {
  /**
   * Marked transient so Java serialization of the query skips it. Both valueMap and marshaller
   * read term from the enclosing query when they are called, so the two views of the variables
   * hold the same value.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["term"] = this@SearchMoviesQuery.term
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("term", this@SearchMoviesQuery.term)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query's data type and its wrapped type are both Data, so the parsed value passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * Every other parse overload ends here. A ByteString is first written into a fresh Buffer, and a
   * call without adapters uses ScalarTypeAdapters.DEFAULT.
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
   * The shorter overloads always send the full query document and never ask for automatic
   * persisted queries: autoPersistQueries is false and withQueryDocument is true.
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
    val searchMovies: List<SearchMovy>?
  ) : Operation.Data {
    // Writes under RESPONSE_FIELDS[0], the same field invoke reads, and each non-null item is
    // written through its own marshaller.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this.searchMovies) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * The term argument is a reference to the operation variable named term, not a literal. The
       * true flag marks the list as optional, which matches the nullable searchMovies.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("searchMovies", "searchMovies", mapOf<String, Any?>(
          "term" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "term")), true, null)
      )

      /**
       * A null list stays null. A null element inside a list makes the !! throw a
       * NullPointerException, so a parsed list holds only SearchMovy values.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readList<SearchMovy>(RESPONSE_FIELDS[0]) { it.readObject<SearchMovy> { SearchMovy(it) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The default "Movie" applies only when the class is built by hand; invoke always passes the
   * __typename it reads.
   */
  data class SearchMovy(
    val __typename: String = "Movie",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragment's fields go into the same writer as __typename, so they sit flat in the
      // item's object rather than nested.
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val moviePreview: MoviePreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.moviePreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! throws if the reader returns no MoviePreview for this item, so Fragments never
         * holds a null preview.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<MoviePreview>(RESPONSE_FIELDS[0]) { MoviePreview(it) }!!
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
       * Reads __typename first, then hands the same reader to Fragments, which reads the
       * MoviePreview fields of the same item. The !! throws if __typename is null.
       */
      operator fun invoke(reader: ResponseReader): SearchMovy = SearchMovy(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<SearchMovy> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "90258db9108f101d733320fb6dc99587d44f5e31d6b92d280d7d456dad0f4e3c"

    /**
     * Built once when the companion is initialised. The query text is followed by the
     * MoviePreview, ImagesPreview and ProgramVideoPreview definitions, joined by newlines, and the
     * whole string is minified.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query SearchMovies(${'$'}term: String!) {
      |  searchMovies(term: ${'$'}term) {
      |    __typename
      |    ...MoviePreview
      |  }
      |}
      """.trimMargin() + "\n" +
      MoviePreview.FRAGMENT_DEFINITION + "\n" +
      ImagesPreview.FRAGMENT_DEFINITION + "\n" +
      ProgramVideoPreview.FRAGMENT_DEFINITION
    )

    /**
     * Returns SearchMovies, the same name the query document declares.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SearchMovies"
    }
  }
}
