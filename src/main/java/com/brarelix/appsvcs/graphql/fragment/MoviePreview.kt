/*
 * Converts a Movie's MoviePreview fragment between a GraphQL response and nested Kotlin data
 * classes, in both directions. Each class has a companion invoke that reads its RESPONSE_FIELDS by
 * index from a ResponseReader, and a marshaller that writes the same indices back to a writer.
 * Selections that only spread another fragment (images, previewVideo) read __typename and then
 * give the same reader to a Fragments holder. Inline selections (primaryVideo and its images,
 * sizes and progress) get their own classes. Images and Images1 both stand for an images field,
 * but at different paths with different selections, so they are not interchangeable.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.ProgramType
import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class MoviePreview(
  val __typename: String = "Movie",
  val id: String,
  val title: String?,
  val programType: ProgramType?,
  val images: Images?,
  val primaryVideo: PrimaryVideo?,
  val previewVideo: PreviewVideo?,
  val description: String?,
  val shortDescription: String?,
  val longDescription: String?,
  val displayMetadata: DisplayMetadata?,
  val runtime: Double?
) : GraphqlFragment {
  /**
   * Indices 0 to 11 here match RESPONSE_FIELDS and the argument order of invoke. programType is
   * written as its rawValue string, which mirrors invoke reading it back as a plain string.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    writer.writeString(RESPONSE_FIELDS[2], this.title)
    writer.writeString(RESPONSE_FIELDS[3], this.programType?.rawValue)
    writer.writeObject(RESPONSE_FIELDS[4], this.images?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[5], this.primaryVideo?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[6], this.previewVideo?.marshaller())
    writer.writeString(RESPONSE_FIELDS[7], this.description)
    writer.writeString(RESPONSE_FIELDS[8], this.shortDescription)
    writer.writeString(RESPONSE_FIELDS[9], this.longDescription)
    writer.writeObject(RESPONSE_FIELDS[10], this.displayMetadata?.marshaller())
    writer.writeDouble(RESPONSE_FIELDS[11], this.runtime)
  }

  /**
   * Mirrors the top-level images selection, which holds only __typename and a spread of
   * ImagesPreview, so every other field comes through fragments.
   */
  data class Images(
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
         * The field has no type condition, and !! throws if ImagesPreview cannot be read, which
         * aborts reading the enclosing MoviePreview.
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
       * The same reader goes to Fragments, so ImagesPreview's fields are read from this images
       * object and not from a nested one.
       */
      operator fun invoke(reader: ResponseReader): Images = Images(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Images> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Mirrors the inline primaryVideo selection. Unlike Images and PreviewVideo, every field is
   * declared here directly, with no fragment spread.
   */
  data class PrimaryVideo(
    val __typename: String = "Video",
    val id: String,
    val videoType: String?,
    val isBehindWall: Boolean?,
    val duration: Int?,
    val genres: List<String>?,
    val images: Images1?,
    val progress: Progress?,
    val isClosedCaption: Boolean?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.videoType)
      writer.writeBoolean(RESPONSE_FIELDS[3], this.isBehindWall)
      writer.writeInt(RESPONSE_FIELDS[4], this.duration)
      // A null genres list is passed to writeList as is. When the list is present, each string is
      // written through listItemWriter in list order.
      writer.writeList(RESPONSE_FIELDS[5], this.genres) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeString(it) }
      }
      writer.writeObject(RESPONSE_FIELDS[6], this.images?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[7], this.progress?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[8], this.isClosedCaption)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("videoType", "videoType", null, true, null),
        ResponseField.forBoolean("isBehindWall", "isBehindWall", null, true, null),
        ResponseField.forInt("duration", "duration", null, true, null),
        ResponseField.forList("genres", "genres", null, true, null),
        ResponseField.forObject("images", "images", null, true, null),
        ResponseField.forObject("progress", "progress", null, true, null),
        ResponseField.forBoolean("isClosedCaption", "isClosedCaption", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): PrimaryVideo = PrimaryVideo(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readBoolean(RESPONSE_FIELDS[3]),
        reader.readInt(RESPONSE_FIELDS[4]),
        reader.readList<String>(RESPONSE_FIELDS[5]) { it.readString() }?.map { it!! },
        reader.readObject<Images1>(RESPONSE_FIELDS[6]) { Images1(it) },
        reader.readObject<Progress>(RESPONSE_FIELDS[7]) { Progress(it) },
        reader.readBoolean(RESPONSE_FIELDS[8])
      )

      fun Mapper(): ResponseFieldMapper<PrimaryVideo> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Holds primaryVideo.images, which selects sizes inline instead of spreading ImagesPreview. The
   * 1 suffix keeps it apart from Images in this scope.
   */
  data class Images1(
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

      operator fun invoke(reader: ResponseReader): Images1 = Images1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<Sizes>(RESPONSE_FIELDS[1]) { Sizes(it) }
      )

      fun Mapper(): ResponseFieldMapper<Images1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The reader matches the response name given in RESPONSE_FIELDS, not the Kotlin property name,
   * so renaming boxart_1188x904 in Kotlin alone would still read the same key.
   */
  data class Sizes(
    val __typename: String = "ImageSizes",
    val boxart_1188x904: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.boxart_1188x904)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("boxart_1188x904", "boxart_1188x904", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Sizes = Sizes(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Sizes> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Inside MoviePreview the name Progress resolves to this nested class and not to the
   * package-level Progress fragment. The two have the same fields but are distinct types, so
   * converting between them needs an explicit copy.
   */
  data class Progress(
    val __typename: String = "Progress",
    val id: String,
    val position: Double?,
    val runtime: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeDouble(RESPONSE_FIELDS[2], this.position)
      writer.writeDouble(RESPONSE_FIELDS[3], this.runtime)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forDouble("position", "position", null, true, null),
        ResponseField.forDouble("runtime", "runtime", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Progress = Progress(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readDouble(RESPONSE_FIELDS[2]),
        reader.readDouble(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Same shape as Images: only __typename is read directly, and the ProgramVideoPreview spread is
   * read from this same object through Fragments.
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
         * Unconditional fragment read, and !! makes a missing ProgramVideoPreview throw rather
         * than yield a null preview.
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

      operator fun invoke(reader: ResponseReader): PreviewVideo = PreviewVideo(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<PreviewVideo> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Only callToAction is selected here. The default __typename differs from
   * SeasonDetails.DisplayMetadata, which is a separate nested type.
   */
  data class DisplayMetadata(
    val __typename: String = "MovieDisplayMetadata",
    val callToAction: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.callToAction)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("callToAction", "callToAction", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): DisplayMetadata = DisplayMetadata(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<DisplayMetadata> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * The position of each entry is what marshaller and invoke use to refer to it. Inserting a
     * field in the middle means shifting every later index in both, and keeping the constructor
     * argument order aligned.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forEnum("programType", "programType", null, true, null),
      ResponseField.forObject("images", "images", null, true, null),
      ResponseField.forObject("primaryVideo", "primaryVideo", null, true, null),
      ResponseField.forObject("previewVideo", "previewVideo", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("shortDescription", "shortDescription", null, true, null),
      ResponseField.forString("longDescription", "longDescription", null, true, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null),
      ResponseField.forDouble("runtime", "runtime", null, true, null)
    )

    /**
     * The classes and RESPONSE_FIELDS in this type mirror this text field for field. Adding or
     * removing a selection here needs the matching class property, RESPONSE_FIELDS entry and read
     * and write steps changed together.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment MoviePreview on Movie {
        |  __typename
        |  id
        |  title
        |  programType
        |  images {
        |    __typename
        |    ...ImagesPreview
        |  }
        |  primaryVideo {
        |    __typename
        |    id
        |    videoType
        |    isBehindWall
        |    duration
        |    genres
        |    images {
        |      __typename
        |      sizes {
        |        __typename
        |        boxart_1188x904
        |      }
        |    }
        |    progress {
        |      __typename
        |      id
        |      position
        |      runtime
        |    }
        |    isClosedCaption
        |  }
        |  previewVideo {
        |    __typename
        |    ...ProgramVideoPreview
        |  }
        |  description
        |  shortDescription
        |  longDescription
        |  displayMetadata {
        |    __typename
        |    callToAction
        |  }
        |  runtime
        |}
        """.trimMargin()

    /**
     * programType is declared with forEnum but read as a string, then passed to
     * ProgramType.safeValueOf only when non-null, so an absent value stays null.
     */
    operator fun invoke(reader: ResponseReader): MoviePreview = MoviePreview(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readString(RESPONSE_FIELDS[2]),
      reader.readString(RESPONSE_FIELDS[3])?.let { ProgramType.safeValueOf(it) },
      reader.readObject<Images>(RESPONSE_FIELDS[4]) { Images(it) },
      reader.readObject<PrimaryVideo>(RESPONSE_FIELDS[5]) { PrimaryVideo(it) },
      reader.readObject<PreviewVideo>(RESPONSE_FIELDS[6]) { PreviewVideo(it) },
      reader.readString(RESPONSE_FIELDS[7]),
      reader.readString(RESPONSE_FIELDS[8]),
      reader.readString(RESPONSE_FIELDS[9]),
      reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[10]) { DisplayMetadata(it) },
      reader.readDouble(RESPONSE_FIELDS[11])
    )

    /**
     * Wraps invoke as a ResponseFieldMapper, so reading happens only when the runtime calls it
     * with a reader.
     */
    fun Mapper(): ResponseFieldMapper<MoviePreview> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
