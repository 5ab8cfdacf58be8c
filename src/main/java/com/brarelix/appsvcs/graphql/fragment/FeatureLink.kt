/*
 * Converts one GraphQL fragment, including a nested image object, between Apollo's response reader
 * and writer and an immutable Kotlin data class. The companion invoke, or the Mapper that wraps
 * it, reads each field by its position in RESPONSE_FIELDS. marshaller writes the same fields back
 * using the same indices. The constructor parameters, RESPONSE_FIELDS, FRAGMENT_DEFINITION and
 * both the read and write paths must stay aligned, so a field added to one must be added to all.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class FeatureLink(
  val __typename: String = "FeatureLink",
  val title: String?,
  val image_url: Image_url?,
  val call_to_action: String?,
  val call_to_action_override_long: String?,
  val button_text: String?,
  val external_url: String?,
  val subheading: String?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], title)
    // A null image_url reaches the writer as a null object, because the nested marshaller is only
    // built when the value is present.
    writer.writeObject(RESPONSE_FIELDS[2], image_url?.marshaller())
    writer.writeString(RESPONSE_FIELDS[3], call_to_action)
    writer.writeString(RESPONSE_FIELDS[4], call_to_action_override_long)
    writer.writeString(RESPONSE_FIELDS[5], button_text)
    writer.writeString(RESPONSE_FIELDS[6], external_url)
    writer.writeString(RESPONSE_FIELDS[7], subheading)
  }

  data class Image_url(
    val __typename: String = "FeatureImageURL",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      /**
       * This is the nested object's own field table, separate from the outer one: index 0 is
       * __typename, which is non-optional (false), and index 1 is url, which is optional (true).
       */
      private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null,
          false, null), ResponseField.forString("url", "url", null, true, null))

      operator fun invoke(reader: ResponseReader): Image_url {
        // The !! throws if the reader yields null here, so a response missing __typename fails
        // instead of producing a partial object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image_url(
            __typename = __typename,
            url = url
        )
      }

      fun Mapper(): ResponseFieldMapper<Image_url> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * trimMargin strips each line up to and including its '|', leaving the fragment text; the
     * fields listed here should match RESPONSE_FIELDS.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment FeatureLink on FeatureLink {
        |  __typename
        |  title
        |  image_url {
        |    __typename
        |    url
        |  }
        |  call_to_action
        |  call_to_action_override_long
        |  button_text
        |  external_url
        |  subheading
        |}
      """.trimMargin()

    /**
     * Position is the contract: index 2 is the only object field and index 0 the only non-optional
     * one; the invoke and marshaller methods both rely on this order.
     */
    private val RESPONSE_FIELDS = arrayOf(ResponseField.forString("__typename", "__typename", null,
        false, null), ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("image_url", "image_url", null, true, null),
        ResponseField.forString("call_to_action", "call_to_action", null, true, null),
        ResponseField.forString("call_to_action_override_long", "call_to_action_override_long", null,
        true, null), ResponseField.forString("button_text", "button_text", null, true, null),
        ResponseField.forString("external_url", "external_url", null, true, null),
        ResponseField.forString("subheading", "subheading", null, true, null))

    operator fun invoke(reader: ResponseReader): FeatureLink {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val title = reader.readString(RESPONSE_FIELDS[1])
      // The lambda parses the nested object with Image_url's own field table rather than this one.
      val image_url = reader.readObject<Image_url>(RESPONSE_FIELDS[2]) {
        Image_url.invoke(it)
      }
      val call_to_action = reader.readString(RESPONSE_FIELDS[3])
      val call_to_action_override_long = reader.readString(RESPONSE_FIELDS[4])
      val button_text = reader.readString(RESPONSE_FIELDS[5])
      val external_url = reader.readString(RESPONSE_FIELDS[6])
      val subheading = reader.readString(RESPONSE_FIELDS[7])
      return FeatureLink(
          __typename = __typename,
          title = title,
          image_url = image_url,
          call_to_action = call_to_action,
          call_to_action_override_long = call_to_action_override_long,
          button_text = button_text,
          external_url = external_url,
          subheading = subheading
      )
    }

    /**
     * Wraps invoke so callers needing a ResponseFieldMapper get exactly the same parsing.
     */
    fun Mapper(): ResponseFieldMapper<FeatureLink> = ResponseFieldMapper { invoke(it) }
  }
}
