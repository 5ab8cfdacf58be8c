/*
 * Converts the EpisodePreview GraphQL fragment on Episode, a smaller episode selection, between
 * Apollo's reader and writer and a data class. The companion invoke(reader) reads the fifteen
 * top-level fields by RESPONSE_FIELDS index and builds nested objects through their own invoke
 * functions. marshaller() writes them back at the same indexes. Image data in both series.images
 * and the top-level images comes from the ImagesPreview fragment, and both video objects take
 * their content from ProgramVideoPreview. The GraphQL text in FRAGMENT_DEFINITION, the field
 * arrays, invoke and marshaller must stay in step.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.ProgramType
import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Unlike EpisodeDetails, description is the last constructor parameter and the last
 * RESPONSE_FIELDS entry, so anything relying on positions must use index 14 for it. __typename and
 * id are the only values that can't be null.
 */
data class EpisodePreview(
  val __typename: String = "Episode",
  val id: String,
  val title: String?,
  val genres: List<String>?,
  val shortDescription: String?,
  val longDescription: String?,
  val tvSeasonNumber: Int?,
  val tvSeasonEpisodeNumber: Int?,
  val programType: ProgramType?,
  val series: Series?,
  val displayMetadata: DisplayMetadata?,
  val images: Images1?,
  val primaryVideo: PrimaryVideo?,
  val previewVideo: PreviewVideo?,
  val description: String?
) : GraphqlFragment {
  /**
   * Emits the properties in RESPONSE_FIELDS order. id is written as a custom-typed value through
   * the cast of entry 1, which holds only while that entry is built with forCustomType.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    writer.writeString(RESPONSE_FIELDS[2], this.title)
    // A null genres list skips the forEach; otherwise the strings are written in order.
    writer.writeList(RESPONSE_FIELDS[3], this.genres) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeString(it) }
    }
    writer.writeString(RESPONSE_FIELDS[4], this.shortDescription)
    writer.writeString(RESPONSE_FIELDS[5], this.longDescription)
    writer.writeInt(RESPONSE_FIELDS[6], this.tvSeasonNumber)
    writer.writeInt(RESPONSE_FIELDS[7], this.tvSeasonEpisodeNumber)
    // programType is written as rawValue, the string form that invoke later maps back with
    // ProgramType.safeValueOf.
    writer.writeString(RESPONSE_FIELDS[8], this.programType?.rawValue)
    writer.writeObject(RESPONSE_FIELDS[9], this.series?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[10], this.displayMetadata?.marshaller())
    // images here is the Images1 type, while series.images uses Images. Both are written through
    // their own marshaller with the same layout.
    writer.writeObject(RESPONSE_FIELDS[11], this.images?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[12], this.primaryVideo?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[13], this.previewVideo?.marshaller())
    // description comes last, at index 14, after the nested objects.
    writer.writeString(RESPONSE_FIELDS[14], this.description)
  }

  /**
   * Series in this fragment also carries images, so it has four fields where the EpisodeDetails
   * Series has three.
   */
  data class Series(
    val __typename: String = "Series",
    val id: String,
    val title: String?,
    val images: Images?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.title)
      // Nested images are written with the Images marshaller, or with a null marshaller when the
      // series has no images.
      writer.writeObject(RESPONSE_FIELDS[3], this.images?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("images", "images", null, true, null)
      )

      /**
       * Reads the series with its own four-entry array. A null __typename or id throws from the
       * !!, and images becomes null when the response has no images object.
       */
      operator fun invoke(reader: ResponseReader): Series = Series(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readObject<Images>(RESPONSE_FIELDS[3]) { Images(it) }
      )

      /**
       * Lets Apollo build a Series from a reader through invoke.
       */
      fun Mapper(): ResponseFieldMapper<Series> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Images under series: __typename plus the ImagesPreview fragment that carries the image fields.
   */
  data class Images(
    val __typename: String = "Images",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Writes the ImagesPreview fields into the same writer after __typename, so they are
      // flattened into the images object instead of nested under a key.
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
         * The ImagesPreview result is forced non-null; an images object that yields no fragment
         * ends the parse with NullPointerException.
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
       * Passes the reader it was given straight to Fragments, so the fragment reads the same
       * images object that supplied __typename.
       */
      operator fun invoke(reader: ResponseReader): Images = Images(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Images> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Text shown with the episode. Every field except __typename may be null, and each passes
   * through as read.
   */
  data class DisplayMetadata(
    val __typename: String = "EpisodeDisplayMetadata",
    val pubDateMsg: String?,
    val seasonEpisode: String?,
    val callToAction: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.pubDateMsg)
      writer.writeString(RESPONSE_FIELDS[2], this.seasonEpisode)
      writer.writeString(RESPONSE_FIELDS[3], this.callToAction)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("pubDateMsg", "pubDateMsg", null, true, null),
        ResponseField.forString("seasonEpisode", "seasonEpisode", null, true, null),
        ResponseField.forString("callToAction", "callToAction", null, true, null)
      )

      /**
       * __typename is the only assertion here, so an object whose three texts are all null still
       * gives an instance.
       */
      operator fun invoke(reader: ResponseReader): DisplayMetadata = DisplayMetadata(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<DisplayMetadata> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The episode's own top-level images. Its fields and ImagesPreview backing match Images, but it
   * is a distinct type, so values of the two are not interchangeable without conversion.
   */
  data class Images1(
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

        /**
         * Same rule as Images.Fragments: no ImagesPreview means a NullPointerException from the
         * !!.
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
       * Reads __typename and then the fragment from the same reader, building an Images1 for the
       * episode's own images field.
       */
      operator fun invoke(reader: ResponseReader): Images1 = Images1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Images1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Video selected as primaryVideo; beyond __typename, its content is the ProgramVideoPreview
   * fragment.
   */
  data class PrimaryVideo(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Flattens the ProgramVideoPreview fields into this writer after __typename.
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val programVideoPreview: ProgramVideoPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.programVideoPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment must yield a ProgramVideoPreview; a null result throws from the !! and
         * stops the episode parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<ProgramVideoPreview>(RESPONSE_FIELDS[0]) { ProgramVideoPreview(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PrimaryVideo = PrimaryVideo(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<PrimaryVideo> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Video selected as previewVideo. It is built exactly like PrimaryVideo and backed by the same
   * ProgramVideoPreview fragment, yet it is a separate type.
   */
  data class PreviewVideo(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val programVideoPreview: ProgramVideoPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.programVideoPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * As in PrimaryVideo.Fragments, a missing ProgramVideoPreview throws instead of producing
         * a partial object.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<ProgramVideoPreview>(RESPONSE_FIELDS[0]) { ProgramVideoPreview(it) }!!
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
       * Hands the same reader to Fragments after reading __typename, so the fragment reads this
       * previewVideo object.
       */
      operator fun invoke(reader: ResponseReader): PreviewVideo = PreviewVideo(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<PreviewVideo> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Fifteen entries, 0 to 14, matching the constructor order. The optional flag (the fourth
     * argument) is false only for __typename and id, which invoke asserts with !!.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forList("genres", "genres", null, true, null),
      ResponseField.forString("shortDescription", "shortDescription", null, true, null),
      ResponseField.forString("longDescription", "longDescription", null, true, null),
      ResponseField.forInt("tvSeasonNumber", "tvSeasonNumber", null, true, null),
      ResponseField.forInt("tvSeasonEpisodeNumber", "tvSeasonEpisodeNumber", null, true, null),
      ResponseField.forEnum("programType", "programType", null, true, null),
      ResponseField.forObject("series", "series", null, true, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null),
      ResponseField.forObject("images", "images", null, true, null),
      ResponseField.forObject("primaryVideo", "primaryVideo", null, true, null),
      ResponseField.forObject("previewVideo", "previewVideo", null, true, null),
      ResponseField.forString("description", "description", null, true, null)
    )

    /**
     * The query text sent for this fragment, with margins removed by trimMargin. It spreads
     * ImagesPreview twice and ProgramVideoPreview twice, so those definitions have to accompany it
     * in the request; GraphQL rejects a document that spreads an undefined fragment.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment EpisodePreview on Episode {
        |  __typename
        |  id
        |  title
        |  genres
        |  shortDescription
        |  longDescription
        |  tvSeasonNumber
        |  tvSeasonEpisodeNumber
        |  programType
        |  series {
        |    __typename
        |    id
        |    title
        |    images {
        |      __typename
        |      ...ImagesPreview
        |    }
        |  }
        |  displayMetadata {
        |    __typename
        |    pubDateMsg
        |    seasonEpisode
        |    callToAction
        |  }
        |  images {
        |    __typename
        |    ...ImagesPreview
        |  }
        |  primaryVideo {
        |    __typename
        |    ...ProgramVideoPreview
        |  }
        |  previewVideo {
        |    __typename
        |    ...ProgramVideoPreview
        |  }
        |  description
        |}
        """.trimMargin()

    /**
     * Builds the preview positionally from the RESPONSE_FIELDS indexes, so the arguments must
     * follow the constructor order, with description read last at index 14. genres keeps a null
     * list as null but throws on a null element. programType stays null when its string is
     * missing, because the let block is skipped.
     */
    operator fun invoke(reader: ResponseReader): EpisodePreview = EpisodePreview(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readString(RESPONSE_FIELDS[2]),
      reader.readList<String>(RESPONSE_FIELDS[3]) { it.readString() }?.map { it!! },
      reader.readString(RESPONSE_FIELDS[4]),
      reader.readString(RESPONSE_FIELDS[5]),
      reader.readInt(RESPONSE_FIELDS[6]),
      reader.readInt(RESPONSE_FIELDS[7]),
      reader.readString(RESPONSE_FIELDS[8])?.let { ProgramType.safeValueOf(it) },
      reader.readObject<Series>(RESPONSE_FIELDS[9]) { Series(it) },
      reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[10]) { DisplayMetadata(it) },
      reader.readObject<Images1>(RESPONSE_FIELDS[11]) { Images1(it) },
      reader.readObject<PrimaryVideo>(RESPONSE_FIELDS[12]) { PrimaryVideo(it) },
      reader.readObject<PreviewVideo>(RESPONSE_FIELDS[13]) { PreviewVideo(it) },
      reader.readString(RESPONSE_FIELDS[14])
    )

    /**
     * Exposes invoke as a ResponseFieldMapper for Apollo.
     */
    fun Mapper(): ResponseFieldMapper<EpisodePreview> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
