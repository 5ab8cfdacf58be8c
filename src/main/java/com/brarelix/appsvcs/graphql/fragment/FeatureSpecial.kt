/*
 * Converts the FeatureSpecial GraphQL fragment between Apollo's response reader and writer and
 * immutable data classes. Each class pairs a companion invoke(reader) factory with a marshaller()
 * that writes the same fields back. Both use the positions in that class's private RESPONSE_FIELDS
 * array, so a position means the same field on read and write. The nested image_url and doc
 * objects are handled by their own nested classes, and doc passes its SpecialPreview fields
 * through a Fragments holder.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class FeatureSpecial(
  val __typename: String = "FeatureSpecial",
  val id: String,
  val title: String?,
  val image_url: Image_url?,
  val call_to_action: String?,
  val call_to_action_override_long: String?,
  val subheading: String?,
  val style: String?,
  val doc: Doc?
) : GraphqlFragment {
  /**
   * Fields are written in the same index order that invoke reads them, so a round trip through
   * invoke and marshaller yields an equal object.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(RESPONSE_FIELDS[0], this.__typename)
    // id is declared with the custom ID scalar, so its field must be cast to CustomTypeField
    // before writeCustom can accept it.
    it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    it.writeString(RESPONSE_FIELDS[2], this.title)
    // When image_url is null, the safe call passes a null marshaller, so writeObject receives null
    // instead of a nested object.
    it.writeObject(RESPONSE_FIELDS[3], this.image_url?.marshaller())
    it.writeString(RESPONSE_FIELDS[4], this.call_to_action)
    it.writeString(RESPONSE_FIELDS[5], this.call_to_action_override_long)
    it.writeString(RESPONSE_FIELDS[6], this.subheading)
    it.writeString(RESPONSE_FIELDS[7], this.style)
    it.writeObject(RESPONSE_FIELDS[8], this.doc?.marshaller())
  }

  data class Image_url(
    val __typename: String = "FeatureImageURL",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this.__typename)
      it.writeString(RESPONSE_FIELDS[1], this.url)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Image_url {
        // The __typename field is declared non-optional, so the !! throws NullPointerException if
        // the response lacks it, while a missing url simply stays null.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image_url(
          __typename = __typename,
          url = url
        )
      }

      fun Mapper(): ResponseFieldMapper<Image_url> = ResponseFieldMapper { invoke(it) }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )
    }
  }

  data class Doc(
    val __typename: String = "Special",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragment marshaller writes to the same writer as doc, so the SpecialPreview fields are
      // merged into doc's own object and are not nested under a separate key.
      this.fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val specialPreview: SpecialPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(this.specialPreview.marshaller())
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments {
          // The result is asserted non-null, so a null from readFragment throws a
          // NullPointerException.
          val specialPreview = reader.readFragment<SpecialPreview>(RESPONSE_FIELDS[0]) { reader ->
            SpecialPreview(reader)
          }!!
          return Fragments(
            specialPreview = specialPreview
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }

        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Doc {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader that Doc uses, because the SpecialPreview fields
        // sit on the same response object as doc's __typename.
        val fragments = Fragments(reader)
        return Doc(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper { invoke(it) }

      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  companion object {
    operator fun invoke(reader: ResponseReader): FeatureSpecial {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // ID values are read into a String, and the !! makes a missing id fail immediately, matching
      // the non-optional declaration at index 1.
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = reader.readString(RESPONSE_FIELDS[2])
      val image_url = reader.readObject<Image_url>(RESPONSE_FIELDS[3]) { reader ->
        Image_url.invoke(reader)
      }
      val call_to_action = reader.readString(RESPONSE_FIELDS[4])
      val call_to_action_override_long = reader.readString(RESPONSE_FIELDS[5])
      val subheading = reader.readString(RESPONSE_FIELDS[6])
      val style = reader.readString(RESPONSE_FIELDS[7])
      val doc = reader.readObject<Doc>(RESPONSE_FIELDS[8]) { reader ->
        Doc.invoke(reader)
      }
      return FeatureSpecial(
        __typename = __typename,
        id = id,
        title = title,
        image_url = image_url,
        call_to_action = call_to_action,
        call_to_action_override_long = call_to_action_override_long,
        subheading = subheading,
        style = style,
        doc = doc
      )
    }

    /**
     * Mapper wraps invoke so that callers expecting a ResponseFieldMapper can parse this fragment.
     */
    fun Mapper(): ResponseFieldMapper<FeatureSpecial> = ResponseFieldMapper { invoke(it) }

    /**
     * The fourth argument marks a field as optional, so only __typename and id are required.
     * Inserting or reordering an entry shifts the indices that both invoke and marshaller rely on,
     * so all three must change together.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forObject("image_url", "image_url", null, true, null),
      ResponseField.forString("call_to_action", "call_to_action", null, true, null),
      ResponseField.forString("call_to_action_override_long", "call_to_action_override_long", null, true, null),
      ResponseField.forString("subheading", "subheading", null, true, null),
      ResponseField.forString("style", "style", null, true, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    /**
     * This is the query text for the fragment. It spreads ...SpecialPreview, so under GraphQL
     * rules any document that includes this text must also define the SpecialPreview fragment.
     */
    val FRAGMENT_DEFINITION: String = "fragment FeatureSpecial on FeatureSpecial {\n  __typename\n  id\n  title\n  image_url {\n    __typename\n    url\n  }\n  call_to_action\n  call_to_action_override_long\n  subheading\n  style\n  doc {\n    __typename\n    ...SpecialPreview\n  }\n}"
  }
}
