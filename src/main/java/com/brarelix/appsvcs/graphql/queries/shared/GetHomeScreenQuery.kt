/*
 * Defines the GraphQL query that loads a home screen by slug and maps its polymorphic response
 * into nested data classes. The query object gives Apollo a fixed document, identifier, name and
 * slug variable. Parsing starts at Data and descends through Screens and ScreenItem into per-type
 * classes. Levels with several possible types read __typename, then one type-conditioned fragment
 * field per type, so at most one as... property is set. Wrapper classes delegate to shared
 * fragment classes through their nested Fragments, and each marshaller writes fields in the order
 * invoke reads them.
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
 * Each instance carries one slug, the only variable of the operation. The parse and
 * composeRequestBody overloads below all funnel into one library call apiece.
 */
class GetHomeScreenQuery(
  val slug: String
) : Query<GetHomeScreenQuery.Data, GetHomeScreenQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Produces a one-entry map, for example {"slug": "home"} for GetHomeScreenQuery("home"). The
    // key must match the $slug variable in QUERY_DOCUMENT.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["slug"] = this@GetHomeScreenQuery.slug
    }

    // The document declares slug as String!, so it is written as a plain string and the custom
    // scalar adapters do not affect it.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("slug", this@GetHomeScreenQuery.slug)
    }
  }

  /**
   * Returns the companion's OPERATION_ID, the same for every instance because it does not depend
   * on slug.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the parsed and the wrapped type, so nothing is converted and a null input stays
   * null.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser applies this mapper to the root reader. It builds Data through Data.invoke, which
   * starts the descent into each nested type.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * Every parse overload ends here. The parser receives this query so it can use
   * responseFieldMapper and the variables when it resolves field arguments.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so the BufferedSource overload can read them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT, so the ID fields below are decoded with the default adapters
   * unless a caller uses the two-argument overload.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The defaults send the full document without automatic persisted queries: autoPersistQueries is
   * false and withQueryDocument is true.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * All overloads meet here. The composer receives this query, so the document, operation name and
   * slug variable all come from the members above.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Root of the response. screens is null when the response has no screen for the slug, because
   * the field is marked optional.
   */
  data class Data(
    val screens: Screens?
  ) : Operation.Data {
    // Writes only the screens field. When screens is null, a null marshaller is passed for it.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.screens?.marshaller())
    }

    companion object {
      /**
       * The arguments map records that screens takes its slug argument from the operation variable
       * slug, not from a literal. This matches screens(slug: $slug) in the document.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("screens", "screens", mapOf<String, Any?>(
          "slug" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "slug")), true, null)
      )

      /**
       * Reads the screens object and hands its child reader to Screens.invoke. A null screens
       * value yields Data(screens = null), and Screens is then never called.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<Screens>(RESPONSE_FIELDS[0]) { Screens(it) }
      )

      /**
       * Offers the same parsing as invoke, wrapped in a ResponseFieldMapper for callers that need
       * a mapper instead of a function.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The __typename default applies only when code builds a Screens directly. Every invoke in this
   * file passes the value read from the response instead.
   */
  data class Screens(
    val __typename: String = "Screens",
    val screenItems: kotlin.collections.List<ScreenItem?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // A null list writes null for the whole field. Each null element is written as a null
      // object, so the written list keeps its length and positions.
      writer.writeList(RESPONSE_FIELDS[1], this.screenItems) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      /**
       * Order matters here: marshaller and invoke refer to these entries by index, so inserting a
       * field means shifting every index after it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("screenItems", "screenItems", null, true, null)
      )

      /**
       * Reads each list element as a ScreenItem. JSON null elements stay null in the list, and a
       * null or absent list gives screenItems = null.
       */
      operator fun invoke(reader: ResponseReader): Screens = Screens(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<ScreenItem>(RESPONSE_FIELDS[1]) { it.readObject<ScreenItem> { ScreenItem(it) } }
      )

      fun Mapper(): ResponseFieldMapper<Screens> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A screen item takes one of four shapes, and the response's __typename decides which as...
   * property is filled. A __typename other than those four leaves all four null, with only
   * __typename set.
   */
  data class ScreenItem(
    val __typename: String = "ScreenItem",
    val asLocations: AsLocations?,
    val asRecommendations: AsRecommendations?,
    val asList: AsList?,
    val asDynamicSectionPremieresPrograms: AsDynamicSectionPremieresPrograms?
  ) {
    /**
     * Writes __typename first, then each variant's marshaller in the same order as the type
     * conditions in RESPONSE_FIELDS. Absent variants contribute a null marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeFragment(this.asLocations?.marshaller())
      writer.writeFragment(this.asRecommendations?.marshaller())
      writer.writeFragment(this.asList?.marshaller())
      writer.writeFragment(this.asDynamicSectionPremieresPrograms?.marshaller())
    }

    companion object {
      /**
       * Entries 1 to 4 all point at __typename but carry different type conditions. The reader
       * compares the object's __typename with each condition to decide whether that variant is
       * read.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Locations")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Recommendations")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("List")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("DynamicSectionPremieresPrograms"))))
      )

      /**
       * Example: an item with __typename "List" fails the Locations, Recommendations and
       * DynamicSectionPremieresPrograms conditions and matches only entry 3. The result is
       * ScreenItem("List", null, null, AsList(...), null). The Recommendations variant is read
       * through ScreenItemAsRecommendationsReader, not a lambda over AsRecommendations.invoke.
       * Changes to that invoke reach this path only as far as that reader calls it.
       */
      operator fun invoke(reader: ResponseReader): ScreenItem = ScreenItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readFragment<AsLocations>(RESPONSE_FIELDS[1]) { AsLocations(it) },
        reader.readFragment(RESPONSE_FIELDS[2], ScreenItemAsRecommendationsReader),
        reader.readFragment<AsList>(RESPONSE_FIELDS[3]) { AsList(it) },
        reader.readFragment<AsDynamicSectionPremieresPrograms>(RESPONSE_FIELDS[4]) { AsDynamicSectionPremieresPrograms(it) }
      )

      fun Mapper(): ResponseFieldMapper<ScreenItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The Locations variant: identifiers and titles, plus a nested location whose lists hold the
   * items. Every field except __typename is optional and may be null.
   */
  data class AsLocations(
    val __typename: String = "Locations",
    val locationId: String?,
    val title: String?,
    val slug: String?,
    val location: Location?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The cast is needed because writeCustom takes a CustomTypeField. Entry 1 must stay built
      // with forCustomType, or the cast fails at runtime.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.locationId)
      writer.writeString(RESPONSE_FIELDS[2], this.title)
      writer.writeString(RESPONSE_FIELDS[3], this.slug)
      writer.writeObject(RESPONSE_FIELDS[4], this.location?.marshaller())
    }

    companion object {
      /**
       * locationId is declared with CustomType.ID, so it goes through the scalar adapters. title,
       * slug and location are plain optional fields.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("locationId", "locationId", null, true, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forObject("location", "location", null, true, null)
      )

      /**
       * locationId is read through the ID custom type into a String, so the adapters given to
       * parse decide how it is decoded. A null ID stays null because the field is optional.
       */
      operator fun invoke(reader: ResponseReader): AsLocations = AsLocations(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readObject<Location>(RESPONSE_FIELDS[4]) { Location(it) }
      )

      fun Mapper(): ResponseFieldMapper<AsLocations> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A location has a required id, and its lists field is a single object, not an array.
   */
  data class Location(
    val __typename: String = "Location",
    val id: String,
    val lists: Lists?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      // A null lists object is written as a null field, not left out.
      writer.writeObject(RESPONSE_FIELDS[2], this.lists?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("lists", "lists", null, true, null)
      )

      /**
       * The !! on id means a location without an id makes parsing throw instead of producing a
       * partial Location.
       */
      operator fun invoke(reader: ResponseReader): Location = Location(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readObject<Lists>(RESPONSE_FIELDS[2]) { Lists(it) }
      )

      fun Mapper(): ResponseFieldMapper<Location> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * items is the only list in this file whose element type is non-null, and that rule is enforced
   * while reading.
   */
  data class Lists(
    val __typename: String = "LocationList",
    val id: String,
    val display_title: String?,
    val title: String?,
    val items: kotlin.collections.List<Item>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.display_title)
      writer.writeString(RESPONSE_FIELDS[3], this.title)
      // Uses the same per-element writing as the other lists, writing one object per item.
      writer.writeList(RESPONSE_FIELDS[4], this.items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("display_title", "display_title", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forList("items", "items", null, true, null)
      )

      /**
       * The ?.map { it!! } runs only when the list is present. A null items gives items = null,
       * and [a, b] becomes two Items. [a, null] throws NullPointerException on the second element,
       * which fails the whole parse.
       */
      operator fun invoke(reader: ResponseReader): Lists = Lists(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readList<Item>(RESPONSE_FIELDS[4]) { it.readObject<Item> { Item(it) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Lists> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * An entry in a location list, taking one of seven shapes by __typename. Unlike the
   * recommendation doc list, it includes ListFeatureItem and reads the full ListFeatureItem
   * fragment for it.
   */
  data class Item(
    val __typename: String = "ListItem",
    val asListVideoItem: AsListVideoItem?,
    val asListEpisodeItem: AsListEpisodeItem?,
    val asListSpecialItem: AsListSpecialItem?,
    val asListSeriesItem: AsListSeriesItem?,
    val asListMovieItem: AsListMovieItem?,
    val asListTopicItem: AsListTopicItem?,
    val asListFeatureItem: AsListFeatureItem?
  ) {
    /**
     * Writes one marshaller per variant in condition order. For a parsed item at most one of these
     * is non-null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeFragment(this.asListVideoItem?.marshaller())
      writer.writeFragment(this.asListEpisodeItem?.marshaller())
      writer.writeFragment(this.asListSpecialItem?.marshaller())
      writer.writeFragment(this.asListSeriesItem?.marshaller())
      writer.writeFragment(this.asListMovieItem?.marshaller())
      writer.writeFragment(this.asListTopicItem?.marshaller())
      writer.writeFragment(this.asListFeatureItem?.marshaller())
    }

    companion object {
      /**
       * Seven distinct type names, one per variant. An object has a single __typename, so at most
       * one condition succeeds per item.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListVideoItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListEpisodeItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListSpecialItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListSeriesItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListMovieItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListTopicItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListFeatureItem"))))
      )

      /**
       * Example: __typename "ListMovieItem" matches only entry 5, so asListMovieItem is read and
       * the other six are null. Each variant reads from the same object reader, not a child
       * object, because inline fragments share the parent's fields.
       */
      operator fun invoke(reader: ResponseReader): Item = Item(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readFragment<AsListVideoItem>(RESPONSE_FIELDS[1]) { AsListVideoItem(it) },
        reader.readFragment<AsListEpisodeItem>(RESPONSE_FIELDS[2]) { AsListEpisodeItem(it) },
        reader.readFragment<AsListSpecialItem>(RESPONSE_FIELDS[3]) { AsListSpecialItem(it) },
        reader.readFragment<AsListSeriesItem>(RESPONSE_FIELDS[4]) { AsListSeriesItem(it) },
        reader.readFragment<AsListMovieItem>(RESPONSE_FIELDS[5]) { AsListMovieItem(it) },
        reader.readFragment<AsListTopicItem>(RESPONSE_FIELDS[6]) { AsListTopicItem(it) },
        reader.readFragment<AsListFeatureItem>(RESPONSE_FIELDS[7]) { AsListFeatureItem(it) }
      )

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper for items whose __typename is ListVideoItem: the type name plus a Fragments holder
   * that reads the ListVideoItem fragment from the same JSON object. The classes below repeat this
   * shape for other type names.
   */
  data class AsListVideoItem(
    val __typename: String = "ListVideoItem",
    val fragments: Fragments
  ) {
    /**
     * After __typename, the fragment's marshaller writes into the same writer. The fragment's
     * fields therefore sit beside __typename instead of inside a nested object.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    /**
     * Keeps the fragment data apart from the wrapper's own __typename. Here it holds a single
     * ListVideoItem.
     */
    data class Fragments(
      val listVideoItem: ListVideoItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listVideoItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment field has no type condition, so it is always read, through
         * ListVideoItemReader. The !! makes a null result throw during parsing.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListVideoItemReader)!!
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
       * Reads __typename, then passes the same reader, not a child reader, to Fragments. The
       * fragment therefore sees the wrapper's own object fields.
       */
      operator fun invoke(reader: ResponseReader): AsListVideoItem = AsListVideoItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListVideoItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper for items whose __typename is ListEpisodeItem. Its Fragments reads the ListEpisodeItem
   * fragment from the item's own object.
   */
  data class AsListEpisodeItem(
    val __typename: String = "ListEpisodeItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listEpisodeItem: ListEpisodeItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listEpisodeItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * An unconditional fragment read through ListEpisodeItemReader. If it yields null, the !!
         * stops parsing of the whole response.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListEpisodeItemReader)!!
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
       * __typename is read before Fragments. Both reads use one reader over the same object, so
       * their order does not change which fields are visible.
       */
      operator fun invoke(reader: ResponseReader): AsListEpisodeItem = AsListEpisodeItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListEpisodeItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper for items whose __typename is ListSpecialItem. Its Fragments holds the ListSpecialItem
   * data read from the same object.
   */
  data class AsListSpecialItem(
    val __typename: String = "ListSpecialItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listSpecialItem: ListSpecialItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listSpecialItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the ListSpecialItem fragment through ListSpecialItemReader. A null result is not
         * allowed and throws.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListSpecialItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListSpecialItem = AsListSpecialItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListSpecialItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper for items whose __typename is ListSeriesItem. Its Fragments holds the ListSeriesItem
   * fragment data.
   */
  data class AsListSeriesItem(
    val __typename: String = "ListSeriesItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listSeriesItem: ListSeriesItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listSeriesItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads through ListSeriesItemReader. Parsing fails through !! if no fragment comes back.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListSeriesItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListSeriesItem = AsListSeriesItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListSeriesItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper for items whose __typename is ListMovieItem. Its Fragments holds the ListMovieItem
   * fragment data.
   */
  data class AsListMovieItem(
    val __typename: String = "ListMovieItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listMovieItem: ListMovieItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listMovieItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads through ListMovieItemReader. A null fragment throws through !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListMovieItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListMovieItem = AsListMovieItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListMovieItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper for items whose __typename is ListTopicItem. Its Fragments holds the ListTopicItem
   * fragment data.
   */
  data class AsListTopicItem(
    val __typename: String = "ListTopicItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listTopicItem: ListTopicItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listTopicItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads through ListTopicItemReader. A null fragment throws through !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListTopicItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListTopicItem = AsListTopicItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListTopicItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper for ListFeatureItem entries in location lists. It reads the full ListFeatureItem
   * fragment, whereas Item1 under the List variant selects only doc for the same type name.
   */
  data class AsListFeatureItem(
    val __typename: String = "ListFeatureItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listFeatureItem: ListFeatureItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listFeatureItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Built with a lambda that calls ListFeatureItem's reader constructor, while sibling
         * wrappers pass a named reader object. Both forms receive the same object reader.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<ListFeatureItem>(RESPONSE_FIELDS[0]) { ListFeatureItem(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListFeatureItem = AsListFeatureItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListFeatureItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The Recommendations variant: descriptive fields plus a doc whose list holds recommended items.
   * Every field except __typename may be null.
   */
  data class AsRecommendations(
    val __typename: String = "Recommendations",
    val recommendationId: String?,
    val slug: String?,
    val display_title: String?,
    val type: String?,
    val genre: String?,
    val doc: Doc?
  ) {
    /**
     * Writes fields in the same order as RESPONSE_FIELDS. recommendationId goes through
     * writeCustom because entry 1 is an ID custom type.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.recommendationId)
      writer.writeString(RESPONSE_FIELDS[2], this.slug)
      writer.writeString(RESPONSE_FIELDS[3], this.display_title)
      writer.writeString(RESPONSE_FIELDS[4], this.type)
      writer.writeString(RESPONSE_FIELDS[5], this.genre)
      writer.writeObject(RESPONSE_FIELDS[6], this.doc?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("recommendationId", "recommendationId", null, true, CustomType.ID, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forString("display_title", "display_title", null, true, null),
        ResponseField.forString("type", "type", null, true, null),
        ResponseField.forString("genre", "genre", null, true, null),
        ResponseField.forObject("doc", "doc", null, true, null)
      )

      /**
       * recommendationId is decoded through the ID custom type. doc is read through
       * AsRecommendationsDocReader, not a lambda over Doc.invoke.
       */
      operator fun invoke(reader: ResponseReader): AsRecommendations = AsRecommendations(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5]),
        reader.readObject(RESPONSE_FIELDS[6], AsRecommendationsDocReader)
      )

      /**
       * Returns AsRecommendationsCompanionMapper(), a new instance per call. ScreenItem.invoke
       * does not go through this Mapper; it uses ScreenItemAsRecommendationsReader.
       */
      fun Mapper(): ResponseFieldMapper<AsRecommendations> = AsRecommendationsCompanionMapper()
    }
  }

  /**
   * The doc behind a recommendation. Its list allows six item shapes and no ListFeatureItem,
   * matching the Recommendations selection in QUERY_DOCUMENT.
   */
  data class Doc(
    val __typename: String = "RecommendationDoc",
    val title: String?,
    val display_title: String?,
    val list: kotlin.collections.List<List?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.title)
      writer.writeString(RESPONSE_FIELDS[2], this.display_title)
      // Element writing is handed to DocMarshallerListItemsWriter, where the other lists here use
      // an inline lambda. Elements of list may be null.
      writer.writeList(RESPONSE_FIELDS[3], this.list, DocMarshallerListItemsWriter)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("display_title", "display_title", null, true, null),
        ResponseField.forList("list", "list", null, true, null)
      )

      /**
       * list elements are read through DocListItemReader. The declared type allows both a null
       * list and null elements.
       */
      operator fun invoke(reader: ResponseReader): Doc = Doc(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readList(RESPONSE_FIELDS[3], DocListItemReader)
      )

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * This class named List shadows kotlin.collections.List inside GetHomeScreenQuery, so every
   * list-typed property in this file names kotlin.collections.List in full. Its variant classes
   * carry a 1 suffix, separate from Item's variants that match the same type names.
   */
  data class List(
    val __typename: String = "ListItem",
    val asListVideoItem1: AsListVideoItem1?,
    val asListEpisodeItem1: AsListEpisodeItem1?,
    val asListSpecialItem1: AsListSpecialItem1?,
    val asListSeriesItem1: AsListSeriesItem1?,
    val asListMovieItem1: AsListMovieItem1?,
    val asListTopicItem1: AsListTopicItem1?
  ) {
    /**
     * Writes the six variants in condition order. There is no feature variant here, unlike Item
     * and Item1.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeFragment(this.asListVideoItem1?.marshaller())
      writer.writeFragment(this.asListEpisodeItem1?.marshaller())
      writer.writeFragment(this.asListSpecialItem1?.marshaller())
      writer.writeFragment(this.asListSeriesItem1?.marshaller())
      writer.writeFragment(this.asListMovieItem1?.marshaller())
      writer.writeFragment(this.asListTopicItem1?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListVideoItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListEpisodeItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListSpecialItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListSeriesItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListMovieItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListTopicItem"))))
      )

      /**
       * Six type-conditioned reads, each through its own reader object. For __typename
       * "ListTopicItem" only entry 6 matches, so asListTopicItem1 is set and the other five are
       * null.
       */
      operator fun invoke(reader: ResponseReader): List = List(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readFragment(RESPONSE_FIELDS[1], ListAsListVideoItem1Reader),
        reader.readFragment(RESPONSE_FIELDS[2], ListAsListEpisodeItem1Reader),
        reader.readFragment(RESPONSE_FIELDS[3], ListAsListSpecialItem1Reader),
        reader.readFragment(RESPONSE_FIELDS[4], ListAsListSeriesItem1Reader),
        reader.readFragment(RESPONSE_FIELDS[5], ListAsListMovieItem1Reader),
        reader.readFragment(RESPONSE_FIELDS[6], ListAsListTopicItem1Reader)
      )

      /**
       * Returns the shared ListFieldMapper, not a new mapper around invoke. invoke does not use
       * it.
       */
      fun Mapper(): ResponseFieldMapper<List> = ListFieldMapper
    }
  }

  /**
   * Wrapper for ListVideoItem entries in a recommendation doc list. It reads the same
   * ListVideoItem fragment as AsListVideoItem, through ListVideoItemReader.
   */
  data class AsListVideoItem1(
    val __typename: String = "ListVideoItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listVideoItem: ListVideoItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listVideoItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListVideoItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListVideoItem1 = AsListVideoItem1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListVideoItem1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper for ListEpisodeItem entries in a recommendation doc list. Its Fragments reads
   * ListEpisodeItem through ListEpisodeItemReader and requires a non-null result.
   */
  data class AsListEpisodeItem1(
    val __typename: String = "ListEpisodeItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listEpisodeItem: ListEpisodeItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listEpisodeItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListEpisodeItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListEpisodeItem1 = AsListEpisodeItem1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListEpisodeItem1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper for ListSpecialItem entries in a recommendation doc list. Its Fragments uses
   * ListSpecialItemReader.
   */
  data class AsListSpecialItem1(
    val __typename: String = "ListSpecialItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listSpecialItem: ListSpecialItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listSpecialItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListSpecialItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListSpecialItem1 = AsListSpecialItem1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListSpecialItem1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper for ListSeriesItem entries in a recommendation doc list. Its Fragments uses
   * ListSeriesItemReader.
   */
  data class AsListSeriesItem1(
    val __typename: String = "ListSeriesItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listSeriesItem: ListSeriesItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listSeriesItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListSeriesItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListSeriesItem1 = AsListSeriesItem1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListSeriesItem1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper for ListMovieItem entries in a recommendation doc list. Its Fragments uses
   * ListMovieItemReader.
   */
  data class AsListMovieItem1(
    val __typename: String = "ListMovieItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listMovieItem: ListMovieItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listMovieItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListMovieItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListMovieItem1 = AsListMovieItem1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListMovieItem1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper for ListTopicItem entries in a recommendation doc list. Its Fragments uses
   * ListTopicItemReader.
   */
  data class AsListTopicItem1(
    val __typename: String = "ListTopicItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listTopicItem: ListTopicItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listTopicItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListTopicItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListTopicItem1 = AsListTopicItem1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListTopicItem1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The List variant of a screen item: list metadata plus items whose elements may be null. Its
   * feature items select only a doc, so they map to AsListFeatureItem1 instead of the full
   * ListFeatureItem fragment.
   */
  data class AsList(
    val __typename: String = "List",
    val listId: String?,
    val display_title: String?,
    val slug: String?,
    val subtitle: String?,
    val logo: String?,
    val items: kotlin.collections.List<Item1?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // listId is written as the ID custom type, so the cast to CustomTypeField depends on entry 1
      // being built with forCustomType.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.listId)
      writer.writeString(RESPONSE_FIELDS[2], this.display_title)
      writer.writeString(RESPONSE_FIELDS[3], this.slug)
      writer.writeString(RESPONSE_FIELDS[4], this.subtitle)
      writer.writeString(RESPONSE_FIELDS[5], this.logo)
      // Each element, null or not, is passed to writeObject, so positions are kept.
      writer.writeList(RESPONSE_FIELDS[6], this.items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("listId", "listId", null, true, CustomType.ID, null),
        ResponseField.forString("display_title", "display_title", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forString("subtitle", "subtitle", null, true, null),
        ResponseField.forString("logo", "logo", null, true, null),
        ResponseField.forList("items", "items", null, true, null)
      )

      /**
       * For items, a present list with a JSON null element, such as [x, null], gives a two-element
       * list whose second entry is null. Lists.invoke, by contrast, throws on null elements.
       */
      operator fun invoke(reader: ResponseReader): AsList = AsList(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5]),
        reader.readList<Item1>(RESPONSE_FIELDS[6]) { it.readObject<Item1> { Item1(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsList> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * An entry in a List screen item, in seven shapes. Six wrap shared fragments, and
   * ListFeatureItem maps to AsListFeatureItem1 with an inline doc selection.
   */
  data class Item1(
    val __typename: String = "ListItem",
    val asListVideoItem2: AsListVideoItem2?,
    val asListEpisodeItem2: AsListEpisodeItem2?,
    val asListSpecialItem2: AsListSpecialItem2?,
    val asListSeriesItem2: AsListSeriesItem2?,
    val asListMovieItem2: AsListMovieItem2?,
    val asListTopicItem2: AsListTopicItem2?,
    val asListFeatureItem1: AsListFeatureItem1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeFragment(this.asListVideoItem2?.marshaller())
      writer.writeFragment(this.asListEpisodeItem2?.marshaller())
      writer.writeFragment(this.asListSpecialItem2?.marshaller())
      writer.writeFragment(this.asListSeriesItem2?.marshaller())
      writer.writeFragment(this.asListMovieItem2?.marshaller())
      writer.writeFragment(this.asListTopicItem2?.marshaller())
      writer.writeFragment(this.asListFeatureItem1?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListVideoItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListEpisodeItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListSpecialItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListSeriesItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListMovieItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListTopicItem")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListFeatureItem"))))
      )

      /**
       * Six variants go through named reader objects and the feature variant through a lambda. For
       * __typename "ListFeatureItem" only entry 7 matches, and asListFeatureItem1 holds the doc.
       */
      operator fun invoke(reader: ResponseReader): Item1 = Item1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readFragment(RESPONSE_FIELDS[1], Item1AsListVideoItem2Reader),
        reader.readFragment(RESPONSE_FIELDS[2], Item1AsListEpisodeItem2Reader),
        reader.readFragment(RESPONSE_FIELDS[3], Item1AsListSpecialItem2Reader),
        reader.readFragment(RESPONSE_FIELDS[4], Item1AsListSeriesItem2Reader),
        reader.readFragment(RESPONSE_FIELDS[5], Item1AsListMovieItem2Reader),
        reader.readFragment(RESPONSE_FIELDS[6], Item1AsListTopicItem2Reader),
        reader.readFragment<AsListFeatureItem1>(RESPONSE_FIELDS[7]) { AsListFeatureItem1(it) }
      )

      fun Mapper(): ResponseFieldMapper<Item1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper for ListVideoItem entries in a List screen item's items. Its Mapper functions return
   * named mapper classes instead of wrapping invoke, and invoke does not call them.
   */
  data class AsListVideoItem2(
    val __typename: String = "ListVideoItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listVideoItem: ListVideoItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listVideoItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListVideoItemReader)!!
        )

        /**
         * Returns a new AsListVideoItem2FragmentsCompanionMapper on each call. Fragments.invoke
         * does not go through it.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = AsListVideoItem2FragmentsCompanionMapper()
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListVideoItem2 = AsListVideoItem2(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListVideoItem2> = AsListVideoItem2CompanionMapper()
    }
  }

  /**
   * Wrapper for ListEpisodeItem entries under a List screen item. Reading uses
   * ListEpisodeItemReader through Fragments.invoke.
   */
  data class AsListEpisodeItem2(
    val __typename: String = "ListEpisodeItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listEpisodeItem: ListEpisodeItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listEpisodeItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListEpisodeItemReader)!!
        )

        /**
         * Returns a new AsListEpisodeItem2FragmentsCompanionMapper on each call. Parsing from
         * Item1 does not use it.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = AsListEpisodeItem2FragmentsCompanionMapper()
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListEpisodeItem2 = AsListEpisodeItem2(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListEpisodeItem2> = AsListEpisodeItem2CompanionMapper()
    }
  }

  /**
   * Wrapper for ListSpecialItem entries under a List screen item. Its Fragments reads through
   * ListSpecialItemReader.
   */
  data class AsListSpecialItem2(
    val __typename: String = "ListSpecialItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listSpecialItem: ListSpecialItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listSpecialItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListSpecialItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = AsListSpecialItem2FragmentsCompanionMapper()
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListSpecialItem2 = AsListSpecialItem2(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListSpecialItem2> = AsListSpecialItem2CompanionMapper()
    }
  }

  /**
   * Wrapper for ListSeriesItem entries under a List screen item. Its Fragments reads through
   * ListSeriesItemReader.
   */
  data class AsListSeriesItem2(
    val __typename: String = "ListSeriesItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listSeriesItem: ListSeriesItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listSeriesItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListSeriesItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = AsListSeriesItem2FragmentsCompanionMapper()
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListSeriesItem2 = AsListSeriesItem2(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListSeriesItem2> = AsListSeriesItem2CompanionMapper()
    }
  }

  /**
   * Wrapper for ListMovieItem entries under a List screen item. Its Fragments reads through
   * ListMovieItemReader.
   */
  data class AsListMovieItem2(
    val __typename: String = "ListMovieItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listMovieItem: ListMovieItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listMovieItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListMovieItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = AsListMovieItem2FragmentsCompanionMapper()
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListMovieItem2 = AsListMovieItem2(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListMovieItem2> = AsListMovieItem2CompanionMapper()
    }
  }

  /**
   * Wrapper for ListTopicItem entries under a List screen item. Its Fragments reads through
   * ListTopicItemReader.
   */
  data class AsListTopicItem2(
    val __typename: String = "ListTopicItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listTopicItem: ListTopicItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listTopicItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListTopicItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = AsListTopicItem2FragmentsCompanionMapper()
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListTopicItem2 = AsListTopicItem2(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListTopicItem2> = AsListTopicItem2CompanionMapper()
    }
  }

  /**
   * Feature item in a List screen item. Only its doc object is selected, not the ListFeatureItem
   * fragment.
   */
  data class AsListFeatureItem1(
    val __typename: String = "ListFeatureItem",
    val doc: Doc1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this.doc?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("doc", "doc", null, true, null)
      )

      /**
       * doc is optional and read through AsListFeatureItem1DocReader. A null doc leaves the field
       * null.
       */
      operator fun invoke(reader: ResponseReader): AsListFeatureItem1 = AsListFeatureItem1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject(RESPONSE_FIELDS[1], AsListFeatureItem1DocReader)
      )

      fun Mapper(): ResponseFieldMapper<AsListFeatureItem1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The feature document: a required id and an optional featureDetail.
   */
  data class Doc1(
    val __typename: String = "Feature",
    val id: String,
    val featureDetail: FeatureDetail?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // id is non-null in Kotlin and written through the ID custom type.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeObject(RESPONSE_FIELDS[2], this.featureDetail?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("featureDetail", "featureDetail", null, true, null)
      )

      /**
       * The !! on id makes a feature document without an id throw. featureDetail is read through
       * Doc1FeatureDetailReader.
       */
      operator fun invoke(reader: ResponseReader): Doc1 = Doc1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readObject(RESPONSE_FIELDS[2], Doc1FeatureDetailReader)
      )

      /**
       * Returns the shared Doc1FieldMapper. invoke does not go through it.
       */
      fun Mapper(): ResponseFieldMapper<Doc1> = Doc1FieldMapper
    }
  }

  /**
   * featureDetail has one selected shape. When __typename is FeaturePriority, asFeaturePriority is
   * set; any other type name leaves it null.
   */
  data class FeatureDetail(
    val __typename: String = "FeatureDetail",
    val asFeaturePriority: AsFeaturePriority?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeFragment(this.asFeaturePriority?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FeaturePriority"))))
      )

      /**
       * Example: __typename "FeaturePriority" matches entry 1 and yields
       * FeatureDetail("FeaturePriority", AsFeaturePriority(...)). Any other value yields
       * FeatureDetail(thatName, null).
       */
      operator fun invoke(reader: ResponseReader): FeatureDetail = FeatureDetail(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readFragment<AsFeaturePriority>(RESPONSE_FIELDS[1]) { AsFeaturePriority(it) }
      )

      fun Mapper(): ResponseFieldMapper<FeatureDetail> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wraps the FeaturePriority fragment, whose definition is appended to QUERY_DOCUMENT. Reading
   * follows the same __typename-then-Fragments order as the list item wrappers.
   */
  data class AsFeaturePriority(
    val __typename: String = "FeaturePriority",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val featurePriority: FeaturePriority
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.featurePriority.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads FeaturePriority through a lambda over its reader constructor. A null result throws
         * through !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<FeaturePriority>(RESPONSE_FIELDS[0]) { FeaturePriority(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeaturePriority = AsFeaturePriority(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsFeaturePriority> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The premieres section: a list of programs, each of one of four types. A null list or null
   * elements stay null.
   */
  data class AsDynamicSectionPremieresPrograms(
    val __typename: String = "DynamicSectionPremieresPrograms",
    val items: kotlin.collections.List<Item2?>?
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
       * Each element is read as an Item2. A JSON null element becomes a null entry and is not
       * dropped.
       */
      operator fun invoke(reader: ResponseReader): AsDynamicSectionPremieresPrograms = AsDynamicSectionPremieresPrograms(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item2>(RESPONSE_FIELDS[1]) { it.readObject<Item2> { Item2(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsDynamicSectionPremieresPrograms> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A program entry, chosen by __typename from Series, Special, Movie and Episode, each wrapping a
   * preview fragment.
   */
  data class Item2(
    val __typename: String = "Program",
    val asSeries: AsSeries?,
    val asSpecial: AsSpecial?,
    val asMovie: AsMovie?,
    val asEpisode: AsEpisode?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeFragment(this.asSeries?.marshaller())
      writer.writeFragment(this.asSpecial?.marshaller())
      writer.writeFragment(this.asMovie?.marshaller())
      writer.writeFragment(this.asEpisode?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Series")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Special")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Movie")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Episode"))))
      )

      /**
       * Example: __typename "Episode" matches only entry 4, giving Item2("Episode", null, null,
       * null, AsEpisode(...)). These reads use lambdas that call each wrapper's invoke, so changes
       * to those invoke functions apply here directly.
       */
      operator fun invoke(reader: ResponseReader): Item2 = Item2(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readFragment<AsSeries>(RESPONSE_FIELDS[1]) { AsSeries(it) },
        reader.readFragment<AsSpecial>(RESPONSE_FIELDS[2]) { AsSpecial(it) },
        reader.readFragment<AsMovie>(RESPONSE_FIELDS[3]) { AsMovie(it) },
        reader.readFragment<AsEpisode>(RESPONSE_FIELDS[4]) { AsEpisode(it) }
      )

      fun Mapper(): ResponseFieldMapper<Item2> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wraps the SeriesPreview fragment for programs typed Series. Its Fragments reads it
   * unconditionally and requires a non-null result.
   */
  data class AsSeries(
    val __typename: String = "Series",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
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

      operator fun invoke(reader: ResponseReader): AsSeries = AsSeries(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsSeries> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wraps the SpecialPreview fragment for programs typed Special. A null fragment result throws
   * through !!.
   */
  data class AsSpecial(
    val __typename: String = "Special",
    val fragments: Fragments
  ) {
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

      operator fun invoke(reader: ResponseReader): AsSpecial = AsSpecial(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsSpecial> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wraps the MoviePreview fragment for programs typed Movie. A null fragment result throws
   * through !!.
   */
  data class AsMovie(
    val __typename: String = "Movie",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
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

      operator fun invoke(reader: ResponseReader): AsMovie = AsMovie(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsMovie> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wraps the EpisodePreview fragment for programs typed Episode. A null fragment result throws
   * through !!.
   */
  data class AsEpisode(
    val __typename: String = "Episode",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val episodePreview: EpisodePreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.episodePreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<EpisodePreview>(RESPONSE_FIELDS[0]) { EpisodePreview(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsEpisode = AsEpisode(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsEpisode> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Returned by operationId() for every instance, whatever the slug.
     */
    const val OPERATION_ID: String = "81d984224053558638f8f97817f23cd01d1394bb05ca1f774cc7332f4340ac06"

    /**
     * Joins the operation text and each fragment definition it depends on with newlines, then
     * passes the result through QueryDocumentMinifier. GraphQL validation rejects a document that
     * spreads an undefined fragment, and one that defines an unused fragment. This list must
     * therefore track the spreads in the query and inside each fragment, and adding or removing a
     * selection above may mean editing these appends.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query GetHomeScreen(${'$'}slug: String!) {
      |  screens(slug: ${'$'}slug) {
      |    __typename
      |    screenItems {
      |      __typename
      |      ... on Locations {
      |        locationId
      |        title
      |        slug
      |        location {
      |          __typename
      |          id
      |          lists {
      |            __typename
      |            id
      |            display_title
      |            title
      |            items {
      |              __typename
      |              ... on ListVideoItem {
      |                ...ListVideoItem
      |              }
      |              ... on ListEpisodeItem {
      |                ...ListEpisodeItem
      |              }
      |              ... on ListSpecialItem {
      |                ...ListSpecialItem
      |              }
      |              ... on ListSeriesItem {
      |                ...ListSeriesItem
      |              }
      |              ... on ListMovieItem {
      |                ...ListMovieItem
      |              }
      |              ... on ListTopicItem {
      |                ...ListTopicItem
      |              }
      |              ... on ListFeatureItem {
      |                ...ListFeatureItem
      |              }
      |            }
      |          }
      |        }
      |      }
      |      ... on Recommendations {
      |        recommendationId
      |        slug
      |        display_title
      |        type
      |        genre
      |        doc {
      |          __typename
      |          title
      |          display_title
      |          list {
      |            __typename
      |            ... on ListVideoItem {
      |              ...ListVideoItem
      |            }
      |            ... on ListEpisodeItem {
      |              ...ListEpisodeItem
      |            }
      |            ... on ListSpecialItem {
      |              ...ListSpecialItem
      |            }
      |            ... on ListSeriesItem {
      |              ...ListSeriesItem
      |            }
      |            ... on ListMovieItem {
      |              ...ListMovieItem
      |            }
      |            ... on ListTopicItem {
      |              ...ListTopicItem
      |            }
      |          }
      |        }
      |      }
      |      ... on List {
      |        listId
      |        display_title
      |        slug
      |        subtitle
      |        logo
      |        items {
      |          __typename
      |          ... on ListVideoItem {
      |            ...ListVideoItem
      |          }
      |          ... on ListEpisodeItem {
      |            ...ListEpisodeItem
      |          }
      |          ... on ListSpecialItem {
      |            ...ListSpecialItem
      |          }
      |          ... on ListSeriesItem {
      |            ...ListSeriesItem
      |          }
      |          ... on ListMovieItem {
      |            ...ListMovieItem
      |          }
      |          ... on ListTopicItem {
      |            ...ListTopicItem
      |          }
      |          ... on ListFeatureItem {
      |            doc {
      |              __typename
      |              id
      |              featureDetail {
      |                __typename
      |                ... on FeaturePriority {
      |                  ...FeaturePriority
      |                }
      |              }
      |            }
      |          }
      |        }
      |      }
      |      ... on DynamicSectionPremieresPrograms {
      |        items {
      |          __typename
      |          ... on Series {
      |            ...SeriesPreview
      |          }
      |          ... on Special {
      |            ...SpecialPreview
      |          }
      |          ... on Movie {
      |            ...MoviePreview
      |          }
      |          ... on Episode {
      |            ...EpisodePreview
      |          }
      |        }
      |      }
      |    }
      |  }
      |}
      """.trimMargin() + "\n" +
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
     * The composer sends this as the operation name, and the server picks the operation with that
     * name out of the document. It must therefore match GetHomeScreen in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GetHomeScreen"
    }
  }
}
