/*
 * Maps one Video object in a GraphQL response to typed Kotlin values and back, following the
 * VideoPreview selection kept in FRAGMENT_DEFINITION. Reading starts at the companion
 * invoke(reader). It pulls each top-level field through its entry in RESPONSE_FIELDS and hands
 * each nested object to the companion invoke of the matching nested class, while marshaller()
 * walks the same entries to write values back. Every class keeps its own private RESPONSE_FIELDS
 * array, and the index used in marshaller() and invoke() must name the same entry. That means the
 * array order, the constructor order and both methods have to change together. Images, Images1,
 * Images2 and Images3 each delegate to a nested Fragments class that reads and writes the
 * ImagesPreview fragment on the same JSON object.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The reader forces only __typename and id to be non-null, and every other property may be null
 * when the response leaves it null. The __typename default matters only when an instance is built
 * by hand, because invoke always passes the value read from the response.
 */
data class VideoPreview(
  val __typename: String = "Video",
  val id: String,
  val videoType: String?,
  val title: String?,
  val description: String?,
  val ppl_id: List<String?>?,
  val isBehindWall: Boolean?,
  val duration: Int?,
  val endCreditsStartTime: Int?,
  val tvSeasonNumber: Int?,
  val tvSeasonEpisodeNumber: Int?,
  val genres: List<String>?,
  val images: Images?,
  val series: Series?,
  val movie: Movie?,
  val special: Special?,
  val progress: Progress?,
  val episode: Episode?,
  val displayMetadata: DisplayMetadata1?,
  val isClosedCaption: Boolean?
) : GraphqlFragment {
  /**
   * Writes the properties at the same indices that invoke reads them from. For example, index 7 is
   * the duration entry, so writing another property at index 7 would put that value under the
   * duration key.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    // The cast holds because entry 1 is built with forCustomType and CustomType.ID. Changing that
    // entry to another factory would make this cast throw ClassCastException, both here and in
    // invoke.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    writer.writeString(RESPONSE_FIELDS[2], this.videoType)
    writer.writeString(RESPONSE_FIELDS[3], this.title)
    writer.writeString(RESPONSE_FIELDS[4], this.description)
    // ppl_id holds String? items, so null items are passed to the item writer as they are. The
    // safe call on value skips the loop when the whole list is null.
    writer.writeList(RESPONSE_FIELDS[5], this.ppl_id) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeString(it) }
    }
    writer.writeBoolean(RESPONSE_FIELDS[6], this.isBehindWall)
    writer.writeInt(RESPONSE_FIELDS[7], this.duration)
    writer.writeInt(RESPONSE_FIELDS[8], this.endCreditsStartTime)
    writer.writeInt(RESPONSE_FIELDS[9], this.tvSeasonNumber)
    writer.writeInt(RESPONSE_FIELDS[10], this.tvSeasonEpisodeNumber)
    // Unlike ppl_id, genres holds only non-null Strings, which matches the reader, because invoke
    // rejects a null item in this list.
    writer.writeList(RESPONSE_FIELDS[11], this.genres) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeString(it) }
    }
    // Each nested object supplies its own marshaller, and the safe call yields a null marshaller
    // when the property is null, so absent nested objects need no separate branch.
    writer.writeObject(RESPONSE_FIELDS[12], this.images?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[13], this.series?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[14], this.movie?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[15], this.special?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[16], this.progress?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[17], this.episode?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[18], this.displayMetadata?.marshaller())
    writer.writeBoolean(RESPONSE_FIELDS[19], this.isClosedCaption)
  }

  /**
   * Wraps the top-level images object, whose only own field is __typename, while the rest of its
   * content is the ImagesPreview fragment kept in fragments.
   */
  data class Images(
    val __typename: String = "Images",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragment is written into the same writer rather than as a child object, because its
      // fields sit beside __typename in the same JSON object.
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val imagesPreview: ImagesPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.imagesPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads ImagesPreview from the current object. The !! turns a null result into a
         * NullPointerException, so a built Fragments always carries an ImagesPreview.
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
       * Reads __typename through the first entry, then passes the same reader to Fragments, which
       * reads the fragment fields from this object and not from a child.
       */
      operator fun invoke(reader: ResponseReader): Images = Images(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Images> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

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
       * id is forced with !! because its entry is not optional, so a response with a null series
       * id fails here with NullPointerException, while a null title stays null.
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
   * Movie, Special and Episode each use their own images class (Images1, Images2, Images3),
   * although all four image classes have the same shape and read the same fragment.
   */
  data class Movie(
    val __typename: String = "Movie",
    val id: String,
    val images: Images1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeObject(RESPONSE_FIELDS[2], this.images?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("images", "images", null, true, null)
      )

      /**
       * images is optional, so the result may be null, and the lambda turns the nested object's
       * reader into Images1.
       */
      operator fun invoke(reader: ResponseReader): Movie = Movie(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readObject<Images1>(RESPONSE_FIELDS[2]) { Images1(it) }
      )

      fun Mapper(): ResponseFieldMapper<Movie> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Images1(
    val __typename: String = "Images",
    val fragments: Fragments
  ) {
    /**
     * Works like Images: __typename is written first, then the ImagesPreview fragment goes into
     * the same writer.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val imagesPreview: ImagesPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.imagesPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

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

      operator fun invoke(reader: ResponseReader): Images1 = Images1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Images1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Special(
    val __typename: String = "Special",
    val id: String,
    val images: Images2?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeObject(RESPONSE_FIELDS[2], this.images?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("images", "images", null, true, null)
      )

      /**
       * Same reading pattern as Movie, with Images2 for the nested images object.
       */
      operator fun invoke(reader: ResponseReader): Special = Special(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readObject<Images2>(RESPONSE_FIELDS[2]) { Images2(it) }
      )

      fun Mapper(): ResponseFieldMapper<Special> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Images2(
    val __typename: String = "Images",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val imagesPreview: ImagesPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.imagesPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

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

      operator fun invoke(reader: ResponseReader): Images2 = Images2(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Images2> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * This nested Progress has the same simple name as the fragment class
   * com.brarelix.appsvcs.graphql.fragment.Progress, so inside it the fragment has to be named by
   * its full path.
   */
  data class Progress(
    val __typename: String = "Progress",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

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
         * A bare Progress(it) here would resolve to the enclosing wrapper class and its invoke,
         * which returns the wrong type for the fragment-typed property, so the full package name
         * is required.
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

      operator fun invoke(reader: ResponseReader): Progress = Progress(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Episode carries its own displayMetadata of type EpisodeDisplayMetadata, which has only
   * seasonEpisode and is separate from the video-level DisplayMetadata1.
   */
  data class Episode(
    val __typename: String = "Episode",
    val id: String,
    val title: String?,
    val displayMetadata: DisplayMetadata?,
    val images: Images3?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.title)
      // The safe calls write null marshallers for a missing displayMetadata or images, in the
      // order of entries 3 and 4.
      writer.writeObject(RESPONSE_FIELDS[3], this.displayMetadata?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[4], this.images?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null),
        ResponseField.forObject("images", "images", null, true, null)
      )

      /**
       * Reads the five entries in array order, and only __typename and id are forced non-null with
       * !!.
       */
      operator fun invoke(reader: ResponseReader): Episode = Episode(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[3]) { DisplayMetadata(it) },
        reader.readObject<Images3>(RESPONSE_FIELDS[4]) { Images3(it) }
      )

      fun Mapper(): ResponseFieldMapper<Episode> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class DisplayMetadata(
    val __typename: String = "EpisodeDisplayMetadata",
    val seasonEpisode: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.seasonEpisode)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("seasonEpisode", "seasonEpisode", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): DisplayMetadata = DisplayMetadata(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<DisplayMetadata> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Images3(
    val __typename: String = "Images",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val imagesPreview: ImagesPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.imagesPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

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

      operator fun invoke(reader: ResponseReader): Images3 = Images3(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Images3> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds the video-level display metadata read at index 18 of the outer array. Its __typename
   * default is VideoDisplayMetadata, unlike DisplayMetadata's EpisodeDisplayMetadata.
   */
  data class DisplayMetadata1(
    val __typename: String = "VideoDisplayMetadata",
    val durationSkipSecs: Int?,
    val callToAction: String?,
    val seasonEpisode: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this.durationSkipSecs)
      writer.writeString(RESPONSE_FIELDS[2], this.callToAction)
      writer.writeString(RESPONSE_FIELDS[3], this.seasonEpisode)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("durationSkipSecs", "durationSkipSecs", null, true, null),
        ResponseField.forString("callToAction", "callToAction", null, true, null),
        ResponseField.forString("seasonEpisode", "seasonEpisode", null, true, null)
      )

      /**
       * durationSkipSecs comes from readInt on an optional entry, so it stays null when the
       * response has null there.
       */
      operator fun invoke(reader: ResponseReader): DisplayMetadata1 = DisplayMetadata1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readInt(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<DisplayMetadata1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * The order fixes the indices that marshaller() and invoke() use: 0 is __typename, 1 is id, 5
     * is ppl_id, 11 is genres, 12 to 18 are the nested objects, and 19 is isClosedCaption. The
     * fourth argument marks the field optional, and only entries 0 and 1 pass false.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("videoType", "videoType", null, true, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forList("ppl_id", "ppl_id", null, true, null),
      ResponseField.forBoolean("isBehindWall", "isBehindWall", null, true, null),
      ResponseField.forInt("duration", "duration", null, true, null),
      ResponseField.forInt("endCreditsStartTime", "endCreditsStartTime", null, true, null),
      ResponseField.forInt("tvSeasonNumber", "tvSeasonNumber", null, true, null),
      ResponseField.forInt("tvSeasonEpisodeNumber", "tvSeasonEpisodeNumber", null, true, null),
      ResponseField.forList("genres", "genres", null, true, null),
      ResponseField.forObject("images", "images", null, true, null),
      ResponseField.forObject("series", "series", null, true, null),
      ResponseField.forObject("movie", "movie", null, true, null),
      ResponseField.forObject("special", "special", null, true, null),
      ResponseField.forObject("progress", "progress", null, true, null),
      ResponseField.forObject("episode", "episode", null, true, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null),
      ResponseField.forBoolean("isClosedCaption", "isClosedCaption", null, true, null)
    )

    /**
     * trimMargin strips each line up to and including the bar, which leaves the fragment's GraphQL
     * selection. Every field selected here has an entry in some RESPONSE_FIELDS array, so adding a
     * field means editing this text, that array, the constructor, invoke and marshaller together.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment VideoPreview on Video {
        |  __typename
        |  id
        |  videoType
        |  title
        |  description
        |  ppl_id
        |  isBehindWall
        |  duration
        |  endCreditsStartTime
        |  tvSeasonNumber
        |  tvSeasonEpisodeNumber
        |  genres
        |  images {
        |    __typename
        |    ...ImagesPreview
        |  }
        |  series {
        |    __typename
        |    id
        |    title
        |  }
        |  movie {
        |    __typename
        |    id
        |    images {
        |      __typename
        |      ...ImagesPreview
        |    }
        |  }
        |  special {
        |    __typename
        |    id
        |    images {
        |      __typename
        |      ...ImagesPreview
        |    }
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
        |      seasonEpisode
        |    }
        |    images {
        |      __typename
        |      ...ImagesPreview
        |    }
        |  }
        |  displayMetadata {
        |    __typename
        |    durationSkipSecs
        |    callToAction
        |    seasonEpisode
        |  }
        |  isClosedCaption
        |}
        """.trimMargin()

    /**
     * Builds the preview in one pass, with arguments in constructor order, and a null __typename
     * or id throws NullPointerException. For genres, readList yields List<String?> and map { it!!
     * } rejects null items. For example, ["Drama", null] throws under genres, while the same list
     * under ppl_id is kept with its null.
     */
    operator fun invoke(reader: ResponseReader): VideoPreview = VideoPreview(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readString(RESPONSE_FIELDS[2]),
      reader.readString(RESPONSE_FIELDS[3]),
      reader.readString(RESPONSE_FIELDS[4]),
      reader.readList<String>(RESPONSE_FIELDS[5]) { it.readString() },
      reader.readBoolean(RESPONSE_FIELDS[6]),
      reader.readInt(RESPONSE_FIELDS[7]),
      reader.readInt(RESPONSE_FIELDS[8]),
      reader.readInt(RESPONSE_FIELDS[9]),
      reader.readInt(RESPONSE_FIELDS[10]),
      reader.readList<String>(RESPONSE_FIELDS[11]) { it.readString() }?.map { it!! },
      reader.readObject<Images>(RESPONSE_FIELDS[12]) { Images(it) },
      reader.readObject<Series>(RESPONSE_FIELDS[13]) { Series(it) },
      reader.readObject<Movie>(RESPONSE_FIELDS[14]) { Movie(it) },
      reader.readObject<Special>(RESPONSE_FIELDS[15]) { Special(it) },
      reader.readObject<Progress>(RESPONSE_FIELDS[16]) { Progress(it) },
      reader.readObject<Episode>(RESPONSE_FIELDS[17]) { Episode(it) },
      reader.readObject<DisplayMetadata1>(RESPONSE_FIELDS[18]) { DisplayMetadata1(it) },
      reader.readBoolean(RESPONSE_FIELDS[19])
    )

    /**
     * Wraps invoke as a ResponseFieldMapper so the fragment can be parsed wherever a mapper object
     * is expected.
     */
    fun Mapper(): ResponseFieldMapper<VideoPreview> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
