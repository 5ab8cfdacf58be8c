/*
 * Sends a SearchTopics GraphQL query for a single search string and maps the reply into a nullable
 * list of topic items. The query supplies its variables, minified document and name to Apollo.
 * Parsing always funnels through SimpleOperationResponseParser into Data.invoke. Each SearchTopic
 * reads __typename and then, from the same reader, a TopicPreview fragment. Marshalling writes the
 * tree back in the same order, typename first and then fragment fields.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.ImagesPreview
import com.brarelix.appsvcs.graphql.fragment.TopicPreview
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

class SearchTopicsQuery(
  val term: String
) : Query<SearchTopicsQuery.Data, SearchTopicsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Returns a freshly built map with one key, term, holding the raw string.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["term"] = this@SearchTopicsQuery.term
    }

    // term is written with writeString because the document declares it as String!, not as a
    // custom scalar.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("term", this@SearchTopicsQuery.term)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * No wrapping is needed because Data serves as both type parameters, so the argument is returned
   * unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Delegates to Data's companion invoke, which reads the list and every nested fragment.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new Buffer and defers to the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * The overloads without adapters substitute ScalarTypeAdapters.DEFAULT.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The defaults send the whole query document with automatic persisted queries off.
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
    val searchTopics: List<SearchTopic>?
  ) : Operation.Data {
    // writeList handles a null searchTopics. Inside the list, null items are written through the
    // it?.marshaller() path as null objects.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeList(RESPONSE_FIELDS[0], this.searchTopics) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * Passes the term variable as the field's term argument. The true flag allows the list to be
       * null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forList("searchTopics", "searchTopics", mapOf<String, Any?>(
          "term" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "term")), true, null)
      )

      /**
       * Each element is read as a SearchTopic object. The !! in map turns any null element into a
       * NullPointerException, while a null list yields Data(null).
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readList<SearchTopic>(RESPONSE_FIELDS[0]) { it.readObject<SearchTopic> { SearchTopic(it) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class SearchTopic(
    val __typename: String = "Topic",
    val fragments: Fragments
  ) {
    /**
     * __typename goes first, and the TopicPreview fields are then written into the same writer,
     * keeping them on one JSON object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val topicPreview: TopicPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.topicPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Builds TopicPreview from the reader positioned on the enclosing item. A null result
         * throws at the !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<TopicPreview>(RESPONSE_FIELDS[0]) { TopicPreview(it) }!!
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
       * A missing __typename fails the !!. Fragments then reads from the same reader, so it sees
       * the same fields.
       */
      operator fun invoke(reader: ResponseReader): SearchTopic = SearchTopic(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<SearchTopic> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "bdbd566a1dbec057b83faa55cc66506f5ab3c3ac7861b00a115c782ba41cc65c"

    /**
     * The operation text comes first, followed by TopicPreview and ImagesPreview joined by
     * newlines, and the whole string is minified. GraphQL needs every fragment reached from a
     * spread to be defined here and rejects unused ones, so ImagesPreview is present only because
     * TopicPreview reaches it.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query SearchTopics(${'$'}term: String!) {
      |  searchTopics(term: ${'$'}term) {
      |    __typename
      |    ...TopicPreview
      |  }
      |}
      """.trimMargin() + "\n" +
      TopicPreview.FRAGMENT_DEFINITION + "\n" +
      ImagesPreview.FRAGMENT_DEFINITION
    )

    /**
     * Returns SearchTopics, which matches the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SearchTopics"
    }
  }
}
