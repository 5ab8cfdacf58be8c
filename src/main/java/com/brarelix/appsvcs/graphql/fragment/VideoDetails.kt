/*
 * Holds the detailed data of one video, read from a GraphQL response and written back through
 * Apollo's reader and writer. The companion's invoke reads fifty top-level fields by index from
 * RESPONSE_FIELDS. For images, chapters, series, movie, special, progress, episode and display
 * metadata it descends into nested classes, each with its own RESPONSE_FIELDS, invoke and
 * marshaller built the same way. marshaller writes the same indices in the same order. The
 * constructor, RESPONSE_FIELDS, both methods and FRAGMENT_DEFINITION must therefore change
 * together. __typename values, ids and the Progress fragment are unwrapped with !!; most other
 * values pass through as read, null included.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * invoke passes arguments to this constructor by position, so parameter order must equal
 * RESPONSE_FIELDS order. Each type matches its read call: Double for the date-like fields, Int for
 * duration, endCreditsStartTime, season numbers and restrictionId, and Boolean for the is* flags.
 */
data class VideoDetails(
  val __typename: String = "Video",
  val id: String,
  val videoType: String?,
  val title: String?,
  val description: String?,
  val added: String?,
  val updated: String?,
  val availableDate: Double?,
  val expirationDate: Double?,
  val rating: String?,
  val ppl_id: List<String?>?,
  val analyticsMediaTitle: String?,
  val analyticsVideoCategory: String?,
  val seriesId: String?,
  val programId: String?,
  val isAudioOnly: Boolean?,
  val isBehindWall: Boolean?,
  val isEmbeddable: Boolean?,
  val isFastFollow: Boolean?,
  val isHD: Boolean?,
  val isLongForm: Boolean?,
  val mrssLengthType: String?,
  val network: String?,
  val originalAirDate: Double?,
  val tvNtvMix: String?,
  val clipType: String?,
  val omnitureTag: String?,
  val publicUrl: String?,
  val duration: Int?,
  val endCreditsStartTime: Int?,
  val subRatings: List<String?>?,
  val authenticationStartDate: Double?,
  val authenticationEndDate: Double?,
  val canonical: String?,
  val tvSeasonNumber: Int?,
  val tvSeasonEpisodeNumber: Int?,
  val supplierName: String?,
  val categories: List<String?>?,
  val genres: List<String>?,
  val images: Images?,
  val chapters: List<Chapter?>?,
  val series: Series?,
  val movie: Movie?,
  val special: Special?,
  val progress: Progress?,
  val episode: Episode?,
  val restrictionId: Int?,
  val displayMetadata: DisplayMetadata1?,
  val isClosedCaption: Boolean?,
  val amazonA9Genres: List<String?>?
) : GraphqlFragment {
  /**
   * Writes the fifty fields in index order. Each property is paired with the RESPONSE_FIELDS entry
   * that invoke reads it from, so moving a line here without moving its entry writes a value under
   * the wrong field.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    // id is written through writeCustom because entry 1 is the ID custom type. The cast throws if
    // that index ever points at a non-custom field.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    writer.writeString(RESPONSE_FIELDS[2], this.videoType)
    writer.writeString(RESPONSE_FIELDS[3], this.title)
    writer.writeString(RESPONSE_FIELDS[4], this.description)
    writer.writeString(RESPONSE_FIELDS[5], this.added)
    writer.writeString(RESPONSE_FIELDS[6], this.updated)
    writer.writeDouble(RESPONSE_FIELDS[7], this.availableDate)
    writer.writeDouble(RESPONSE_FIELDS[8], this.expirationDate)
    writer.writeString(RESPONSE_FIELDS[9], this.rating)
    // The lambda receives the list itself. A null list skips the loop through ?., and each
    // element, null ones included, is passed to writeString in list order. The same pattern
    // repeats for subRatings, categories, genres and amazonA9Genres.
    writer.writeList(RESPONSE_FIELDS[10], this.ppl_id) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeString(it) }
    }
    writer.writeString(RESPONSE_FIELDS[11], this.analyticsMediaTitle)
    writer.writeString(RESPONSE_FIELDS[12], this.analyticsVideoCategory)
    writer.writeString(RESPONSE_FIELDS[13], this.seriesId)
    writer.writeString(RESPONSE_FIELDS[14], this.programId)
    writer.writeBoolean(RESPONSE_FIELDS[15], this.isAudioOnly)
    writer.writeBoolean(RESPONSE_FIELDS[16], this.isBehindWall)
    writer.writeBoolean(RESPONSE_FIELDS[17], this.isEmbeddable)
    writer.writeBoolean(RESPONSE_FIELDS[18], this.isFastFollow)
    writer.writeBoolean(RESPONSE_FIELDS[19], this.isHD)
    writer.writeBoolean(RESPONSE_FIELDS[20], this.isLongForm)
    writer.writeString(RESPONSE_FIELDS[21], this.mrssLengthType)
    writer.writeString(RESPONSE_FIELDS[22], this.network)
    writer.writeDouble(RESPONSE_FIELDS[23], this.originalAirDate)
    writer.writeString(RESPONSE_FIELDS[24], this.tvNtvMix)
    writer.writeString(RESPONSE_FIELDS[25], this.clipType)
    writer.writeString(RESPONSE_FIELDS[26], this.omnitureTag)
    writer.writeString(RESPONSE_FIELDS[27], this.publicUrl)
    writer.writeInt(RESPONSE_FIELDS[28], this.duration)
    writer.writeInt(RESPONSE_FIELDS[29], this.endCreditsStartTime)
    writer.writeList(RESPONSE_FIELDS[30], this.subRatings) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeString(it) }
    }
    writer.writeDouble(RESPONSE_FIELDS[31], this.authenticationStartDate)
    writer.writeDouble(RESPONSE_FIELDS[32], this.authenticationEndDate)
    writer.writeString(RESPONSE_FIELDS[33], this.canonical)
    writer.writeInt(RESPONSE_FIELDS[34], this.tvSeasonNumber)
    writer.writeInt(RESPONSE_FIELDS[35], this.tvSeasonEpisodeNumber)
    writer.writeString(RESPONSE_FIELDS[36], this.supplierName)
    writer.writeList(RESPONSE_FIELDS[37], this.categories) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeString(it) }
    }
    // genres holds non-null Strings because invoke rejects null elements. Writing it still goes
    // through the same writeString loop as the nullable lists.
    writer.writeList(RESPONSE_FIELDS[38], this.genres) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeString(it) }
    }
    writer.writeObject(RESPONSE_FIELDS[39], this.images?.marshaller())
    // Each chapter is written as a nested object through its own marshaller. A null chapter passes
    // a null marshaller, so the item's position in the list is still kept.
    writer.writeList(RESPONSE_FIELDS[40], this.chapters) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
    writer.writeObject(RESPONSE_FIELDS[41], this.series?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[42], this.movie?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[43], this.special?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[44], this.progress?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[45], this.episode?.marshaller())
    writer.writeInt(RESPONSE_FIELDS[46], this.restrictionId)
    // This top-level displayMetadata is the DisplayMetadata1 type. Episode's metadata uses
    // DisplayMetadata, which has different fields.
    writer.writeObject(RESPONSE_FIELDS[47], this.displayMetadata?.marshaller())
    writer.writeBoolean(RESPONSE_FIELDS[48], this.isClosedCaption)
    writer.writeList(RESPONSE_FIELDS[49], this.amazonA9Genres) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeString(it) }
    }
  }

  /**
   * The video's images object. It only wraps an optional Sizes object, read from index 1 of the
   * companion's RESPONSE_FIELDS.
   */
  data class Images(
    val __typename: String = "Images",
    val sizes: Sizes?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this.sizes?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("sizes", "sizes", null, true, null)
      )

      /**
       * __typename is required and throws when missing. sizes is optional; readObject builds Sizes
       * only from the nested reader it supplies.
       */
      operator fun invoke(reader: ResponseReader): Images = Images(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<Sizes>(RESPONSE_FIELDS[1]) { Sizes(it) }
      )

      fun Mapper(): ResponseFieldMapper<Images> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds two optional strings. A Sizes object with both left null is still valid once __typename
   * is present.
   */
  data class Sizes(
    val __typename: String = "ImageSizes",
    val no_title_16x9: String?,
    val video_16x9: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.no_title_16x9)
      writer.writeString(RESPONSE_FIELDS[2], this.video_16x9)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("no_title_16x9", "no_title_16x9", null, true, null),
        ResponseField.forString("video_16x9", "video_16x9", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Sizes = Sizes(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<Sizes> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * One entry of the chapters list. Its only data is an optional startTime Double, so a chapter
   * may exist without a start time.
   */
  data class Chapter(
    val __typename: String = "Chapter",
    val startTime: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeDouble(RESPONSE_FIELDS[1], this.startTime)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forDouble("startTime", "startTime", null, true, null)
      )

      /**
       * Called once per list item from the top-level invoke. Each item's reader is scoped to that
       * one chapter object.
       */
      operator fun invoke(reader: ResponseReader): Chapter = Chapter(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readDouble(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Chapter> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Unlike Movie and Special, Series also carries an optional title. Its id is required and is
   * read as the ID custom type.
   */
  data class Series(
    val __typename: String = "Series",
    val id: String,
    val title: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.title)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null)
      )

      /**
       * id is read with readCustomType<String> and unwrapped with !!. A series object without an
       * id therefore throws instead of yielding a Series.
       */
      operator fun invoke(reader: ResponseReader): Series = Series(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<Series> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Movie and Special have the same shape: a required __typename and a required custom-type id,
   * with nothing else.
   */
  data class Movie(
    val __typename: String = "Movie",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      operator fun invoke(reader: ResponseReader): Movie = Movie(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<Movie> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Special(
    val __typename: String = "Special",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * Same reading as Movie. A special object missing __typename or id throws at the !!.
       */
      operator fun invoke(reader: ResponseReader): Special = Special(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<Special> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Carries no data of its own besides __typename. Its content is the Progress fragment, held
   * inside Fragments.
   */
  data class Progress(
    val __typename: String = "Progress",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragment's fields are written into the same writer right after __typename, with no
      // extra nesting. This mirrors how invoke reads Fragments from the same reader.
      this.fragments.marshaller().marshal(writer)
    }

    /**
     * The fully qualified name is needed here. Inside this class, the simple name Progress
     * resolves to the enclosing VideoDetails.Progress, not to the fragment class.
     */
    data class Fragments(
      val progress: com.brarelix.appsvcs.graphql.fragment.Progress
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.progress.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment hands the current reader to the fragment's constructor. The !! turns a null
         * result into a NullPointerException, so a built Progress always holds its fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<com.brarelix.appsvcs.graphql.fragment.Progress>(RESPONSE_FIELDS[0]) { com.brarelix.appsvcs.graphql.fragment.Progress(it) }!!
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
       * Reads __typename through index 0, then passes the same reader on. The fragment's fields
       * are therefore taken from this progress object itself.
       */
      operator fun invoke(reader: ResponseReader): Progress = Progress(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Inside Episode, the simple name DisplayMetadata resolves to the sibling
   * VideoDetails.DisplayMetadata. That sibling holds episode fields such as seasonEpisode, not the
   * video's originalAirDateMsg.
   */
  data class Episode(
    val __typename: String = "Episode",
    val id: String,
    val title: String?,
    val displayMetadata: DisplayMetadata?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.title)
      writer.writeObject(RESPONSE_FIELDS[3], this.displayMetadata?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null)
      )

      /**
       * __typename and id are required. title and displayMetadata are optional, and a null
       * displayMetadata is stored as null without building an object.
       */
      operator fun invoke(reader: ResponseReader): Episode = Episode(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[3]) { DisplayMetadata(it) }
      )

      fun Mapper(): ResponseFieldMapper<Episode> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Used by Episode. The video's own display metadata goes through DisplayMetadata1 instead, so
   * the two classes must not be swapped in readObject calls.
   */
  data class DisplayMetadata(
    val __typename: String = "EpisodeDisplayMetadata",
    val pubDateMsg: String?,
    val seasonEpisode: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.pubDateMsg)
      writer.writeString(RESPONSE_FIELDS[2], this.seasonEpisode)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("pubDateMsg", "pubDateMsg", null, true, null),
        ResponseField.forString("seasonEpisode", "seasonEpisode", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): DisplayMetadata = DisplayMetadata(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<DisplayMetadata> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds the video's top-level display metadata, read from index 47. Its only optional field is
   * originalAirDateMsg.
   */
  data class DisplayMetadata1(
    val __typename: String = "VideoDisplayMetadata",
    val originalAirDateMsg: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.originalAirDateMsg)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("originalAirDateMsg", "originalAirDateMsg", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): DisplayMetadata1 = DisplayMetadata1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<DisplayMetadata1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Index map examples: 0 __typename, 1 id, 10 ppl_id, 39 images, 40 chapters, 44 progress, 47
     * displayMetadata, 49 amazonA9Genres. forList entries only mark a field as a list; invoke
     * decides how each element is read. Only entries 0 and 1 pass false as the fourth argument,
     * matching the two !! unwraps in invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("videoType", "videoType", null, true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("added", "added", null, true, null),
      ResponseField.forString("updated", "updated", null, true, null),
      ResponseField.forDouble("availableDate", "availableDate", null, true, null),
      ResponseField.forDouble("expirationDate", "expirationDate", null, true, null),
      ResponseField.forString("rating", "rating", null, true, null),
      ResponseField.forList("ppl_id", "ppl_id", null, true, null),
      ResponseField.forString("analyticsMediaTitle", "analyticsMediaTitle", null, true, null),
      ResponseField.forString("analyticsVideoCategory", "analyticsVideoCategory", null, true, null),
      ResponseField.forString("seriesId", "seriesId", null, true, null),
      ResponseField.forString("programId", "programId", null, true, null),
      ResponseField.forBoolean("isAudioOnly", "isAudioOnly", null, true, null),
      ResponseField.forBoolean("isBehindWall", "isBehindWall", null, true, null),
      ResponseField.forBoolean("isEmbeddable", "isEmbeddable", null, true, null),
      ResponseField.forBoolean("isFastFollow", "isFastFollow", null, true, null),
      ResponseField.forBoolean("isHD", "isHD", null, true, null),
      ResponseField.forBoolean("isLongForm", "isLongForm", null, true, null),
      ResponseField.forString("mrssLengthType", "mrssLengthType", null, true, null),
      ResponseField.forString("network", "network", null, true, null),
      ResponseField.forDouble("originalAirDate", "originalAirDate", null, true, null),
      ResponseField.forString("tvNtvMix", "tvNtvMix", null, true, null),
      ResponseField.forString("clipType", "clipType", null, true, null),
      ResponseField.forString("omnitureTag", "omnitureTag", null, true, null),
      ResponseField.forString("publicUrl", "publicUrl", null, true, null),
      ResponseField.forInt("duration", "duration", null, true, null),
      ResponseField.forInt("endCreditsStartTime", "endCreditsStartTime", null, true, null),
      ResponseField.forList("subRatings", "subRatings", null, true, null),
      ResponseField.forDouble("authenticationStartDate", "authenticationStartDate", null, true, null),
      ResponseField.forDouble("authenticationEndDate", "authenticationEndDate", null, true, null),
      ResponseField.forString("canonical", "canonical", null, true, null),
      ResponseField.forInt("tvSeasonNumber", "tvSeasonNumber", null, true, null),
      ResponseField.forInt("tvSeasonEpisodeNumber", "tvSeasonEpisodeNumber", null, true, null),
      ResponseField.forString("supplierName", "supplierName", null, true, null),
      ResponseField.forList("categories", "categories", null, true, null),
      ResponseField.forList("genres", "genres", null, true, null),
      ResponseField.forObject("images", "images", null, true, null),
      ResponseField.forList("chapters", "chapters", null, true, null),
      ResponseField.forObject("series", "series", null, true, null),
      ResponseField.forObject("movie", "movie", null, true, null),
      ResponseField.forObject("special", "special", null, true, null),
      ResponseField.forObject("progress", "progress", null, true, null),
      ResponseField.forObject("episode", "episode", null, true, null),
      ResponseField.forInt("restrictionId", "restrictionId", null, true, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null),
      ResponseField.forBoolean("isClosedCaption", "isClosedCaption", null, true, null),
      ResponseField.forList("amazonA9Genres", "amazonA9Genres", null, true, null)
    )

    /**
     * trimMargin strips each line through its leading '|'. Each nested selection lists the same
     * fields, in the same order, as the RESPONSE_FIELDS of the matching nested class.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment VideoDetails on Video {
        |  __typename
        |  id
        |  videoType
        |  title
        |  description
        |  added
        |  updated
        |  availableDate
        |  expirationDate
        |  rating
        |  ppl_id
        |  analyticsMediaTitle
        |  analyticsVideoCategory
        |  seriesId
        |  programId
        |  isAudioOnly
        |  isBehindWall
        |  isEmbeddable
        |  isFastFollow
        |  isHD
        |  isLongForm
        |  mrssLengthType
        |  network
        |  originalAirDate
        |  tvNtvMix
        |  clipType
        |  omnitureTag
        |  publicUrl
        |  duration
        |  endCreditsStartTime
        |  subRatings
        |  authenticationStartDate
        |  authenticationEndDate
        |  canonical
        |  tvSeasonNumber
        |  tvSeasonEpisodeNumber
        |  supplierName
        |  categories
        |  genres
        |  images {
        |    __typename
        |    sizes {
        |      __typename
        |      no_title_16x9
        |      video_16x9
        |    }
        |  }
        |  chapters {
        |    __typename
        |    startTime
        |  }
        |  series {
        |    __typename
        |    id
        |    title
        |  }
        |  movie {
        |    __typename
        |    id
        |  }
        |  special {
        |    __typename
        |    id
        |  }
        |  progress {
        |    __typename
        |    ...Progress
        |  }
        |  episode {
        |    __typename
        |    id
        |    title
        |    displayMetadata {
        |      __typename
        |      pubDateMsg
        |      seasonEpisode
        |    }
        |  }
        |  restrictionId
        |  displayMetadata {
        |    __typename
        |    originalAirDateMsg
        |  }
        |  isClosedCaption
        |  amazonA9Genres
        |}
        """.trimMargin()

    /**
     * Builds the video by reading every index in order and passing results by position. __typename
     * and id throw if null. Most lists keep null elements, but genres maps each element through
     * !!, so a list like ["drama", null] throws while the list itself may still be null. Chapters
     * are read per item as objects, each with its own reader. Nested objects are built only when
     * readObject supplies a reader for them.
     */
    operator fun invoke(reader: ResponseReader): VideoDetails = VideoDetails(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readString(RESPONSE_FIELDS[2]),
      reader.readString(RESPONSE_FIELDS[3]),
      reader.readString(RESPONSE_FIELDS[4]),
      reader.readString(RESPONSE_FIELDS[5]),
      reader.readString(RESPONSE_FIELDS[6]),
      reader.readDouble(RESPONSE_FIELDS[7]),
      reader.readDouble(RESPONSE_FIELDS[8]),
      reader.readString(RESPONSE_FIELDS[9]),
      reader.readList<String>(RESPONSE_FIELDS[10]) { it.readString() },
      reader.readString(RESPONSE_FIELDS[11]),
      reader.readString(RESPONSE_FIELDS[12]),
      reader.readString(RESPONSE_FIELDS[13]),
      reader.readString(RESPONSE_FIELDS[14]),
      reader.readBoolean(RESPONSE_FIELDS[15]),
      reader.readBoolean(RESPONSE_FIELDS[16]),
      reader.readBoolean(RESPONSE_FIELDS[17]),
      reader.readBoolean(RESPONSE_FIELDS[18]),
      reader.readBoolean(RESPONSE_FIELDS[19]),
      reader.readBoolean(RESPONSE_FIELDS[20]),
      reader.readString(RESPONSE_FIELDS[21]),
      reader.readString(RESPONSE_FIELDS[22]),
      reader.readDouble(RESPONSE_FIELDS[23]),
      reader.readString(RESPONSE_FIELDS[24]),
      reader.readString(RESPONSE_FIELDS[25]),
      reader.readString(RESPONSE_FIELDS[26]),
      reader.readString(RESPONSE_FIELDS[27]),
      reader.readInt(RESPONSE_FIELDS[28]),
      reader.readInt(RESPONSE_FIELDS[29]),
      reader.readList<String>(RESPONSE_FIELDS[30]) { it.readString() },
      reader.readDouble(RESPONSE_FIELDS[31]),
      reader.readDouble(RESPONSE_FIELDS[32]),
      reader.readString(RESPONSE_FIELDS[33]),
      reader.readInt(RESPONSE_FIELDS[34]),
      reader.readInt(RESPONSE_FIELDS[35]),
      reader.readString(RESPONSE_FIELDS[36]),
      reader.readList<String>(RESPONSE_FIELDS[37]) { it.readString() },
      reader.readList<String>(RESPONSE_FIELDS[38]) { it.readString() }?.map { it!! },
      reader.readObject<Images>(RESPONSE_FIELDS[39]) { Images(it) },
      reader.readList<Chapter>(RESPONSE_FIELDS[40]) { it.readObject<Chapter> { Chapter(it) } },
      reader.readObject<Series>(RESPONSE_FIELDS[41]) { Series(it) },
      reader.readObject<Movie>(RESPONSE_FIELDS[42]) { Movie(it) },
      reader.readObject<Special>(RESPONSE_FIELDS[43]) { Special(it) },
      reader.readObject<Progress>(RESPONSE_FIELDS[44]) { Progress(it) },
      reader.readObject<Episode>(RESPONSE_FIELDS[45]) { Episode(it) },
      reader.readInt(RESPONSE_FIELDS[46]),
      reader.readObject<DisplayMetadata1>(RESPONSE_FIELDS[47]) { DisplayMetadata1(it) },
      reader.readBoolean(RESPONSE_FIELDS[48]),
      reader.readList<String>(RESPONSE_FIELDS[49]) { it.readString() }
    )

    /**
     * Wraps invoke as a ResponseFieldMapper, so code that holds only a mapper can build a
     * VideoDetails from a reader.
     */
    fun Mapper(): ResponseFieldMapper<VideoDetails> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
