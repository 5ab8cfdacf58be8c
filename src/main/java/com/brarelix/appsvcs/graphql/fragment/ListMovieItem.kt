/*
 * Models the ListMovieItem fragment: a list entry's id, an optional type string and an optional
 * doc object whose fields come from the MoviePreview fragment. The companion invoke reads the four
 * RESPONSE_FIELDS entries by index. The nested Doc reads __typename and passes its reader on to
 * Fragments. marshaller writes the same entries back in the same order.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ListMovieItem(
  val __typename: String = "ListMovieItem",
  val id: String,
  val type: String?,
  val doc: Doc?
) : GraphqlFragment {
  /**
   * The array types RESPONSE_FIELDS[1] as a plain ResponseField, so it is cast to CustomTypeField
   * for the ID write; reordering the array would make this cast fail at runtime.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    writer.writeString(RESPONSE_FIELDS[2], this.type)
    writer.writeObject(RESPONSE_FIELDS[3], this.doc?.marshaller())
  }

  /**
   * Holds the doc object. Its __typename defaults to "Movie" only for instances built by hand, and
   * the preview data sits in fragments.moviePreview.
   */
  data class Doc(
    val __typename: String = "Movie",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val moviePreview: MoviePreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.moviePreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * doc itself may be null, but once a doc is present the !! requires its MoviePreview data;
         * without it, parsing throws a NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<MoviePreview>(RESPONSE_FIELDS[0]) { MoviePreview(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Doc = Doc(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * id is a required custom scalar mapped through CustomType.ID. type and doc are nullable, as
     * the true flag shows, which matches the String? and Doc? properties.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("type", "type", null, true, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment ListMovieItem on ListMovieItem {
        |  __typename
        |  id
        |  type
        |  doc {
        |    __typename
        |    ...MoviePreview
        |  }
        |}
        """.trimMargin()

    /**
     * id comes back from readCustomType as a String and is forced non-null, while type and doc
     * keep whatever nullability the response has; readObject builds Doc through Doc(it) from the
     * nested object.
     */
    operator fun invoke(reader: ResponseReader): ListMovieItem = ListMovieItem(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readString(RESPONSE_FIELDS[2]),
      reader.readObject<Doc>(RESPONSE_FIELDS[3]) { Doc(it) }
    )

    fun Mapper(): ResponseFieldMapper<ListMovieItem> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
