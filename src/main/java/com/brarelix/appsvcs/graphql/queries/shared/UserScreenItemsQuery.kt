/*
 * Builds the UserScreenItems GraphQL request for one slug and reads the list of screen items it
 * returns, each of which may be a "my list" section or a "continue watching" section. Responses
 * pass from parse through SimpleOperationResponseParser into Data.invoke, then Screens, then
 * ScreenItem. ScreenItem uses type-conditioned fragment reads to fill only the section class that
 * matches the item's __typename. Below that, AsDynamicSectionMyList reads Item and Item1 with
 * ListItemPreview, and AsDynamicSectionContinueWatching reads Item2 with VideoPreview. Each
 * class's reader and writer share one RESPONSE_FIELDS array, so their orders must stay aligned.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.EpisodePreview
import com.brarelix.appsvcs.graphql.fragment.FeatureEpisode
import com.brarelix.appsvcs.graphql.fragment.FeatureLink
import com.brarelix.appsvcs.graphql.fragment.FeatureMVPDMessaging
import com.brarelix.appsvcs.graphql.fragment.FeatureMovie
import com.brarelix.appsvcs.graphql.fragment.FeaturePlaylist
import com.brarelix.appsvcs.graphql.fragment.FeaturePriority
import com.brarelix.appsvcs.graphql.fragment.FeatureSeries
import com.brarelix.appsvcs.graphql.fragment.FeatureSpecial
import com.brarelix.appsvcs.graphql.fragment.FeatureVideo
import com.brarelix.appsvcs.graphql.fragment.ImagesPreview
import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItem
import com.brarelix.appsvcs.graphql.fragment.ListFeatureItem
import com.brarelix.appsvcs.graphql.fragment.ListItemPreview
import com.brarelix.appsvcs.graphql.fragment.ListMovieItem
import com.brarelix.appsvcs.graphql.fragment.ListSeriesItem
import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.brarelix.appsvcs.graphql.fragment.MoviePreview
import com.brarelix.appsvcs.graphql.fragment.ProgramVideoPreview
import com.brarelix.appsvcs.graphql.fragment.Progress
import com.brarelix.appsvcs.graphql.fragment.SeriesPreview
import com.brarelix.appsvcs.graphql.fragment.SpecialPreview
import com.brarelix.appsvcs.graphql.fragment.TopicPreview
import com.brarelix.appsvcs.graphql.fragment.VideoPreview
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
 * The slug is the only input, and Data is returned unchanged by wrapData.
 */
class UserScreenItemsQuery(
  val slug: String
) : Query<UserScreenItemsQuery.Data, UserScreenItemsQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["slug"] = this@UserScreenItemsQuery.slug
    }

    // Unlike the ID-typed variables, the slug is written as a plain String, with no custom scalar
    // adapter.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("slug", this@UserScreenItemsQuery.slug)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser builds the root Data from the top-level reader through this mapper.
   */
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
   * Both shorter overloads send the full query text and leave automatic persisted queries off.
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
   * The property is called screens because the query aliases the server field userScreens to that
   * name.
   */
  data class Data(
    val screens: Screens?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.screens?.marshaller())
    }

    companion object {
      /**
       * forObject takes the response name first and the schema field name second. The reader
       * therefore looks for the JSON key "screens", while the server resolves the field
       * userScreens with the slug variable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("screens", "userScreens", mapOf<String, Any?>(
          "slug" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "slug")), true, null)
      )

      /**
       * Gives Data(null) when the aliased screens object is null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<Screens>(RESPONSE_FIELDS[0]) { Screens(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * screenItems is typed List<ScreenItem?>?, so both the list and its entries may be null.
   */
  data class Screens(
    val __typename: String = "Screens",
    val screenItems: List<ScreenItem?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this.screenItems) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("screenItems", "screenItems", null, true, null)
      )

      /**
       * There is no map { it!! } here, unlike in TopicDetailsQuery, so a null entry stays in the
       * list. For example, [item, null] becomes a two-element list whose second entry is null.
       */
      operator fun invoke(reader: ResponseReader): Screens = Screens(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<ScreenItem>(RESPONSE_FIELDS[1]) { it.readObject<ScreenItem> { ScreenItem(it) } }
      )

      fun Mapper(): ResponseFieldMapper<Screens> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Both section properties are nullable. When __typename is neither DynamicSectionMyList nor
   * DynamicSectionContinueWatching, both stay null and only __typename is left.
   */
  data class ScreenItem(
    val __typename: String = "ScreenItem",
    val asDynamicSectionMyList: AsDynamicSectionMyList?,
    val asDynamicSectionContinueWatching: AsDynamicSectionContinueWatching?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // A section that is null yields a null marshaller, so only the section that was read is
      // written back.
      writer.writeFragment(this.asDynamicSectionMyList?.marshaller())
      writer.writeFragment(this.asDynamicSectionContinueWatching?.marshaller())
    }

    companion object {
      /**
       * Entries 1 and 2 share the __typename key and differ only in their type condition, which
       * decides whether readFragment returns a section object or null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("DynamicSectionMyList")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("DynamicSectionContinueWatching"))))
      )

      /**
       * Reads __typename, then tries both conditioned fragments on the same reader. For example,
       * an item whose __typename is "DynamicSectionContinueWatching" gets asDynamicSectionMyList =
       * null and a filled asDynamicSectionContinueWatching.
       */
      operator fun invoke(reader: ResponseReader): ScreenItem = ScreenItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readFragment<AsDynamicSectionMyList>(RESPONSE_FIELDS[1]) { AsDynamicSectionMyList(it) },
        reader.readFragment<AsDynamicSectionContinueWatching>(RESPONSE_FIELDS[2]) { AsDynamicSectionContinueWatching(it) }
      )

      fun Mapper(): ResponseFieldMapper<ScreenItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The "my list" variant. items and each entry in it may be null.
   */
  data class AsDynamicSectionMyList(
    val __typename: String = "DynamicSectionMyList",
    val items: List<Item?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this.items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, true, null)
      )

      /**
       * Null entries in items are kept, as they are for screenItems.
       */
      operator fun invoke(reader: ResponseReader): AsDynamicSectionMyList = AsDynamicSectionMyList(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item>(RESPONSE_FIELDS[1]) { it.readObject<Item> { Item(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsDynamicSectionMyList> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * One saved entry: a nullable contentType string alongside the nullable wrapped item.
   */
  data class Item(
    val __typename: String = "MyListItem",
    val contentType: String?,
    val item: Item1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.contentType)
      writer.writeObject(RESPONSE_FIELDS[2], this.item?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("contentType", "contentType", null, true, null),
        ResponseField.forObject("item", "item", null, true, null)
      )

      /**
       * Reads in array order: __typename (non-null, so !! applies), contentType, then item, which
       * is null when absent.
       */
      operator fun invoke(reader: ResponseReader): Item = Item(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readObject<Item1>(RESPONSE_FIELDS[2]) { Item1(it) }
      )

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The saved content itself. Its only direct field is __typename, and the rest comes from
   * ListItemPreview.
   */
  data class Item1(
    val __typename: String = "ListItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listItemPreview: ListItemPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listItemPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * A missing ListItemPreview fragment throws through the !!, so an Item1 always carries its
         * preview.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<ListItemPreview>(RESPONSE_FIELDS[0]) { ListItemPreview(it) }!!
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
       * Passes the same reader on to Fragments after __typename, so the ListItemPreview fields
       * come from this same JSON object.
       */
      operator fun invoke(reader: ResponseReader): Item1 = Item1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The "continue watching" variant. Its items are videos, and both the list and its entries may
   * be null.
   */
  data class AsDynamicSectionContinueWatching(
    val __typename: String = "DynamicSectionContinueWatching",
    val items: List<Item2?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this.items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, true, null)
      )

      /**
       * Null video entries are kept rather than rejected.
       */
      operator fun invoke(reader: ResponseReader): AsDynamicSectionContinueWatching = AsDynamicSectionContinueWatching(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item2>(RESPONSE_FIELDS[1]) { it.readObject<Item2> { Item2(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsDynamicSectionContinueWatching> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A video in the continue-watching row. Its data comes only from the VideoPreview fragment.
   */
  data class Item2(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val videoPreview: VideoPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.videoPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes an Item2 without VideoPreview data throw rather than be built half-empty.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<VideoPreview>(RESPONSE_FIELDS[0]) { VideoPreview(it) }!!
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
       * __typename is read first, then the same reader goes to Fragments so that VideoPreview
       * reads from this object.
       */
      operator fun invoke(reader: ResponseReader): Item2 = Item2(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item2> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId() and used exactly as written.
     */
    const val OPERATION_ID: String = "16af7b24c790878d3851c995928e158bb3bd8e8be797f9029b1556c3cf99b0e3"

    /**
     * After the operation text come the definitions of the two fragments it spreads,
     * ListItemPreview and VideoPreview, and of the further fragments appended here, all joined
     * with newlines. Adding a fragment reference to the operation text means appending its
     * FRAGMENT_DEFINITION to this chain. The string is minified once, when the companion object is
     * initialized.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query UserScreenItems(${'$'}slug: String!) {
      |  screens: userScreens(slug: ${'$'}slug) {
      |    __typename
      |    screenItems {
      |      __typename
      |      ... on DynamicSectionMyList {
      |        items {
      |          __typename
      |          contentType
      |          item {
      |            __typename
      |            ...ListItemPreview
      |          }
      |        }
      |      }
      |      ... on DynamicSectionContinueWatching {
      |        items {
      |          __typename
      |          ...VideoPreview
      |        }
      |      }
      |    }
      |  }
      |}
      """.trimMargin() + "\n" +
      ListItemPreview.FRAGMENT_DEFINITION + "\n" +
      ListVideoItem.FRAGMENT_DEFINITION + "\n" +
      VideoPreview.FRAGMENT_DEFINITION + "\n" +
      ImagesPreview.FRAGMENT_DEFINITION + "\n" +
      Progress.FRAGMENT_DEFINITION + "\n" +
      ListEpisodeItem.FRAGMENT_DEFINITION + "\n" +
      EpisodePreview.FRAGMENT_DEFINITION + "\n" +
      ProgramVideoPreview.FRAGMENT_DEFINITION + "\n" +
      ListSpecialItem.FRAGMENT_DEFINITION + "\n" +
      SpecialPreview.FRAGMENT_DEFINITION + "\n" +
      ListSeriesItem.FRAGMENT_DEFINITION + "\n" +
      SeriesPreview.FRAGMENT_DEFINITION + "\n" +
      ListMovieItem.FRAGMENT_DEFINITION + "\n" +
      MoviePreview.FRAGMENT_DEFINITION + "\n" +
      ListTopicItem.FRAGMENT_DEFINITION + "\n" +
      TopicPreview.FRAGMENT_DEFINITION + "\n" +
      ListFeatureItem.FRAGMENT_DEFINITION + "\n" +
      FeaturePriority.FRAGMENT_DEFINITION + "\n" +
      FeatureMovie.FRAGMENT_DEFINITION + "\n" +
      FeatureEpisode.FRAGMENT_DEFINITION + "\n" +
      FeatureSeries.FRAGMENT_DEFINITION + "\n" +
      FeatureSpecial.FRAGMENT_DEFINITION + "\n" +
      FeatureVideo.FRAGMENT_DEFINITION + "\n" +
      FeatureMVPDMessaging.FRAGMENT_DEFINITION + "\n" +
      FeaturePlaylist.FRAGMENT_DEFINITION + "\n" +
      FeatureLink.FRAGMENT_DEFINITION
    )

    /**
     * The name "UserScreenItems" must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UserScreenItems"
    }
  }
}
