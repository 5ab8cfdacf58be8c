/*
 * Defines a GraphQL query that fetches one episode by its ID, and the rules for serializing its
 * variable and turning the JSON response into typed objects. The query object gives Apollo a fixed
 * document, identifier, name and an id variable, and composeRequestBody packs these into the
 * request. Each parse overload ends in SimpleOperationResponseParser, which builds Data through
 * responseFieldMapper. Data reads the nullable episode object, and Episode reads __typename and
 * then the EpisodeDetails fragment from that same object reader.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.EpisodeDetails
import com.brarelix.appsvcs.graphql.fragment.ImagesPreview
import com.brarelix.appsvcs.graphql.fragment.Progress
import com.brarelix.appsvcs.graphql.fragment.VideoDetails
import com.brarelix.appsvcs.graphql.fragment.VideoPreview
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

class EpisodeQuery(
  val id: String
) : Query<EpisodeQuery.Data, EpisodeQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["id"] = this@EpisodeQuery.id
    }

    // Writes id as the ID custom scalar, so the ScalarTypeAdapters passed to composeRequestBody
    // decide its JSON encoding. The map from valueMap holds the raw string.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("id", CustomType.ID, this@EpisodeQuery.id)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * All four parse overloads end here. The ByteString forms copy the bytes into an okio Buffer
   * first, and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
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
   * The defaults send the full query document without automatic persisted queries:
   * autoPersistQueries is false and withQueryDocument is true.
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
    val episode: Episode?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.episode?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the episode field's id argument to the operation variable named id,
       * not to a literal. The true flag marks episode as optional, so a JSON null gives
       * Data(episode = null).
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("episode", "episode", mapOf<String, Any?>(
          "id" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "id")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<Episode>(RESPONSE_FIELDS[0]) { Episode(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Episode(
    val __typename: String = "Episode",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename before the fragment's fields, in the same order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val episodeDetails: EpisodeDetails
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.episodeDetails.marshaller())
      }

      companion object {
        /**
         * This fragment field has no type condition, so EpisodeDetails is read for every episode.
         * The !! below turns a null fragment result into a NullPointerException that stops
         * parsing.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<EpisodeDetails>(RESPONSE_FIELDS[0]) { EpisodeDetails(it) }!!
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
       * Reads __typename, then passes the same reader to Fragments so the fragment sees the
       * episode's own fields. A missing __typename fails the read.
       */
      operator fun invoke(reader: ResponseReader): Episode = Episode(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Episode> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId() for every instance, whatever the id.
     */
    const val OPERATION_ID: String = "6fff00f74f586bf085c76df747145f9b0f9a2c02219121d03fddcbe2c09c77b3"

    /**
     * Joins the operation text and each fragment definition it relies on with newlines, then
     * minifies the result. GraphQL requires every spread fragment to be defined in the document,
     * including fragments spread inside EpisodeDetails. Dropping one of these appended definitions
     * makes the server reject the query.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query Episode(${'$'}id: ID!) {
      |  episode(id: ${'$'}id) {
      |    __typename
      |    ...EpisodeDetails
      |  }
      |}
      """.trimMargin() + "\n" +
      EpisodeDetails.FRAGMENT_DEFINITION + "\n" +
      ImagesPreview.FRAGMENT_DEFINITION + "\n" +
      VideoDetails.FRAGMENT_DEFINITION + "\n" +
      Progress.FRAGMENT_DEFINITION + "\n" +
      VideoPreview.FRAGMENT_DEFINITION
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      // Must equal the operation name Episode declared in QUERY_DOCUMENT, because the server uses
      // this name to pick the operation out of the document.
      override fun name(): String = "Episode"
    }
  }
}
