/*
 * Converts the GraphQL FeatureEpisode fragment between Apollo response readers and writers and
 * immutable data classes. Each class pairs a companion invoke(reader), which builds an instance
 * field by field, with a marshaller() that writes the same fields back. Both index into that
 * class's private RESPONSE_FIELDS array, so the reads, the writes and the array entries must stay
 * in the same order. Nested image_url and doc objects are read through readObject callbacks. Doc
 * passes its fragment spread on to EpisodePreview through Fragments.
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
 * Properties are nullable exactly where the matching RESPONSE_FIELDS entry is optional; __typename
 * has a default, so code that builds instances by hand may leave it out.
 */
data class FeatureEpisode(
  val __typename: String = "FeatureEpisode",
  val id: String,
  val title: String?,
  val image_url: Image_url?,
  val call_to_action: String?,
  val call_to_action_override_long: String?,
  val suppress_season_number_episode_number: Boolean?,
  val subheading: String?,
  val style: String?,
  val doc: Doc?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // id is declared with the custom ID scalar, so its field must be cast to CustomTypeField;
    // changing entry 1 to another field kind would make this cast throw ClassCastException.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], title)
    // A null image_url passes a null marshaller for this object field instead of leaving the field
    // out.
    writer.writeObject(RESPONSE_FIELDS[3], image_url?.marshaller())
    writer.writeString(RESPONSE_FIELDS[4], call_to_action)
    writer.writeString(RESPONSE_FIELDS[5], call_to_action_override_long)
    writer.writeBoolean(RESPONSE_FIELDS[6], suppress_season_number_episode_number)
    writer.writeString(RESPONSE_FIELDS[7], subheading)
    writer.writeString(RESPONSE_FIELDS[8], style)
    writer.writeObject(RESPONSE_FIELDS[9], doc?.marshaller())
  }

  data class Image_url(
    val __typename: String = "FeatureImageURL",
    val url: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], url)
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Image_url {
        // __typename is declared non-optional, so a response without it throws
        // NullPointerException here.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val url = reader.readString(RESPONSE_FIELDS[1])
        return Image_url(
          __typename = __typename,
          url = url
        )
      }

      /**
       * Mapper wraps invoke so the object can be handed to Apollo parsing APIs that expect a
       * ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Image_url> = ResponseFieldMapper { Image_url(it) }

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("url", "url", null, true, null)
      )
    }
  }

  data class Doc(
    val __typename: String = "Episode",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment fields are written into the same writer, not as a nested object, because a
      // spread adds fields at the level of doc itself.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val episodePreview: EpisodePreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer: ResponseWriter ->
        writer.writeFragment(episodePreview.marshaller())
      }

      companion object {
        operator fun invoke(reader: ResponseReader): Fragments {
          // The spread is read through a forFragment field keyed on __typename; the !! turns a
          // missing EpisodePreview result into a NullPointerException.
          val episodePreview = reader.readFragment<EpisodePreview>(RESPONSE_FIELDS[0]) {
            EpisodePreview.invoke(it)
          }!!
          return Fragments(
            episodePreview = episodePreview
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments(it) }

        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )
      }
    }

    companion object {
      operator fun invoke(reader: ResponseReader): Doc {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader as Doc, because the spread's fields sit directly on
        // the doc object.
        val fragments = Doc.Fragments.invoke(reader)
        return Doc(
          __typename = __typename,
          fragments = fragments
        )
      }

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper { Doc(it) }

      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )
    }
  }

  companion object {
    /**
     * Reads fields in RESPONSE_FIELDS order. Optional fields come back null when absent, while
     * __typename and id use !! and throw if missing. For example, a response with only __typename
     * and id yields an instance whose other eight properties are null.
     */
    operator fun invoke(reader: ResponseReader): FeatureEpisode {
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      val title = reader.readString(RESPONSE_FIELDS[2])
      // readObject hands the lambda a reader scoped to the nested object, and that lambda
      // parameter shadows the outer reader.
      val image_url = reader.readObject<Image_url>(RESPONSE_FIELDS[3]) { reader ->
        Image_url(reader)
      }
      val call_to_action = reader.readString(RESPONSE_FIELDS[4])
      val call_to_action_override_long = reader.readString(RESPONSE_FIELDS[5])
      val suppress_season_number_episode_number = reader.readBoolean(RESPONSE_FIELDS[6])
      val subheading = reader.readString(RESPONSE_FIELDS[7])
      val style = reader.readString(RESPONSE_FIELDS[8])
      val doc = reader.readObject<Doc>(RESPONSE_FIELDS[9]) { reader ->
        Doc(reader)
      }
      return FeatureEpisode(
        __typename = __typename,
        id = id,
        title = title,
        image_url = image_url,
        call_to_action = call_to_action,
        call_to_action_override_long = call_to_action_override_long,
        suppress_season_number_episode_number = suppress_season_number_episode_number,
        subheading = subheading,
        style = style,
        doc = doc
      )
    }

    fun Mapper(): ResponseFieldMapper<FeatureEpisode> = ResponseFieldMapper { FeatureEpisode(it) }

    /**
     * The selection set here must list the same fields as RESPONSE_FIELDS; its ...EpisodePreview
     * spread is the part parsed by Doc.Fragments.
     */
    val FRAGMENT_DEFINITION =
        "fragment FeatureEpisode on FeatureEpisode {\n" +
        "  __typename\n" +
        "  id\n" +
        "  title\n" +
        "  image_url {\n" +
        "    __typename\n" +
        "    url\n" +
        "  }\n" +
        "  call_to_action\n" +
        "  call_to_action_override_long\n" +
        "  suppress_season_number_episode_number\n" +
        "  subheading\n" +
        "  style\n" +
        "  doc {\n" +
        "    __typename\n" +
        "    ...EpisodePreview\n" +
        "  }\n" +
        "}"

    /**
     * Indices 0 to 9 are the ones used in invoke and marshaller. The fourth argument marks a field
     * as optional, and only __typename and id pass false.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forObject("image_url", "image_url", null, true, null),
        ResponseField.forString("call_to_action", "call_to_action", null, true, null),
        ResponseField.forString("call_to_action_override_long", "call_to_action_override_long", null, true, null),
        ResponseField.forBoolean("suppress_season_number_episode_number", "suppress_season_number_episode_number", null, true, null),
        ResponseField.forString("subheading", "subheading", null, true, null),
        ResponseField.forString("style", "style", null, true, null),
        ResponseField.forObject("doc", "doc", null, true, null)
      )
  }
}
