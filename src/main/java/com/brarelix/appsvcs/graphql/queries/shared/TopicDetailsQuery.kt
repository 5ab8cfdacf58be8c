/*
 * Builds the TopicDetails GraphQL request for one topic id and turns its JSON response back into
 * typed Kotlin objects. Going out, the id passes through the variables object into
 * OperationRequestBodyComposer together with QUERY_DOCUMENT. Coming back, each parse overload ends
 * in SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke, then
 * Topic, its Program and SubTopic lists, and each SubTopic's Program1 list. Every nested class
 * pairs an invoke reader with a marshaller writer that index the same private RESPONSE_FIELDS
 * array, so array order, read order and write order must stay in step.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.EpisodePreview
import com.brarelix.appsvcs.graphql.fragment.ImagesPreview
import com.brarelix.appsvcs.graphql.fragment.MoviePreview
import com.brarelix.appsvcs.graphql.fragment.ProgramPreview
import com.brarelix.appsvcs.graphql.fragment.ProgramVideoPreview
import com.brarelix.appsvcs.graphql.fragment.SeriesPreview
import com.brarelix.appsvcs.graphql.fragment.SpecialPreview
import com.brarelix.appsvcs.graphql.fragment.TopicPreview
import com.brarelix.appsvcs.graphql.type.CustomType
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

/**
 * The only input is the topic id, and Data serves as both the raw and the wrapped result type,
 * because wrapData returns its argument unchanged.
 */
class TopicDetailsQuery(
  val id: String
) : Query<TopicDetailsQuery.Data, TopicDetailsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a fresh map on every call under the key "id", which must match the $id variable name
    // in QUERY_DOCUMENT and the variableName in Data's argument map.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["id"] = this@TopicDetailsQuery.id
    }

    // Writes the id as the custom ID scalar rather than as a plain string, so the
    // ScalarTypeAdapters passed to composeRequestBody decide how it is encoded.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("id", CustomType.ID, this@TopicDetailsQuery.id)
    }
  }

  /**
   * Returns the fixed OPERATION_ID from the companion. The string is used only as given, never
   * built or checked here.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Parsing enters the typed model here. The mapper builds Data straight from the root reader, and
   * everything below it is read through nested invoke calls.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * The three other parse overloads end up here, so a change to parsing only needs to be made in
   * this method.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the ByteString into a new okio Buffer so that it can be read as a BufferedSource by the
   * overload above.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both shorter overloads send the full query text (withQueryDocument true) and leave automatic
   * persisted queries off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Root of the response. topic is null when the server returns null for the nullable topic field.
   */
  data class Data(
    val topic: Topic?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.topic?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the field's id argument to the $id operation variable ("kind"
       * Variable), so that the value comes from valueMap at request time rather than being written
       * inline.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("topic", "topic", mapOf<String, Any?>(
          "id" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "id")), true, null)
      )

      /**
       * readObject returns null for a null topic, so the Topic reader runs only when an object is
       * present.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<Topic>(RESPONSE_FIELDS[0]) { Topic(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds the topic's own fields, plus the TopicPreview fields that are kept in fragments rather
   * than copied onto this class.
   */
  data class Topic(
    val __typename: String = "Topic",
    val programs: List<Program>?,
    val subTopics: List<SubTopic>?,
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // A null programs list is passed to writeList as null; a list is written item by item
      // through each Program's marshaller.
      writer.writeList(RESPONSE_FIELDS[1], this.programs) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeList(RESPONSE_FIELDS[2], this.subTopics) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      // The fragment marshaller writes into the same writer, so the TopicPreview fields land on
      // the same JSON object as __typename, programs and subTopics.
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
         * readFragment is given the __typename field with no type condition. The !! turns a null
         * result into a NullPointerException, so a Topic can never be built without its
         * TopicPreview.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<TopicPreview>(RESPONSE_FIELDS[0]) { TopicPreview(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      /**
       * marshaller and invoke use indexes 0 to 2 for __typename, programs and subTopics in that
       * order. Adding or moving an entry shifts every one of those indexes.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("programs", "programs", null, true, null),
        ResponseField.forList("subTopics", "subTopics", null, true, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * A missing programs or subTopics list stays null, but map { it!! } throws on any null
       * element. For example, a list of [program, null] fails the whole Topic instead of being
       * kept with a gap.
       */
      operator fun invoke(reader: ResponseReader): Topic = Topic(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Program>(RESPONSE_FIELDS[1]) { it.readObject<Program> { Program(it) } }?.map { it!! },
        reader.readList<SubTopic>(RESPONSE_FIELDS[2]) { it.readObject<SubTopic> { SubTopic(it) } }?.map { it!! },
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Topic> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A program directly under the topic. Its data is only __typename plus the ProgramPreview
   * fragment.
   */
  data class Program(
    val __typename: String = "Program",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val programPreview: ProgramPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.programPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<ProgramPreview>(RESPONSE_FIELDS[0]) { ProgramPreview(it) }!!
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
       * Reads __typename first, then hands the same reader to Fragments so that ProgramPreview
       * reads its fields from this same object.
       */
      operator fun invoke(reader: ResponseReader): Program = Program(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Program> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A child topic. Unlike Topic, it carries id and title directly and has no fragment of its own.
   */
  data class SubTopic(
    val __typename: String = "Topic",
    val id: String,
    val title: String?,
    val programs: List<Program1>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The cast is needed because writeCustom accepts only a CustomTypeField, and entry 1 is
      // built with forCustomType. Reordering the array would make this cast fail.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.title)
      writer.writeList(RESPONSE_FIELDS[3], this.programs) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forList("programs", "programs", null, true, null)
      )

      /**
       * id is declared non-null with the ID custom type and read as a String, so a null id throws.
       * A null title is kept as null. Null entries in programs throw, as they do in Topic.
       */
      operator fun invoke(reader: ResponseReader): SubTopic = SubTopic(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readList<Program1>(RESPONSE_FIELDS[3]) { it.readObject<Program1> { Program1(it) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<SubTopic> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Same shape as Program, but a separate class because it sits under subTopics in the selection.
   * Changes to one are not reflected in the other.
   */
  data class Program1(
    val __typename: String = "Program",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val programPreview: ProgramPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.programPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<ProgramPreview>(RESPONSE_FIELDS[0]) { ProgramPreview(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Program1 = Program1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Program1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId(). The value is used exactly as written and is never derived from
     * QUERY_DOCUMENT in this class.
     */
    const val OPERATION_ID: String = "5010fe228a6ff2364924749f317c00e96f2e229198a1578df6dc7aae0f4b8ec2"

    /**
     * The operation text is followed by the definition of every fragment it spreads, TopicPreview
     * and ProgramPreview, plus the definitions appended after them, joined with newlines. The
     * combined string is minified once, when the companion object is initialized.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query TopicDetails(${'$'}id: ID!) {
      |  topic(id: ${'$'}id) {
      |    __typename
      |    ...TopicPreview
      |    programs {
      |      __typename
      |      ...ProgramPreview
      |    }
      |    subTopics {
      |      __typename
      |      id
      |      title
      |      programs {
      |        __typename
      |        ...ProgramPreview
      |      }
      |    }
      |  }
      |}
      """.trimMargin() + "\n" +
      TopicPreview.FRAGMENT_DEFINITION + "\n" +
      ImagesPreview.FRAGMENT_DEFINITION + "\n" +
      ProgramPreview.FRAGMENT_DEFINITION + "\n" +
      SeriesPreview.FRAGMENT_DEFINITION + "\n" +
      SpecialPreview.FRAGMENT_DEFINITION + "\n" +
      ProgramVideoPreview.FRAGMENT_DEFINITION + "\n" +
      MoviePreview.FRAGMENT_DEFINITION + "\n" +
      EpisodePreview.FRAGMENT_DEFINITION
    )

    /**
     * The name "TopicDetails" must match the operation name written in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "TopicDetails"
    }
  }
}
