/*
 * Builds the SearchSpecials GraphQL request for one search string and turns the server's JSON
 * reply into typed objects. The query object gives the Apollo runtime its variables, document text
 * and operation name. Every parse overload ends in SimpleOperationResponseParser, which uses
 * responseFieldMapper and so reaches Data.invoke. Data reads a nullable list of SearchSpecial
 * items. Each item reads __typename and then passes the same reader to Fragments, which builds a
 * SpecialPreview. The marshaller methods walk the same tree in the other direction, writing
 * __typename before the fragment's own fields.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ImagesPreview
import com.brarelix.appsvcs.graphql.fragment.ProgramVideoPreview
import com.brarelix.appsvcs.graphql.fragment.SpecialPreview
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

class SearchSpecialsQuery(
  val term: String
) : Query<SearchSpecialsQuery.Data, SearchSpecialsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new mutable map on each call, holding the single entry term mapped to the raw
    // string.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["term"] = this@SearchSpecialsQuery.term
    }

    // Writes term as a plain GraphQL String, which matches the String! type that QUERY_DOCUMENT
    // declares for the variable.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("term", this@SearchSpecialsQuery.term)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed type and the wrapped type, so the value, null included, passes through
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Hands each ResponseReader to Data's companion invoke, which builds the whole object tree from
   * it.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer, so the BufferedSource overload does the actual
   * parsing.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so custom scalar adapters configured elsewhere are not
   * applied on this path.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads send the full query text and do not request automatic persisted queries
   * (autoPersistQueries false, withQueryDocument true).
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
    val searchSpecials: List<SearchSpecial>?
  ) : Operation.Data {
    // A null searchSpecials is written as a null list. A null element inside a non-null list is
    // written as a null object.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this.searchSpecials) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * The argument map binds the field's term argument to the operation variable named term. The
       * true flag marks the list itself as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("searchSpecials", "searchSpecials", mapOf<String, Any?>(
          "term" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "term")), true, null)
      )

      /**
       * A null list stays null. A null element fails the !! with a NullPointerException, so a
       * reply such as [{...}, null] cannot be parsed.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readList<SearchSpecial>(RESPONSE_FIELDS[0]) { it.readObject<SearchSpecial> { SearchSpecial(it) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class SearchSpecial(
    val __typename: String = "Special",
    val fragments: Fragments
  ) {
    /**
     * Order matters here. __typename is written first, and then the fragment writes its fields
     * into the same writer, so the result is one object and not a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val specialPreview: SpecialPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.specialPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads SpecialPreview from the same reader as the enclosing item. If readFragment yields
         * null, the !! throws a NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<SpecialPreview>(RESPONSE_FIELDS[0]) { SpecialPreview(it) }!!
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
       * Reads the required __typename, where null fails the !!. It then builds Fragments from the
       * same reader, so both read one JSON object.
       */
      operator fun invoke(reader: ResponseReader): SearchSpecial = SearchSpecial(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<SearchSpecial> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "23e6c1e845c3c8348a19bd9888ded79639bf268bfe9be299aa347c6141dbe154"

    /**
     * ${'$'} emits a literal dollar sign, which the raw string would otherwise start a template
     * with, and trimMargin strips the | margins. GraphQL requires each spread fragment, nested
     * ones included, to be defined in the same document, and it rejects definitions that go
     * unused. Only SpecialPreview is spread directly, so ImagesPreview and ProgramVideoPreview
     * must be reached through it, and this list has to follow any change to those spreads.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query SearchSpecials(${'$'}term: String!) {
      |  searchSpecials(term: ${'$'}term) {
      |    __typename
      |    ...SpecialPreview
      |  }
      |}
      """.trimMargin() + "\n" +
      SpecialPreview.FRAGMENT_DEFINITION + "\n" +
      ImagesPreview.FRAGMENT_DEFINITION + "\n" +
      ProgramVideoPreview.FRAGMENT_DEFINITION
    )

    /**
     * Must equal the operation name written in QUERY_DOCUMENT, here SearchSpecials.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SearchSpecials"
    }
  }
}
