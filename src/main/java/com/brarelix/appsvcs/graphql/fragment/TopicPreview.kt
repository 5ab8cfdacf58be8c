/*
 * Holds one topic's preview data, read from a GraphQL response and written back through Apollo's
 * reader and writer. The companion's invoke reads fields by index from RESPONSE_FIELDS and builds
 * the nested Images and DisplayMetadata objects. marshaller writes the same indices in the same
 * order, so each index must stay matched across both methods and the fragment text. Images has no
 * fields of its own besides __typename; its content is the ImagesPreview fragment, read from the
 * same reader.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class TopicPreview(
  val __typename: String = "Topic",
  val id: String,
  val title: String?,
  val images: Images?,
  val displayMetadata: DisplayMetadata?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    // id is declared as the ID custom type, so it goes through writeCustom and the field must be
    // cast to CustomTypeField. If index 1 stopped pointing at the forCustomType entry, the cast
    // would throw at runtime.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    writer.writeString(RESPONSE_FIELDS[2], this.title)
    writer.writeObject(RESPONSE_FIELDS[3], this.images?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], this.displayMetadata?.marshaller())
  }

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
         * readFragment passes the current reader to ImagesPreview's constructor. The !! turns a
         * null result into a NullPointerException, so a built Images always carries an
         * ImagesPreview.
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
       * Reads __typename first, then hands this same reader to Fragments. ImagesPreview's fields
       * are therefore taken from the images object itself, not from a nested one. A missing
       * __typename throws at the !!.
       */
      operator fun invoke(reader: ResponseReader): Images = Images(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Images> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class DisplayMetadata(
    val __typename: String = "TopicDisplayMetadata",
    val logline: String?,
    val videoCount: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.logline)
      writer.writeString(RESPONSE_FIELDS[2], this.videoCount)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("logline", "logline", null, true, null),
        ResponseField.forString("videoCount", "videoCount", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): DisplayMetadata = DisplayMetadata(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<DisplayMetadata> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * The order here is the order invoke reads and marshaller writes: 0 __typename, 1 id, 2 title,
     * 3 images, 4 displayMetadata. Inserting a field shifts every later index in both methods.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forObject("images", "images", null, true, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment TopicPreview on Topic {
        |  __typename
        |  id
        |  title
        |  images {
        |    __typename
        |    ...ImagesPreview
        |  }
        |  displayMetadata {
        |    __typename
        |    logline
        |    videoCount
        |  }
        |}
        """.trimMargin()

    /**
     * __typename and id are unwrapped with !!, so a response lacking either one throws. The
     * constructor default "Topic" is never used on this path, because the value that was read is
     * always passed.
     */
    operator fun invoke(reader: ResponseReader): TopicPreview = TopicPreview(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readString(RESPONSE_FIELDS[2]),
      reader.readObject<Images>(RESPONSE_FIELDS[3]) { Images(it) },
      reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[4]) { DisplayMetadata(it) }
    )

    fun Mapper(): ResponseFieldMapper<TopicPreview> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
