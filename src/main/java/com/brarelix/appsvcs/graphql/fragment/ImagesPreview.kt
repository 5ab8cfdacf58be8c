/*
 * Maps the ImagesPreview GraphQL fragment between a response and Kotlin objects. The companion
 * invoke reads __typename and the optional sizes object through a ResponseReader and hands sizes
 * to Sizes.invoke. marshaller writes the same fields back in the same order. Each class keeps a
 * private RESPONSE_FIELDS array whose indices tie its reader and its writer together, so an entry
 * moved in the array must also be moved in both methods. FRAGMENT_DEFINITION holds the fragment
 * text whose selections these arrays mirror.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ImagesPreview(
  val __typename: String = "Images",
  val sizes: Sizes?
) : GraphqlFragment {
  /**
   * Writes __typename first and then sizes. When sizes is null, the ?. call passes null to
   * writeObject in place of a nested marshaller.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeObject(RESPONSE_FIELDS[1], this.sizes?.marshaller())
  }

  /**
   * Holds the seven optional size entries of the sizes selection, each tied to its RESPONSE_FIELDS
   * index. For example, index 6 carries boxart_1188x904 in both marshaller and invoke, so the two
   * methods must list the fields in the same order as the array.
   */
  data class Sizes(
    val __typename: String = "ImageSizes",
    val featured_16x9: String?,
    val no_title_16x9: String?,
    val priority_feature_title_logo: String?,
    val video_16x9: String?,
    val primary_16x9: String?,
    val boxart_1188x904: String?,
    val priority_feature_16x9: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.featured_16x9)
      writer.writeString(RESPONSE_FIELDS[2], this.no_title_16x9)
      writer.writeString(RESPONSE_FIELDS[3], this.priority_feature_title_logo)
      writer.writeString(RESPONSE_FIELDS[4], this.video_16x9)
      writer.writeString(RESPONSE_FIELDS[5], this.primary_16x9)
      writer.writeString(RESPONSE_FIELDS[6], this.boxart_1188x904)
      writer.writeString(RESPONSE_FIELDS[7], this.priority_feature_16x9)
    }

    companion object {
      /**
       * Only __typename is declared non-optional (fourth argument false). The seven size fields
       * are declared optional, which matches their nullable properties.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("featured_16x9", "featured_16x9", null, true, null),
        ResponseField.forString("no_title_16x9", "no_title_16x9", null, true, null),
        ResponseField.forString("priority_feature_title_logo", "priority_feature_title_logo", null, true, null),
        ResponseField.forString("video_16x9", "video_16x9", null, true, null),
        ResponseField.forString("primary_16x9", "primary_16x9", null, true, null),
        ResponseField.forString("boxart_1188x904", "boxart_1188x904", null, true, null),
        ResponseField.forString("priority_feature_16x9", "priority_feature_16x9", null, true, null)
      )

      /**
       * The !! on __typename throws a NullPointerException if the response lacks it. The other
       * seven reads pass null straight into the nullable properties.
       */
      operator fun invoke(reader: ResponseReader): Sizes = Sizes(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5]),
        reader.readString(RESPONSE_FIELDS[6]),
        reader.readString(RESPONSE_FIELDS[7])
      )

      fun Mapper(): ResponseFieldMapper<Sizes> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forObject("sizes", "sizes", null, true, null)
    )

    /**
     * trimMargin strips each line up to and including its leading '|', so the text begins at
     * "fragment ImagesPreview on Images".
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ImagesPreview on Images {
        |  __typename
        |  sizes {
        |    __typename
        |    featured_16x9
        |    no_title_16x9
        |    priority_feature_title_logo
        |    video_16x9
        |    primary_16x9
        |    boxart_1188x904
        |    priority_feature_16x9
        |  }
        |}
        """.trimMargin()

    /**
     * readObject calls the Sizes lambda with a reader on the nested object. A null sizes in the
     * response gives null here without building a Sizes.
     */
    operator fun invoke(reader: ResponseReader): ImagesPreview = ImagesPreview(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readObject<Sizes>(RESPONSE_FIELDS[1]) { Sizes(it) }
    )

    fun Mapper(): ResponseFieldMapper<ImagesPreview> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
