/*
 * Maps the FeatureMVPDMessaging GraphQL fragment between Apollo response readers and writers and
 * an immutable data class. Reading and writing both go through the same RESPONSE_FIELDS array by
 * index, so the array order, invoke and marshaller must stay in step. The nested Image_url class
 * follows the same pattern with its own array. FRAGMENT_DEFINITION holds the query text that these
 * fields mirror.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class FeatureMVPDMessaging(
  public val __typename: String = "FeatureMVPDMessaging",
  public val id: String,
  public val title: String?,
  public val mvpd_provider_id: String?,
  public val image_url: Image_url?,
  public val external_url: String?,
  public val subheading: String?
) : GraphqlFragment {
  public data class Image_url(
    public val __typename: String = "FeatureImageURL",
    public val url: String?
  ) {
    /**
     * Writes the two fields in array order, so the output lines up with what invoke reads back.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      public operator fun invoke(reader: ResponseReader): Image_url = reader.run {
        // __typename is declared non-nullable, so !! throws if the response leaves it out; url may
        // stay null.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val url = readString(RESPONSE_FIELDS[1])
        Image_url(__typename, url)
      }

      public fun Mapper(): ResponseFieldMapper<Image_url> = ResponseFieldMapper { invoke(it) }
    }
  }

  public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // id is the custom ID scalar, so its field must be cast to CustomTypeField because writeCustom
    // takes only that type.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    writer.writeString(RESPONSE_FIELDS[3], mvpd_provider_id)
    // A null image_url passes a null marshaller, which writes the nested object as null.
    writer.writeObject(RESPONSE_FIELDS[4], image_url?.marshaller())
    writer.writeString(RESPONSE_FIELDS[5], external_url)
    writer.writeString(RESPONSE_FIELDS[6], subheading)
  }

  public companion object {
    /**
     * Position is the contract here: index 4 is image_url both when reading and when writing.
     * Inserting a field shifts every later index, so invoke and marshaller must change along with
     * it.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("mvpd_provider_id", "mvpd_provider_id", null, true, null),
      ResponseField.forObject("image_url", "image_url", null, true, null),
      ResponseField.forString("external_url", "external_url", null, true, null),
      ResponseField.forString("subheading", "subheading", null, true, null)
    )

    public val FRAGMENT_DEFINITION: String = """
     fragment FeatureMVPDMessaging on FeatureMVPDMessaging {
       __typename
       id
       title
       mvpd_provider_id
       image_url {
         __typename
         url
       }
       external_url
       subheading
     }""".trimIndent()

    public operator fun invoke(reader: ResponseReader): FeatureMVPDMessaging = reader.run {
      val __typename = readString(RESPONSE_FIELDS[0])!!
      // id is marked non-nullable, so a missing id fails here with a NullPointerException instead
      // of building a partial object.
      val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = readString(RESPONSE_FIELDS[2])
      val mvpd_provider_id = readString(RESPONSE_FIELDS[3])
      // readObject hands a reader scoped to the nested image_url object to Image_url's invoke,
      // which builds it the same way this method does.
      val image_url = readObject<Image_url>(RESPONSE_FIELDS[4]) { reader ->
        Image_url(reader)
      }
      val external_url = readString(RESPONSE_FIELDS[5])
      val subheading = readString(RESPONSE_FIELDS[6])
      FeatureMVPDMessaging(__typename, id, title, mvpd_provider_id, image_url, external_url,
          subheading)
    }

    /**
     * Wraps invoke as a ResponseFieldMapper, so callers can map a response without calling the
     * companion directly.
     */
    public fun Mapper(): ResponseFieldMapper<FeatureMVPDMessaging> = ResponseFieldMapper { invoke(it) }
  }
}
