/*
 * Loads one movie by id and maps the reply into a tree of nested types rooted at Data. The reply
 * covers the movie's text metadata, images, main and preview videos, extra curated lists, display
 * metadata, clips and runtime. Each nested type is read by its companion invoke and written back
 * by marshaller; both index the same RESPONSE_FIELDS array, so the two share the field order.
 * Repeated selections such as images and videos hold their content in Fragments wrappers around
 * shared fragment types, and the movieExtras lists use a type-conditioned inline fragment.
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
import com.brarelix.appsvcs.graphql.fragment.VideoDetails
import com.brarelix.appsvcs.graphql.fragment.VideoPreview
import com.brarelix.appsvcs.graphql.type.CustomType
import com.brarelix.appsvcs.graphql.type.ProgramType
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
 * id is sent as the required ID! variable of the query.
 */
class MovieQuery(
  val id: String
) : Query<MovieQuery.Data, MovieQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["id"] = this@MovieQuery.id
    }

    // id is written through the CustomType.ID adapter taken from the ScalarTypeAdapters given to
    // composeRequestBody, not as a plain string.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("id", CustomType.ID, this@MovieQuery.id)
    }
  }

  /**
   * Returns the companion's OPERATION_ID, whatever the id.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns the parsed Data as it is, since Data is both the parsed type and the wrapped type of
   * this query.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this mapper to turn the root of the JSON data into Data through Data's
   * companion invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * Every parse overload ends here. Byte strings are first copied into a Buffer, and
   * ScalarTypeAdapters.DEFAULT is used when no adapters are given.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a new okio Buffer so the BufferedSource overload can parse them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The short forms request the full query text without automatic persisted queries:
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

  /**
   * Root of the response; movie is null when the server returns null for the field.
   */
  data class Data(
    val movie: Movie?
  ) : Operation.Data {
    // Writes movie back under the same field entry, arguments included, that invoke reads from; a
    // null movie is written as null.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.movie?.marshaller())
    }

    companion object {
      /**
       * The id argument is bound by name to the $id operation variable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("movie", "movie", mapOf<String, Any?>(
          "id" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "id")), true, null)
      )

      /**
       * readObject returns null for a null movie; otherwise it hands Movie's invoke a reader
       * positioned on the object.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<Movie>(RESPONSE_FIELDS[0]) { Movie(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Every field except __typename and id is nullable. genres and clips, when present, hold no null
   * entries, because the reader rejects such entries.
   */
  data class Movie(
    val __typename: String = "Movie",
    val id: String,
    val title: String?,
    val description: String?,
    val shortDescription: String?,
    val longDescription: String?,
    val rating: String?,
    val network: String?,
    val genres: kotlin.collections.List<String>?,
    val analyticsTitle: String?,
    val programType: ProgramType?,
    val images: Images?,
    val primaryVideo: PrimaryVideo?,
    val previewVideo: PreviewVideo?,
    val movieExtras: MovieExtras?,
    val displayMetadata: DisplayMetadata?,
    val clips: kotlin.collections.List<Clip>?,
    val runtime: Double?
  ) {
    /**
     * Fields are written in RESPONSE_FIELDS order, and each call passes the entry at the same
     * index that invoke reads from. Adding a field means updating the constructor, this writer,
     * the array and invoke together.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The cast holds because entry 1 is built with forCustomType; id goes out through the
      // CustomType.ID adapter.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.title)
      writer.writeString(RESPONSE_FIELDS[3], this.description)
      writer.writeString(RESPONSE_FIELDS[4], this.shortDescription)
      writer.writeString(RESPONSE_FIELDS[5], this.longDescription)
      writer.writeString(RESPONSE_FIELDS[6], this.rating)
      writer.writeString(RESPONSE_FIELDS[7], this.network)
      // A null genres list is written as null; otherwise each entry is written as a string, one by
      // one.
      writer.writeList(RESPONSE_FIELDS[8], this.genres) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeString(it) }
      }
      writer.writeString(RESPONSE_FIELDS[9], this.analyticsTitle)
      // The enum is written as its rawValue string. This matches invoke, which reads a string and
      // converts it with ProgramType.safeValueOf.
      writer.writeString(RESPONSE_FIELDS[10], this.programType?.rawValue)
      // Each nested object calls its own marshaller only when the object is present; a null value
      // writes null for that field.
      writer.writeObject(RESPONSE_FIELDS[11], this.images?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[12], this.primaryVideo?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[13], this.previewVideo?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[14], this.movieExtras?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[15], this.displayMetadata?.marshaller())
      writer.writeList(RESPONSE_FIELDS[16], this.clips) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
      writer.writeDouble(RESPONSE_FIELDS[17], this.runtime)
    }

    companion object {
      /**
       * The order here fixes the positions that marshaller and invoke use. For example, index 10
       * is programType and index 17 is runtime, so inserting an entry shifts every later index in
       * both methods.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("description", "description", null, true, null),
        ResponseField.forString("shortDescription", "shortDescription", null, true, null),
        ResponseField.forString("longDescription", "longDescription", null, true, null),
        ResponseField.forString("rating", "rating", null, true, null),
        ResponseField.forString("network", "network", null, true, null),
        ResponseField.forList("genres", "genres", null, true, null),
        ResponseField.forString("analyticsTitle", "analyticsTitle", null, true, null),
        ResponseField.forEnum("programType", "programType", null, true, null),
        ResponseField.forObject("images", "images", null, true, null),
        ResponseField.forObject("primaryVideo", "primaryVideo", null, true, null),
        ResponseField.forObject("previewVideo", "previewVideo", null, true, null),
        ResponseField.forObject("movieExtras", "movieExtras", null, true, null),
        ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null),
        ResponseField.forList("clips", "clips", null, true, null),
        ResponseField.forDouble("runtime", "runtime", null, true, null)
      )

      /**
       * Reads each field in array order. __typename and id use !! and throw NullPointerException
       * when absent. genres and clips use map { it!! }, so a list such as ["Drama", null] throws
       * instead of yielding a list containing null.
       */
      operator fun invoke(reader: ResponseReader): Movie = Movie(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5]),
        reader.readString(RESPONSE_FIELDS[6]),
        reader.readString(RESPONSE_FIELDS[7]),
        reader.readList<String>(RESPONSE_FIELDS[8]) { it.readString() }?.map { it!! },
        reader.readString(RESPONSE_FIELDS[9]),
        reader.readString(RESPONSE_FIELDS[10])?.let { ProgramType.safeValueOf(it) },
        reader.readObject<Images>(RESPONSE_FIELDS[11]) { Images(it) },
        reader.readObject<PrimaryVideo>(RESPONSE_FIELDS[12]) { PrimaryVideo(it) },
        reader.readObject<PreviewVideo>(RESPONSE_FIELDS[13]) { PreviewVideo(it) },
        reader.readObject<MovieExtras>(RESPONSE_FIELDS[14]) { MovieExtras(it) },
        reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[15]) { DisplayMetadata(it) },
        reader.readList<Clip>(RESPONSE_FIELDS[16]) { it.readObject<Clip> { Clip(it) } }?.map { it!! },
        reader.readDouble(RESPONSE_FIELDS[17])
      )

      /**
       * Mapper wraps invoke, so a Movie can be parsed on its own from a reader positioned on a
       * movie object.
       */
      fun Mapper(): ResponseFieldMapper<Movie> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wraps the movie's images; the ImagesPreview fragment holds the actual fields.
   */
  data class Images(
    val __typename: String = "Images",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragment's fields are written into this same object, not nested, because the fragment
      // selects fields on the images object itself.
      this.fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the ImagesPreview fragment, read from the same JSON object as the enclosing Images.
     */
    data class Fragments(
      val imagesPreview: ImagesPreview
    ) {
      /**
       * Delegates to ImagesPreview's own marshaller, so changes to that fragment's fields need no
       * edit here.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.imagesPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! makes the fragment mandatory, so an absent ImagesPreview fails the parse with
         * NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<ImagesPreview>(RESPONSE_FIELDS[0]) { ImagesPreview(it) }!!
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
       * __typename is read first; then Fragments reads from the same reader, which is positioned
       * on the images object.
       */
      operator fun invoke(reader: ResponseReader): Images = Images(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Images> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The main video is carried through the VideoDetails fragment; previewVideo and clips use
   * VideoPreview instead.
   */
  data class PrimaryVideo(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the VideoDetails fragment parsed from the primaryVideo object.
     */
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
         * A null VideoDetails fails the parse through !!, so a primaryVideo that is present always
         * carries its details.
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
       * Reads __typename and then the fragment from the same reader, in that order.
       */
      operator fun invoke(reader: ResponseReader): PrimaryVideo = PrimaryVideo(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<PrimaryVideo> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Preview video; its content is held in a VideoPreview fragment read from the same object.
   */
  data class PreviewVideo(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the VideoPreview fragment parsed from the previewVideo object; Clip uses the same
     * fragment type.
     */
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
         * As in the other Fragments readers, !! turns an absent fragment into a
         * NullPointerException.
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

      operator fun invoke(reader: ResponseReader): PreviewVideo = PreviewVideo(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<PreviewVideo> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds the movie's extra lists. A null lists field stays null, but a null entry inside it fails
   * the parse.
   */
  data class MovieExtras(
    val __typename: String = "MovieExtras",
    val lists: kotlin.collections.List<List>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Each entry is written with its own marshaller, and each entry writes its type-conditioned
      // fragment, which is null for list kinds other than ListMapCuratedList.
      writer.writeList(RESPONSE_FIELDS[1], this.lists) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("lists", "lists", null, true, null)
      )

      /**
       * map { it!! } turns a list with a null entry into a NullPointerException, so lists holds
       * only non-null List values.
       */
      operator fun invoke(reader: ResponseReader): MovieExtras = MovieExtras(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<List>(RESPONSE_FIELDS[1]) { it.readObject<List> { List(it) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<MovieExtras> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Because this class is named List, it hides kotlin.collections.List within MovieQuery; that is
   * why the collection types here are written with their full package.
   */
  data class List(
    val __typename: String = "ListMap",
    val asListMapCuratedList: AsListMapCuratedList?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // writeFragment receives null when the entry was not a ListMapCuratedList, so nothing beyond
      // __typename is written for such entries.
      writer.writeFragment(this.asListMapCuratedList?.marshaller())
    }

    companion object {
      /**
       * Entry 1 carries a type condition, so the reader builds AsListMapCuratedList only when
       * __typename is ListMapCuratedList. For example, an entry of any other list kind parses with
       * asListMapCuratedList = null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListMapCuratedList"))))
      )

      /**
       * Reads __typename, then the conditional fragment from the same object. Here the fragment
       * result is nullable, unlike in the unconditional Fragments readers that use !!.
       */
      operator fun invoke(reader: ResponseReader): List = List(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readFragment<AsListMapCuratedList>(RESPONSE_FIELDS[1]) { AsListMapCuratedList(it) }
      )

      fun Mapper(): ResponseFieldMapper<List> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Fields of a ListMapCuratedList entry; doc is optional and is null when the server returns
   * null.
   */
  data class AsListMapCuratedList(
    val __typename: String = "ListMapCuratedList",
    val doc: Doc?
  ) {
    /**
     * Writes __typename and doc under the entries that invoke reads; the enclosing list entry
     * writes this whole object through writeFragment.
     */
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
       * readObject yields null for a null doc; otherwise Doc's invoke reads the curated list's
       * fields.
       */
      operator fun invoke(reader: ResponseReader): AsListMapCuratedList = AsListMapCuratedList(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<Doc>(RESPONSE_FIELDS[1]) { Doc(it) }
      )

      fun Mapper(): ResponseFieldMapper<AsListMapCuratedList> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Content of the curated list. The text fields are all optional strings, and items may be null
   * or contain null entries.
   */
  data class Doc(
    val __typename: String = "List",
    val title: String?,
    val display_title: String?,
    val subtitle: String?,
    val logo: String?,
    val slug: String?,
    val items: kotlin.collections.List<Item?>?
  ) {
    /**
     * Writes the fields in the same order as RESPONSE_FIELDS, from index 0 through index 6.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.title)
      writer.writeString(RESPONSE_FIELDS[2], this.display_title)
      writer.writeString(RESPONSE_FIELDS[3], this.subtitle)
      writer.writeString(RESPONSE_FIELDS[4], this.logo)
      writer.writeString(RESPONSE_FIELDS[5], this.slug)
      // Null items are written as null objects, which keeps the list positions that invoke read.
      writer.writeList(RESPONSE_FIELDS[6], this.items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("display_title", "display_title", null, true, null),
        ResponseField.forString("subtitle", "subtitle", null, true, null),
        ResponseField.forString("logo", "logo", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forList("items", "items", null, true, null)
      )

      /**
       * Unlike clips and genres, items is read without map { it!! }, so a null entry stays null in
       * the list instead of failing the parse.
       */
      operator fun invoke(reader: ResponseReader): Doc = Doc(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5]),
        reader.readList<Item>(RESPONSE_FIELDS[6]) { it.readObject<Item> { Item(it) } }
      )

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * One entry of a curated list, with its content in the ListItemPreview fragment.
   */
  data class Item(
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
         * The !! requires the fragment; an absent ListItemPreview fails with NullPointerException.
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
       * __typename is read first; then Fragments reads ListItemPreview from the same item object.
       */
      operator fun invoke(reader: ResponseReader): Item = Item(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Display hints for the movie. Only callToAction is selected, and it may be null.
   */
  data class DisplayMetadata(
    val __typename: String = "MovieDisplayMetadata",
    val callToAction: String?
  ) {
    /**
     * Writes both fields under the entries that invoke reads; a null callToAction is written as
     * null.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.callToAction)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("callToAction", "callToAction", null, true, null)
      )

      /**
       * __typename must be present, while an absent callToAction becomes null.
       */
      operator fun invoke(reader: ResponseReader): DisplayMetadata = DisplayMetadata(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<DisplayMetadata> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * One entry in the movie's clips list, carried through the VideoPreview fragment like
   * previewVideo.
   */
  data class Clip(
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
      /**
       * Writes the VideoPreview fields into the clip object itself.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.videoPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! rejects a clip whose VideoPreview fragment could not be read.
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
       * __typename is read before Fragments, so both come from the same reader, which is
       * positioned on the clip object.
       */
      operator fun invoke(reader: ResponseReader): Clip = Clip(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Clip> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(); it is the same for every movie id.
     */
    const val OPERATION_ID: String = "d8e78fe8ea2f23a2c79ae57b382cc49562790b46da4cc541455b629914b540b9"

    /**
     * The operation text is joined with the fragment definitions, separated by newlines, and
     * minified once when the companion is initialised. Each fragment spread in the operation, such
     * as ImagesPreview, VideoDetails, VideoPreview and ListItemPreview, needs its definition in
     * this string for the server to accept the document.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query Movie(${'$'}id: ID!) {
      |  movie(id: ${'$'}id) {
      |    __typename
      |    id
      |    title
      |    description
      |    shortDescription
      |    longDescription
      |    rating
      |    network
      |    genres
      |    analyticsTitle
      |    programType
      |    images {
      |      __typename
      |      ...ImagesPreview
      |    }
      |    primaryVideo {
      |      __typename
      |      ...VideoDetails
      |    }
      |    previewVideo {
      |      __typename
      |      ...VideoPreview
      |    }
      |    movieExtras {
      |      __typename
      |      lists {
      |        __typename
      |        ... on ListMapCuratedList {
      |          doc {
      |            __typename
      |            title
      |            display_title
      |            subtitle
      |            logo
      |            slug
      |            items {
      |              __typename
      |              ...ListItemPreview
      |            }
      |          }
      |        }
      |      }
      |    }
      |    displayMetadata {
      |      __typename
      |      callToAction
      |    }
      |    clips {
      |      __typename
      |      ...VideoPreview
      |    }
      |    runtime
      |  }
      |}
      """.trimMargin() + "\n" +
      ImagesPreview.FRAGMENT_DEFINITION + "\n" +
      VideoDetails.FRAGMENT_DEFINITION + "\n" +
      Progress.FRAGMENT_DEFINITION + "\n" +
      VideoPreview.FRAGMENT_DEFINITION + "\n" +
      ListItemPreview.FRAGMENT_DEFINITION + "\n" +
      ListVideoItem.FRAGMENT_DEFINITION + "\n" +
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
     * Returned by name(); it matches the operation name Movie in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Movie"
    }
  }
}
