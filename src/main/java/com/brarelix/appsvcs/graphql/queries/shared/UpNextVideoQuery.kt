/*
 * Builds the UpNextVideo GraphQL request from a video id and a playlist slug, and reads the answer
 * into an optional UpNextVideo that carries VideoDetails fields. Requests flow from the variables
 * object through OperationRequestBodyComposer. Responses flow from parse through
 * SimpleOperationResponseParser into Data.invoke, then UpNextVideo.invoke and its Fragments
 * reader. Reader and writer in each class index the same RESPONSE_FIELDS array, so their orders
 * must match.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.Progress
import com.brarelix.appsvcs.graphql.fragment.VideoDetails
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
 * Both arguments are non-null Strings, matching the ID! and String! variables that the query
 * declares.
 */
class UpNextVideoQuery(
  val videoId: String,
  val playlistSlug: String
) : Query<UpNextVideoQuery.Data, UpNextVideoQuery.Data, Operation.Variables> {
  /**
   * The keys "videoId" and "playlistSlug" must equal both the $-variable names in QUERY_DOCUMENT
   * and the variableName entries in Data's argument map.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["videoId"] = this@UpNextVideoQuery.videoId
      this["playlistSlug"] = this@UpNextVideoQuery.playlistSlug
    }

    // videoId goes through the custom ID scalar adapter, while playlistSlug is written as a plain
    // string.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("videoId", CustomType.ID, this@UpNextVideoQuery.videoId)
      writer.writeString("playlistSlug", this@UpNextVideoQuery.playlistSlug)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * The ByteString and default-adapter overloads below all finish in this call.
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

  data class Data(
    val upNextVideo: UpNextVideo?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.upNextVideo?.marshaller())
    }

    companion object {
      /**
       * Each of the two field arguments refers to the operation variable of the same name, so the
       * server fills them from the variables sent with the request.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("upNextVideo", "upNextVideo", mapOf<String, Any?>(
          "videoId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "videoId"),
          "playlistSlug" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "playlistSlug")), true, null)
      )

      /**
       * A null upNextVideo in the response gives Data(null) rather than an error.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<UpNextVideo>(RESPONSE_FIELDS[0]) { UpNextVideo(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The only field of its own is __typename. All video data is reached through
   * fragments.videoDetails.
   */
  data class UpNextVideo(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val videoDetails: VideoDetails
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.videoDetails.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes a missing VideoDetails fragment throw, so an UpNextVideo is never built
         * without it.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<VideoDetails>(RESPONSE_FIELDS[0]) { VideoDetails(it) }!!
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
       * __typename is read first, then the same reader is passed to Fragments, so the VideoDetails
       * fields are read from this same JSON object.
       */
      operator fun invoke(reader: ResponseReader): UpNextVideo = UpNextVideo(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<UpNextVideo> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId() and used exactly as written.
     */
    const val OPERATION_ID: String = "45fdab846ae459dfa066dfa3898508da4f4ccbcc0d37e8d95ced1374ac7d21f2"

    /**
     * Appends the VideoDetails and Progress fragment definitions to the operation text with
     * newlines, then minifies the whole string once.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query UpNextVideo(${'$'}videoId: ID!, ${'$'}playlistSlug: String!) {
      |  upNextVideo(videoId: ${'$'}videoId, playlistSlug: ${'$'}playlistSlug) {
      |    __typename
      |    ...VideoDetails
      |  }
      |}
      """.trimMargin() + "\n" +
      VideoDetails.FRAGMENT_DEFINITION + "\n" +
      Progress.FRAGMENT_DEFINITION
    )

    /**
     * The name "UpNextVideo" must match the operation name in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpNextVideo"
    }
  }
}
