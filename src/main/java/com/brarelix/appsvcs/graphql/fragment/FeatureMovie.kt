/*
 * Maps one GraphQL FeatureMovie fragment between a response and typed Kotlin objects in both
 * directions. Each class keeps a private RESPONSE_FIELDS array. Its companion invoke reads those
 * fields in order from a ResponseReader, and marshaller writes them back in the same order.
 * Image_url and Doc are nested objects. Doc hands its MoviePreview part to Fragments, which reads
 * from the same reader as Doc.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Constructor parameters follow RESPONSE_FIELDS index order, which lets invoke pass values by
 * position.
 */
data class FeatureMovie(
  val __typename: String = "FeatureMovie",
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
   * Index k here must name the same field as index k in RESPONSE_FIELDS; a shifted index writes a
   * value under the wrong response name.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    it.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast holds because index 1 is built with forCustomType, and writeCustom takes only a
    // CustomTypeField.
    it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    it.writeString(RESPONSE_FIELDS[2], title)
    // A null image_url writes a null object rather than skipping the field.
    it.writeObject(RESPONSE_FIELDS[3], image_url?.marshaller())
    it.writeString(RESPONSE_FIELDS[4], call_to_action)
    it.writeString(RESPONSE_FIELDS[5], call_to_action_override_long)
    it.writeString(RESPONSE_FIELDS[6], subheading)
    it.writeString(RESPONSE_FIELDS[7], style)
    it.writeObject(RESPONSE_FIELDS[8], doc?.marshaller())
  }

  data class Image_url(
    val __typename: String = "FeatureImageURL",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )

      /**
       * The !! throws NullPointerException when __typename is missing, because that field is
       * declared non-optional.
       */
      operator fun invoke(reader: ResponseReader): Image_url = Image_url(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Image_url> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class Doc(
    val __typename: String = "Movie",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Fragment fields go to the same writer as Doc, so they sit beside __typename instead of
      // under a nested key.
      fragments.marshaller().marshal(it)
    }

    data class Fragments(
      val moviePreview: MoviePreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(moviePreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment keys off __typename; if it yields null, the !! throws, so a Doc without
         * MoviePreview data cannot be built.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<MoviePreview>(RESPONSE_FIELDS[0]) { reader ->
            MoviePreview(reader)
          }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments gets the same reader, so MoviePreview is parsed from the doc object itself.
       */
      operator fun invoke(reader: ResponseReader): Doc = Doc(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    /**
     * Query text sent with operations that spread this fragment; its selections must stay in step
     * with RESPONSE_FIELDS and the constructor.
     */
    val FRAGMENT_DEFINITION: String = """fragment FeatureMovie on FeatureMovie {
  __typename
  id
  title
  image_url {
    __typename
    url
  }
  call_to_action
  call_to_action_override_long
  subheading
  style
  doc {
    __typename
    ...MoviePreview
  }
}"""

    /**
     * The fourth argument is the optional flag: only __typename and id are false, matching the
     * only non-nullable constructor parameters.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType(
          "id",
          "id",
          null,
          false,
          CustomType.ID,
          null
      ),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forObject("image_url", "image_url", null, true, null),
      ResponseField.forString("call_to_action", "call_to_action", null, true, null),
      ResponseField.forString("call_to_action_override_long", "call_to_action_override_long",
          null, true, null),
      ResponseField.forString("subheading", "subheading", null, true, null),
      ResponseField.forString("style", "style", null, true, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    /**
     * Each readObject lambda is called only for a non-null object, so absent image_url or doc
     * become null.
     */
    operator fun invoke(reader: ResponseReader): FeatureMovie = FeatureMovie(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readString(RESPONSE_FIELDS[2]),
      reader.readObject<Image_url>(RESPONSE_FIELDS[3]) { reader ->
        Image_url(reader)
      },
      reader.readString(RESPONSE_FIELDS[4]),
      reader.readString(RESPONSE_FIELDS[5]),
      reader.readString(RESPONSE_FIELDS[6]),
      reader.readString(RESPONSE_FIELDS[7]),
      reader.readObject<Doc>(RESPONSE_FIELDS[8]) { reader ->
        Doc(reader)
      }
    )

    /**
     * Wraps invoke for APIs that expect a ResponseFieldMapper.
     */
    fun Mapper(): ResponseFieldMapper<FeatureMovie> = ResponseFieldMapper { invoke(it) }
  }
}
