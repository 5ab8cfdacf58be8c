/*
 * Maps a Special object from a GraphQL response into Kotlin values and writes them back in the
 * same shape. It uses the same split as SeriesPreview: the companion invoke walks RESPONSE_FIELDS
 * by index, marshaller writes by those same indexes, and each nested class owns its own table.
 * Beyond strings and objects it handles a list of strings (genres) and an enum (programType)
 * converted through ProgramType. Images, PrimaryVideo and PreviewVideo select only __typename
 * directly; their content comes from ImagesPreview or ProgramVideoPreview fragments read from the
 * enclosing object's reader.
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
 * Only __typename and id are required. genres may be null, but when it is present invoke forces
 * every item with !!, so the list never holds a null entry.
 */
data class SpecialPreview(
  val __typename: String = "Special",
  val id: String,
  val title: String?,
  val description: String?,
  val shortDescription: String?,
  val longDescription: String?,
  val genres: List<String>?,
  val programType: ProgramType?,
  val images: Images?,
  val primaryVideo: PrimaryVideo?,
  val previewVideo: PreviewVideo?,
  val displayMetadata: DisplayMetadata?,
  val runtime: Double?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    writer.writeString(RESPONSE_FIELDS[2], this.title)
    writer.writeString(RESPONSE_FIELDS[3], this.description)
    writer.writeString(RESPONSE_FIELDS[4], this.shortDescription)
    writer.writeString(RESPONSE_FIELDS[5], this.longDescription)
    // Each genre is written as a string item. The ?. in the lambda guards a null list, so the
    // lambda itself cannot throw.
    writer.writeList(RESPONSE_FIELDS[6], this.genres) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeString(it) }
    }
    // The enum goes out as its rawValue string. That is the same form invoke reads back with
    // readString and converts through ProgramType.safeValueOf.
    writer.writeString(RESPONSE_FIELDS[7], this.programType?.rawValue)
    writer.writeObject(RESPONSE_FIELDS[8], this.images?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[9], this.primaryVideo?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[10], this.previewVideo?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[11], this.displayMetadata?.marshaller())
    writer.writeDouble(RESPONSE_FIELDS[12], this.runtime)
  }

  /**
   * Selects only __typename directly; its content is the ImagesPreview fragment, which shares this
   * object's reader and writer.
   */
  data class Images(
    val __typename: String = "Images",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Fragment fields go into this same writer, next to __typename, rather than into a nested
      // object.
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
         * The !! makes a null ImagesPreview a parse failure, so an Images value is either absent
         * altogether or carries the whole fragment.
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

      operator fun invoke(reader: ResponseReader): Images = Images(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Images> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Has the same shape as PreviewVideo: a "Video" typename plus a ProgramVideoPreview fragment.
   * The two are kept as separate types, each with its own field table.
   */
  data class PrimaryVideo(
    val __typename: String = "Video",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Writes the fragment's fields into the writer that already holds __typename.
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
         * Reads ProgramVideoPreview from the reader shared with the enclosing PrimaryVideo. The !!
         * means a primaryVideo object without the fragment fails the whole SpecialPreview read.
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
       * Hands the same reader to Fragments, because the fragment's fields live in this object and
       * not one level down.
       */
      operator fun invoke(reader: ResponseReader): PrimaryVideo = PrimaryVideo(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<PrimaryVideo> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Parsed exactly like PrimaryVideo, but stored under the previewVideo field, so the two videos
   * of a Special never share an instance.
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
         * The same !! rule as in PrimaryVideo applies: a present previewVideo must carry the full
         * fragment.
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
   * Differs from the display metadata of a Series by its "SpecialDisplayMetadata" typename and by
   * holding only callToAction.
   */
  data class DisplayMetadata(
    val __typename: String = "SpecialDisplayMetadata",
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
     * Entry 6 is built with forList and entry 7 with forEnum, and marshaller and invoke both rely
     * on those kinds sitting at exactly these indexes. Only __typename and id are marked
     * non-optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("shortDescription", "shortDescription", null, true, null),
      ResponseField.forString("longDescription", "longDescription", null, true, null),
      ResponseField.forList("genres", "genres", null, true, null),
      ResponseField.forEnum("programType", "programType", null, true, null),
      ResponseField.forObject("images", "images", null, true, null),
      ResponseField.forObject("primaryVideo", "primaryVideo", null, true, null),
      ResponseField.forObject("previewVideo", "previewVideo", null, true, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null),
      ResponseField.forDouble("runtime", "runtime", null, true, null)
    )

    /**
     * genres and programType are selected as scalars with no sub-fields, which matches their list
     * and enum entries in RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment SpecialPreview on Special {
        |  __typename
        |  id
        |  title
        |  description
        |  shortDescription
        |  longDescription
        |  genres
        |  programType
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
        |  displayMetadata {
        |    __typename
        |    callToAction
        |  }
        |  runtime
        |}
        """.trimMargin()

    /**
     * Reads thirteen fields in table order. The image and video objects go through readObject
     * lambdas that call the nested invoke functions, so their fragments are parsed here too.
     */
    operator fun invoke(reader: ResponseReader): SpecialPreview = SpecialPreview(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readString(RESPONSE_FIELDS[2]),
      reader.readString(RESPONSE_FIELDS[3]),
      reader.readString(RESPONSE_FIELDS[4]),
      reader.readString(RESPONSE_FIELDS[5]),
      reader.readList<String>(RESPONSE_FIELDS[6]) { it.readString() }?.map { it!! },
      reader.readString(RESPONSE_FIELDS[7])?.let { ProgramType.safeValueOf(it) },
      reader.readObject<Images>(RESPONSE_FIELDS[8]) { Images(it) },
      reader.readObject<PrimaryVideo>(RESPONSE_FIELDS[9]) { PrimaryVideo(it) },
      reader.readObject<PreviewVideo>(RESPONSE_FIELDS[10]) { PreviewVideo(it) },
      reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[11]) { DisplayMetadata(it) },
      reader.readDouble(RESPONSE_FIELDS[12])
    )

    /**
     * Wraps invoke for callers that need a ResponseFieldMapper rather than a function.
     */
    fun Mapper(): ResponseFieldMapper<SpecialPreview> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
