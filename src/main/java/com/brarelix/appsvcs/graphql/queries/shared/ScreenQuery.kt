/*
 * Fetches a screen chosen by any mix of id, slug and network, and turns the reply into a tree of
 * typed objects. The runtime takes variables, the minified document and the mapper from this
 * query, then reads Data, then Screens, then each ScreenItem. ScreenItem reads its __typename and
 * tries fourteen type-conditioned fragments, so at most the As* class matching that typename is
 * filled. Each As* class reads its own fields and an items list. Each item class holds one shared
 * fragment: ListItemPreview, ProgramPreview, VideoPreview or TopicPreview. The marshaller()
 * methods write the same tree back using the same RESPONSE_FIELDS entries.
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
import com.brarelix.appsvcs.graphql.fragment.ProgramPreview
import com.brarelix.appsvcs.graphql.fragment.ProgramVideoPreview
import com.brarelix.appsvcs.graphql.fragment.Progress
import com.brarelix.appsvcs.graphql.fragment.SeriesPreview
import com.brarelix.appsvcs.graphql.fragment.SpecialPreview
import com.brarelix.appsvcs.graphql.fragment.TopicPreview
import com.brarelix.appsvcs.graphql.fragment.VideoPreview
import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.Input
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
 * All three arguments default to Input.absent(), so ScreenQuery() produces an empty variable map.
 * Any combination of id, slug and network may be set.
 */
class ScreenQuery(
  val id: Input<String> = Input.absent(),
  val slug: Input<String> = Input.absent(),
  val network: Input<String> = Input.absent()
) : Query<ScreenQuery.Data, ScreenQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Each key is added only when its Input is defined. For example, ScreenQuery(slug =
    // Input.fromNullable("home")) gives {slug=home}. Passing Input.fromNullable(null) for network
    // would also add network=null as an explicit null.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@ScreenQuery.id.defined) {
        this["id"] = this@ScreenQuery.id.value
      }
      if (this@ScreenQuery.slug.defined) {
        this["slug"] = this@ScreenQuery.slug.value
      }
      if (this@ScreenQuery.network.defined) {
        this["network"] = this@ScreenQuery.network.value
      }
    }

    // Repeats valueMap's three defined checks, so the written variables and the value map always
    // list the same keys. id goes through the ID scalar adapter, while slug and network are
    // written as strings.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      if (this@ScreenQuery.id.defined) {
        writer.writeCustom("id", CustomType.ID, this@ScreenQuery.id.value)
      }
      if (this@ScreenQuery.slug.defined) {
        writer.writeString("slug", this@ScreenQuery.slug.value)
      }
      if (this@ScreenQuery.network.defined) {
        writer.writeString("network", this@ScreenQuery.network.value)
      }
    }
  }

  /**
   * Returns the constant id kept next to QUERY_DOCUMENT. It describes that document, so the two
   * belong together whenever either one changes.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser uses this entry point to turn the data object into Data through Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * All parse overloads funnel into this one. An IOException from reading the source propagates to
   * the caller.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a new okio Buffer and reuses the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short overloads ask for the full query text and no persisted-query hash.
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
   * Root of the reply. screens is null if the server returns null for that field.
   */
  data class Data(
    val screens: Screens?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.screens?.marshaller())
    }

    companion object {
      /**
       * Each of the three screens arguments is bound to the query variable of the same name, so
       * the runtime fills them from variables(). The true flag marks screens as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("screens", "screens", mapOf<String, Any?>(
          "id" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "id"),
          "slug" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "slug"),
          "network" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "network")), true, null)
      )

      /**
       * A null screens object skips Screens.invoke and leaves the property null.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<Screens>(RESPONSE_FIELDS[0]) { Screens(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wraps the list of screen sections. Both the list itself and each element may be null.
   */
  data class Screens(
    val __typename: String = "Screens",
    val screenItems: kotlin.collections.List<ScreenItem?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Writes the elements in order, null ones included, so positions in screenItems survive a
      // write and read round trip.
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
       * __typename is required and throws at the !! if missing. screenItems is read element by
       * element, with each element going through ScreenItem.invoke.
       */
      operator fun invoke(reader: ResponseReader): Screens = Screens(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<ScreenItem>(RESPONSE_FIELDS[1]) { it.readObject<ScreenItem> { ScreenItem(it) } }
      )

      fun Mapper(): ResponseFieldMapper<Screens> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * One section of a screen. Of the fourteen As* properties, at most one is non-null: the one
   * whose type condition names the item's __typename. This holds because each condition lists a
   * single type and no type appears twice.
   */
  data class ScreenItem(
    val __typename: String = "ScreenItem",
    val asList: AsList?,
    val asLocations: AsLocations?,
    val asRecommendations: AsRecommendations?,
    val asDynamicSectionAllSeries: AsDynamicSectionAllSeries?,
    val asDynamicSectionShowsSpecialsPreviews: AsDynamicSectionShowsSpecialsPreviews?,
    val asDynamicSectionAllSeriesAndSpecials: AsDynamicSectionAllSeriesAndSpecials?,
    val asDynamicSectionAllShowsFilteredByGenre: AsDynamicSectionAllShowsFilteredByGenre?,
    val asDynamicSectionAllMovies: AsDynamicSectionAllMovies?,
    val asDynamicSectionMoviePreviews: AsDynamicSectionMoviePreviews?,
    val asDynamicSectionAllMoviesFilteredByGenre: AsDynamicSectionAllMoviesFilteredByGenre?,
    val asDynamicSectionMoviePreviewsFilteredByNetwork: AsDynamicSectionMoviePreviewsFilteredByNetwork?,
    val asDynamicSectionAllMoviesFilteredByNetwork: AsDynamicSectionAllMoviesFilteredByNetwork?,
    val asDynamicSectionAllTopics: AsDynamicSectionAllTopics?,
    val asDynamicSectionAllSpecialsFilteredByGenre: AsDynamicSectionAllSpecialsFilteredByGenre?
  ) {
    /**
     * Writes __typename and then every variant in declaration order. Variants that were not read
     * are passed to writeFragment as null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeFragment(this.asList?.marshaller())
      writer.writeFragment(this.asLocations?.marshaller())
      writer.writeFragment(this.asRecommendations?.marshaller())
      writer.writeFragment(this.asDynamicSectionAllSeries?.marshaller())
      writer.writeFragment(this.asDynamicSectionShowsSpecialsPreviews?.marshaller())
      writer.writeFragment(this.asDynamicSectionAllSeriesAndSpecials?.marshaller())
      writer.writeFragment(this.asDynamicSectionAllShowsFilteredByGenre?.marshaller())
      writer.writeFragment(this.asDynamicSectionAllMovies?.marshaller())
      writer.writeFragment(this.asDynamicSectionMoviePreviews?.marshaller())
      writer.writeFragment(this.asDynamicSectionAllMoviesFilteredByGenre?.marshaller())
      writer.writeFragment(this.asDynamicSectionMoviePreviewsFilteredByNetwork?.marshaller())
      writer.writeFragment(this.asDynamicSectionAllMoviesFilteredByNetwork?.marshaller())
      writer.writeFragment(this.asDynamicSectionAllTopics?.marshaller())
      writer.writeFragment(this.asDynamicSectionAllSpecialsFilteredByGenre?.marshaller())
    }

    companion object {
      /**
       * Index 0 is the plain __typename. Indices 1 to 14 are fragment fields, each guarded by one
       * type condition, in the same order as the As* constructor parameters and the invoke
       * arguments below. Adding or removing a variant therefore means changing all three in step.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("List")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Locations")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("Recommendations")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("DynamicSectionAllSeries")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("DynamicSectionShowsSpecialsPreviews")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("DynamicSectionAllSeriesAndSpecials")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("DynamicSectionAllShowsFilteredByGenre")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("DynamicSectionAllMovies")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("DynamicSectionMoviePreviews")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("DynamicSectionAllMoviesFilteredByGenre")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("DynamicSectionMoviePreviewsFilteredByNetwork")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("DynamicSectionAllMoviesFilteredByNetwork")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("DynamicSectionAllTopics")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("DynamicSectionAllSpecialsFilteredByGenre"))))
      )

      /**
       * readFragment builds a variant only when __typename matches its condition. For example,
       * with __typename "Locations" only RESPONSE_FIELDS[2] matches, so asLocations is filled and
       * the other thirteen are null. A typename outside the fourteen leaves all of them null.
       */
      operator fun invoke(reader: ResponseReader): ScreenItem = ScreenItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readFragment<AsList>(RESPONSE_FIELDS[1]) { AsList(it) },
        reader.readFragment<AsLocations>(RESPONSE_FIELDS[2]) { AsLocations(it) },
        reader.readFragment<AsRecommendations>(RESPONSE_FIELDS[3]) { AsRecommendations(it) },
        reader.readFragment<AsDynamicSectionAllSeries>(RESPONSE_FIELDS[4]) { AsDynamicSectionAllSeries(it) },
        reader.readFragment<AsDynamicSectionShowsSpecialsPreviews>(RESPONSE_FIELDS[5]) { AsDynamicSectionShowsSpecialsPreviews(it) },
        reader.readFragment<AsDynamicSectionAllSeriesAndSpecials>(RESPONSE_FIELDS[6]) { AsDynamicSectionAllSeriesAndSpecials(it) },
        reader.readFragment<AsDynamicSectionAllShowsFilteredByGenre>(RESPONSE_FIELDS[7]) { AsDynamicSectionAllShowsFilteredByGenre(it) },
        reader.readFragment<AsDynamicSectionAllMovies>(RESPONSE_FIELDS[8]) { AsDynamicSectionAllMovies(it) },
        reader.readFragment<AsDynamicSectionMoviePreviews>(RESPONSE_FIELDS[9]) { AsDynamicSectionMoviePreviews(it) },
        reader.readFragment<AsDynamicSectionAllMoviesFilteredByGenre>(RESPONSE_FIELDS[10]) { AsDynamicSectionAllMoviesFilteredByGenre(it) },
        reader.readFragment<AsDynamicSectionMoviePreviewsFilteredByNetwork>(RESPONSE_FIELDS[11]) { AsDynamicSectionMoviePreviewsFilteredByNetwork(it) },
        reader.readFragment<AsDynamicSectionAllMoviesFilteredByNetwork>(RESPONSE_FIELDS[12]) { AsDynamicSectionAllMoviesFilteredByNetwork(it) },
        reader.readFragment<AsDynamicSectionAllTopics>(RESPONSE_FIELDS[13]) { AsDynamicSectionAllTopics(it) },
        reader.readFragment<AsDynamicSectionAllSpecialsFilteredByGenre>(RESPONSE_FIELDS[14]) { AsDynamicSectionAllSpecialsFilteredByGenre(it) }
      )

      fun Mapper(): ResponseFieldMapper<ScreenItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Section variant for type List. Its listId is nullable and read without !!, unlike the id
   * fields of Location and Lists.
   */
  data class AsList(
    val __typename: String = "List",
    val listId: String?,
    val display_title: String?,
    val slug: String?,
    val subtitle: String?,
    val logo: String?,
    val items: kotlin.collections.List<Item?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The cast is valid because index 1 was built with forCustomType. A null listId is passed
      // straight to the writer.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.listId)
      writer.writeString(RESPONSE_FIELDS[2], this.display_title)
      writer.writeString(RESPONSE_FIELDS[3], this.slug)
      writer.writeString(RESPONSE_FIELDS[4], this.subtitle)
      writer.writeString(RESPONSE_FIELDS[5], this.logo)
      // Element order and null entries of items are kept as read.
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
       * Only __typename must be present. Every other field, including listId and items, may be
       * null.
       */
      operator fun invoke(reader: ResponseReader): AsList = AsList(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5]),
        reader.readList<Item>(RESPONSE_FIELDS[6]) { it.readObject<Item> { Item(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsList> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Element type of AsList.items, holding __typename plus the ListItemPreview fragment read from
   * the same object.
   */
  data class Item(
    val __typename: String = "ListItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragment fields are written into this same writer, so they sit flat beside __typename.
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
         * The fragment is read for every element because no type condition is set. A null result
         * fails at the !!.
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
       * Reads __typename first, then hands the same reader to Fragments.invoke.
       */
      operator fun invoke(reader: ResponseReader): Item = Item(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Section variant for type Locations. Despite the plural name of its lists field, location holds
   * a single Lists object, not a collection.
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
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.locationId)
      writer.writeString(RESPONSE_FIELDS[2], this.title)
      writer.writeString(RESPONSE_FIELDS[3], this.slug)
      // A null location is passed to writeObject as null rather than marshalled.
      writer.writeObject(RESPONSE_FIELDS[4], this.location?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("locationId", "locationId", null, true, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forObject("location", "location", null, true, null)
      )

      /**
       * Only __typename is required. locationId, title, slug and location may each be null.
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
   * Unlike the section-level ids, Location.id is non-null, and lists may be null.
   */
  data class Location(
    val __typename: String = "Location",
    val id: String,
    val lists: Lists?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeObject(RESPONSE_FIELDS[2], this.lists?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("lists", "lists", null, true, null)
      )

      /**
       * Both __typename and id throw at the !! when missing. A null lists object leaves lists
       * null.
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
   * Holds the entries of a location as a list of non-null Item1. This differs from every other
   * items list in this query, which all allow null elements.
   */
  data class Lists(
    val __typename: String = "LocationList",
    val id: String,
    val display_title: String?,
    val title: String?,
    val items: kotlin.collections.List<Item1>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.display_title)
      writer.writeString(RESPONSE_FIELDS[3], this.title)
      // Writes each Item1 in order through its own marshaller.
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
       * id is required, like __typename, while items may be null as a whole. The map { it!! }
       * turns any null element into a NullPointerException, so a reply such as [item, null] fails
       * the whole parse while a null list stays null.
       */
      operator fun invoke(reader: ResponseReader): Lists = Lists(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readList<Item1>(RESPONSE_FIELDS[4]) { it.readObject<Item1> { Item1(it) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<Lists> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Element of Lists.items with the same shape as Item: __typename plus ListItemPreview.
   */
  data class Item1(
    val __typename: String = "ListItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Writes the ListItemPreview fields flat into the same object as __typename.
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
         * A null ListItemPreview result fails at the !!.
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
       * Uses the same two-step read as Item: __typename first, then the fragment from the same
       * reader.
       */
      operator fun invoke(reader: ResponseReader): Item1 = Item1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Section variant for type Recommendations. Its doc object carries the entries as a list of
   * ScreenQuery.List.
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
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.recommendationId)
      writer.writeString(RESPONSE_FIELDS[2], this.slug)
      writer.writeString(RESPONSE_FIELDS[3], this.display_title)
      writer.writeString(RESPONSE_FIELDS[4], this.type)
      writer.writeString(RESPONSE_FIELDS[5], this.genre)
      // doc is written as a nested object, or as null when absent.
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
       * Only __typename is required. recommendationId is read through the ID adapter and may be
       * null.
       */
      operator fun invoke(reader: ResponseReader): AsRecommendations = AsRecommendations(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5]),
        reader.readObject<Doc>(RESPONSE_FIELDS[6]) { Doc(it) }
      )

      fun Mapper(): ResponseFieldMapper<AsRecommendations> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Inside ScreenQuery the simple name List means the nested List class below. So list holds those
   * ListItem wrappers, and the Kotlin collection type has to be named in full.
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
      // Keeps the element order and null entries of list.
      writer.writeList(RESPONSE_FIELDS[3], this.list) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("display_title", "display_title", null, true, null),
        ResponseField.forList("list", "list", null, true, null)
      )

      /**
       * Each element of list is built by ScreenQuery.List.invoke. A null list and null elements
       * both stay null.
       */
      operator fun invoke(reader: ResponseReader): Doc = Doc(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readList<List>(RESPONSE_FIELDS[3]) { it.readObject<List> { List(it) } }
      )

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Despite its name, this is a ListItem wrapper (default __typename "ListItem") around
   * ListItemPreview, used only by Doc.list.
   */
  data class List(
    val __typename: String = "ListItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Writes the fragment fields flat into the same object.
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
         * No type condition is set, so the fragment is read for every element. A null result fails
         * at the !!.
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
       * Reads __typename first, then the fragment, from one reader.
       */
      operator fun invoke(reader: ResponseReader): List = List(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<List> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Section variant for type DynamicSectionAllSeries. Each of its items wraps ProgramPreview
   * through Item2.
   */
  data class AsDynamicSectionAllSeries(
    val __typename: String = "DynamicSectionAllSeries",
    val items: kotlin.collections.List<Item2?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Keeps element order and writes null elements as null entries.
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
       * Only __typename is required. The items list and any element in it may be null.
       */
      operator fun invoke(reader: ResponseReader): AsDynamicSectionAllSeries = AsDynamicSectionAllSeries(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item2>(RESPONSE_FIELDS[1]) { it.readObject<Item2> { Item2(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsDynamicSectionAllSeries> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Program item holding the ProgramPreview fragment. The default __typename matters only when the
   * class is built by hand.
   */
  data class Item2(
    val __typename: String = "Program",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // ProgramPreview fields are written into this writer beside __typename.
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
         * A null ProgramPreview result fails at the !!.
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
       * Reads __typename first, then the fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Item2 = Item2(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item2> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Section variant for type DynamicSectionShowsSpecialsPreviews. Unlike the program sections, its
   * items wrap VideoPreview through Item3.
   */
  data class AsDynamicSectionShowsSpecialsPreviews(
    val __typename: String = "DynamicSectionShowsSpecialsPreviews",
    val items: kotlin.collections.List<Item3?>?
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
       * Only __typename is required. A null items list or null element is kept as null.
       */
      operator fun invoke(reader: ResponseReader): AsDynamicSectionShowsSpecialsPreviews = AsDynamicSectionShowsSpecialsPreviews(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item3>(RESPONSE_FIELDS[1]) { it.readObject<Item3> { Item3(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsDynamicSectionShowsSpecialsPreviews> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Video item holding the VideoPreview fragment, with default __typename "Video".
   */
  data class Item3(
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
         * VideoPreview is read for every element because there is no type condition. A null result
         * fails at the !!.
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
       * Reads __typename first, then VideoPreview from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Item3 = Item3(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item3> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Section variant for type DynamicSectionAllSeriesAndSpecials. It has the same shape as
   * AsDynamicSectionAllSeries but its own item class, Item4.
   */
  data class AsDynamicSectionAllSeriesAndSpecials(
    val __typename: String = "DynamicSectionAllSeriesAndSpecials",
    val items: kotlin.collections.List<Item4?>?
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
       * Only __typename is required. items is read element by element through Item4.invoke.
       */
      operator fun invoke(reader: ResponseReader): AsDynamicSectionAllSeriesAndSpecials = AsDynamicSectionAllSeriesAndSpecials(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item4>(RESPONSE_FIELDS[1]) { it.readObject<Item4> { Item4(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsDynamicSectionAllSeriesAndSpecials> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Program item for the series-and-specials section, wrapping ProgramPreview.
   */
  data class Item4(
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
         * A null ProgramPreview result fails at the !!.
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
       * Reads __typename first, then the fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Item4 = Item4(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item4> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Section variant for type DynamicSectionAllShowsFilteredByGenre, whose items wrap
   * ProgramPreview through Item5.
   */
  data class AsDynamicSectionAllShowsFilteredByGenre(
    val __typename: String = "DynamicSectionAllShowsFilteredByGenre",
    val items: kotlin.collections.List<Item5?>?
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
       * Only __typename is required. items may be null or contain nulls.
       */
      operator fun invoke(reader: ResponseReader): AsDynamicSectionAllShowsFilteredByGenre = AsDynamicSectionAllShowsFilteredByGenre(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item5>(RESPONSE_FIELDS[1]) { it.readObject<Item5> { Item5(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsDynamicSectionAllShowsFilteredByGenre> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Program item for the genre-filtered shows section.
   */
  data class Item5(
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
         * A null ProgramPreview fails at the !!.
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
       * Reads __typename first, then ProgramPreview, from one reader.
       */
      operator fun invoke(reader: ResponseReader): Item5 = Item5(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item5> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Section variant for type DynamicSectionAllMovies, whose items wrap ProgramPreview through
   * Item6.
   */
  data class AsDynamicSectionAllMovies(
    val __typename: String = "DynamicSectionAllMovies",
    val items: kotlin.collections.List<Item6?>?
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
       * Only __typename is required. Element nulls are kept.
       */
      operator fun invoke(reader: ResponseReader): AsDynamicSectionAllMovies = AsDynamicSectionAllMovies(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item6>(RESPONSE_FIELDS[1]) { it.readObject<Item6> { Item6(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsDynamicSectionAllMovies> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Program item for the all-movies section.
   */
  data class Item6(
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
         * A null ProgramPreview fails at the !!.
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
       * Reads __typename first, then the fragment, from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Item6 = Item6(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item6> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Section variant for type DynamicSectionMoviePreviews. Its items wrap VideoPreview through
   * Item7, whereas the network-filtered preview section wraps ProgramPreview.
   */
  data class AsDynamicSectionMoviePreviews(
    val __typename: String = "DynamicSectionMoviePreviews",
    val items: kotlin.collections.List<Item7?>?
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
       * Only __typename is required. items is read through Item7.invoke.
       */
      operator fun invoke(reader: ResponseReader): AsDynamicSectionMoviePreviews = AsDynamicSectionMoviePreviews(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item7>(RESPONSE_FIELDS[1]) { it.readObject<Item7> { Item7(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsDynamicSectionMoviePreviews> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Video item for the movie previews section, holding VideoPreview.
   */
  data class Item7(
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
         * A null VideoPreview fails at the !!.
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
       * Reads __typename first, then VideoPreview, from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Item7 = Item7(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item7> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Section variant for type DynamicSectionAllMoviesFilteredByGenre, whose items wrap
   * ProgramPreview through Item8.
   */
  data class AsDynamicSectionAllMoviesFilteredByGenre(
    val __typename: String = "DynamicSectionAllMoviesFilteredByGenre",
    val items: kotlin.collections.List<Item8?>?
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
       * Only __typename is required. A null items list stays null.
       */
      operator fun invoke(reader: ResponseReader): AsDynamicSectionAllMoviesFilteredByGenre = AsDynamicSectionAllMoviesFilteredByGenre(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item8>(RESPONSE_FIELDS[1]) { it.readObject<Item8> { Item8(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsDynamicSectionAllMoviesFilteredByGenre> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Program item for the genre-filtered movies section.
   */
  data class Item8(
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
         * A null ProgramPreview fails at the !!.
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
       * Reads __typename first, then the fragment, from one reader.
       */
      operator fun invoke(reader: ResponseReader): Item8 = Item8(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item8> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Section variant for type DynamicSectionMoviePreviewsFilteredByNetwork. Matching the document,
   * its items wrap ProgramPreview through Item9, not VideoPreview.
   */
  data class AsDynamicSectionMoviePreviewsFilteredByNetwork(
    val __typename: String = "DynamicSectionMoviePreviewsFilteredByNetwork",
    val items: kotlin.collections.List<Item9?>?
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
       * Only __typename is required. items is read through Item9.invoke.
       */
      operator fun invoke(reader: ResponseReader): AsDynamicSectionMoviePreviewsFilteredByNetwork = AsDynamicSectionMoviePreviewsFilteredByNetwork(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item9>(RESPONSE_FIELDS[1]) { it.readObject<Item9> { Item9(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsDynamicSectionMoviePreviewsFilteredByNetwork> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Program item for the network-filtered movie previews section.
   */
  data class Item9(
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
         * A null ProgramPreview fails at the !!.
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
       * Reads __typename first, then ProgramPreview, from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Item9 = Item9(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item9> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Section variant for type DynamicSectionAllMoviesFilteredByNetwork, whose items wrap
   * ProgramPreview through Item10.
   */
  data class AsDynamicSectionAllMoviesFilteredByNetwork(
    val __typename: String = "DynamicSectionAllMoviesFilteredByNetwork",
    val items: kotlin.collections.List<Item10?>?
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
       * Only __typename is required. A null items list and null elements are both kept.
       */
      operator fun invoke(reader: ResponseReader): AsDynamicSectionAllMoviesFilteredByNetwork = AsDynamicSectionAllMoviesFilteredByNetwork(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item10>(RESPONSE_FIELDS[1]) { it.readObject<Item10> { Item10(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsDynamicSectionAllMoviesFilteredByNetwork> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Program item for the network-filtered all-movies section.
   */
  data class Item10(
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
         * A null ProgramPreview fails at the !!.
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
       * Reads __typename first, then the fragment from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Item10 = Item10(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item10> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Section variant for type DynamicSectionAllTopics. It is the only section whose items wrap
   * TopicPreview, through Item11.
   */
  data class AsDynamicSectionAllTopics(
    val __typename: String = "DynamicSectionAllTopics",
    val items: kotlin.collections.List<Item11?>?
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
       * Only __typename is required. items is read through Item11.invoke.
       */
      operator fun invoke(reader: ResponseReader): AsDynamicSectionAllTopics = AsDynamicSectionAllTopics(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item11>(RESPONSE_FIELDS[1]) { it.readObject<Item11> { Item11(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsDynamicSectionAllTopics> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Topic item holding the TopicPreview fragment, with default __typename "Topic".
   */
  data class Item11(
    val __typename: String = "Topic",
    val fragments: Fragments
  ) {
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
         * TopicPreview is read for every element because there is no type condition. A null result
         * fails at the !!.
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
       * Reads __typename first, then TopicPreview, from one reader.
       */
      operator fun invoke(reader: ResponseReader): Item11 = Item11(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item11> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Section variant for type DynamicSectionAllSpecialsFilteredByGenre, whose items wrap
   * ProgramPreview through Item12.
   */
  data class AsDynamicSectionAllSpecialsFilteredByGenre(
    val __typename: String = "DynamicSectionAllSpecialsFilteredByGenre",
    val items: kotlin.collections.List<Item12?>?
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
       * Only __typename is required. items and its elements may be null.
       */
      operator fun invoke(reader: ResponseReader): AsDynamicSectionAllSpecialsFilteredByGenre = AsDynamicSectionAllSpecialsFilteredByGenre(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item12>(RESPONSE_FIELDS[1]) { it.readObject<Item12> { Item12(it) } }
      )

      fun Mapper(): ResponseFieldMapper<AsDynamicSectionAllSpecialsFilteredByGenre> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Program item for the genre-filtered specials section.
   */
  data class Item12(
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
         * A null ProgramPreview fails at the !!.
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
       * Reads __typename first, then ProgramPreview, from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Item12 = Item12(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item12> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Fixed id returned by operationId(). It is kept next to QUERY_DOCUMENT, which it describes.
     */
    const val OPERATION_ID: String = "28704f3a33b331a4dd48661ce05128e98c22caab78fc48a361648911ecf593e9"

    /**
     * The operation selects __typename on every object so the reader can evaluate the type
     * conditions. It spreads ListItemPreview, ProgramPreview, VideoPreview and TopicPreview. The
     * appended definitions must cover every fragment those spreads reach, each exactly once,
     * because GraphQL rejects unused, missing or duplicate fragments. trimMargin strips the bars,
     * and minify then compacts the text.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query Screen(${'$'}id: ID, ${'$'}slug: String, ${'$'}network: String) {
      |  screens(id: ${'$'}id, slug: ${'$'}slug, network: ${'$'}network) {
      |    __typename
      |    screenItems {
      |      __typename
      |      ... on List {
      |        listId
      |        display_title
      |        slug
      |        subtitle
      |        logo
      |        items {
      |          __typename
      |          ...ListItemPreview
      |        }
      |      }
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
      |              ...ListItemPreview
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
      |            ...ListItemPreview
      |          }
      |        }
      |      }
      |      ... on DynamicSectionAllSeries {
      |        items {
      |          __typename
      |          ...ProgramPreview
      |        }
      |      }
      |      ... on DynamicSectionShowsSpecialsPreviews {
      |        items {
      |          __typename
      |          ...VideoPreview
      |        }
      |      }
      |      ... on DynamicSectionAllSeriesAndSpecials {
      |        items {
      |          __typename
      |          ...ProgramPreview
      |        }
      |      }
      |      ... on DynamicSectionAllShowsFilteredByGenre {
      |        items {
      |          __typename
      |          ...ProgramPreview
      |        }
      |      }
      |      ... on DynamicSectionAllMovies {
      |        items {
      |          __typename
      |          ...ProgramPreview
      |        }
      |      }
      |      ... on DynamicSectionMoviePreviews {
      |        items {
      |          __typename
      |          ...VideoPreview
      |        }
      |      }
      |      ... on DynamicSectionAllMoviesFilteredByGenre {
      |        items {
      |          __typename
      |          ...ProgramPreview
      |        }
      |      }
      |      ... on DynamicSectionMoviePreviewsFilteredByNetwork {
      |        items {
      |          __typename
      |          ...ProgramPreview
      |        }
      |      }
      |      ... on DynamicSectionAllMoviesFilteredByNetwork {
      |        items {
      |          __typename
      |          ...ProgramPreview
      |        }
      |      }
      |      ... on DynamicSectionAllTopics {
      |        items {
      |          __typename
      |          ...TopicPreview
      |        }
      |      }
      |      ... on DynamicSectionAllSpecialsFilteredByGenre {
      |        items {
      |          __typename
      |          ...ProgramPreview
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
      FeatureLink.FRAGMENT_DEFINITION + "\n" +
      ProgramPreview.FRAGMENT_DEFINITION
    )

    /**
     * Has to agree with the operation name Screen inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Screen"
    }
  }
}
