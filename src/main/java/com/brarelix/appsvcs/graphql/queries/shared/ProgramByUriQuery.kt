/*
 * Looks up one program by a required uri string and maps the reply into Data, whose nullable
 * programByUri wraps the ProgramPreview fragment. The runtime takes the variables, document and
 * mapper from this query. It parses the JSON through SimpleOperationResponseParser and reads Data,
 * then ProgramByUri, then ProgramByUri.Fragments. The marshallers write the same tree back out
 * using the same field definitions.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.EpisodePreview
import com.brarelix.appsvcs.graphql.fragment.ImagesPreview
import com.brarelix.appsvcs.graphql.fragment.MoviePreview
import com.brarelix.appsvcs.graphql.fragment.ProgramPreview
import com.brarelix.appsvcs.graphql.fragment.ProgramVideoPreview
import com.brarelix.appsvcs.graphql.fragment.SeriesPreview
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

/**
 * uri is a plain non-null String rather than an Input, so it is always sent. This matches the
 * String! declaration in the document.
 */
class ProgramByUriQuery(
  val uri: String
) : Query<ProgramByUriQuery.Data, ProgramByUriQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Always holds exactly one entry. For example, ProgramByUriQuery("/a/b") gives {uri=/a/b}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["uri"] = this@ProgramByUriQuery.uri
    }

    // Writes uri as an ordinary string, matching valueMap, with no custom scalar adapter involved.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("uri", this@ProgramByUriQuery.uri)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this with a reader positioned on the data object, and Data.invoke does the
   * field-by-field reading.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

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

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Leaves the JSON body layout to the library. The shorter overloads fix autoPersistQueries to
   * false and withQueryDocument to true.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val programByUri: ProgramByUri?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.programByUri?.marshaller())
    }

    companion object {
      /**
       * The uri argument is bound to the query variable of the same name. The field is marked
       * nullable, so a null programByUri in the reply parses cleanly.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("programByUri", "programByUri", mapOf<String, Any?>(
          "uri" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "uri")), true, null)
      )

      /**
       * A null programByUri skips ProgramByUri.invoke entirely and leaves the property null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<ProgramByUri>(RESPONSE_FIELDS[0]) { ProgramByUri(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds __typename and the ProgramPreview fragment, both read from the same JSON object. The
   * default "Program" only applies when the class is built by hand, because invoke always passes
   * the value it read.
   */
  data class ProgramByUri(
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

        /**
         * No type condition is given, so ProgramPreview is read for every program. A null result
         * fails at the !!.
         */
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
       * A missing __typename throws at the !! before Fragments is read.
       */
      operator fun invoke(reader: ResponseReader): ProgramByUri = ProgramByUri(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<ProgramByUri> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "9a1ab887f4428f24d0ad044d9aa0b327dd7efc411fe0f360b4ef435c9ba9d5ba"

    /**
     * Appends ProgramPreview and the fragment definitions listed after it to the operation text.
     * Each must appear exactly once and must be reachable from the spreads, or GraphQL rejects the
     * document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query ProgramByUri(${'$'}uri: String!) {
      |  programByUri(uri: ${'$'}uri) {
      |    __typename
      |    ...ProgramPreview
      |  }
      |}
      """.trimMargin() + "\n" +
      ProgramPreview.FRAGMENT_DEFINITION + "\n" +
      SeriesPreview.FRAGMENT_DEFINITION + "\n" +
      ImagesPreview.FRAGMENT_DEFINITION + "\n" +
      SpecialPreview.FRAGMENT_DEFINITION + "\n" +
      ProgramVideoPreview.FRAGMENT_DEFINITION + "\n" +
      MoviePreview.FRAGMENT_DEFINITION + "\n" +
      EpisodePreview.FRAGMENT_DEFINITION
    )

    /**
     * Has to agree with the operation name ProgramByUri inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProgramByUri"
    }
  }
}
