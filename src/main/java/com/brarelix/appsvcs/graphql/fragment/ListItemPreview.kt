/*
 * Models the ListItemPreview GraphQL fragment: a list entry whose concrete shape is chosen by its
 * __typename. Parsing starts in the companion invoke, which reads __typename and then asks the
 * reader for seven fragments, each with a type condition. The condition names are all different,
 * so at most one can match a given object; the matching AsList… wrapper is filled and the others
 * stay null. Each wrapper reads __typename again and passes the same reader to its Fragments
 * class, which builds the full item fragment. marshaller walks the same tree in the other
 * direction, writing __typename and then each wrapper's fragment.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.queries.shared.ListEpisodeItemReader
import com.brarelix.appsvcs.graphql.queries.shared.ListMovieItemReader
import com.brarelix.appsvcs.graphql.queries.shared.ListSeriesItemReader
import com.brarelix.appsvcs.graphql.queries.shared.ListSpecialItemReader
import com.brarelix.appsvcs.graphql.queries.shared.ListTopicItemReader
import com.brarelix.appsvcs.graphql.queries.shared.ListVideoItemReader
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * When __typename names one of the seven list item types, the matching as… property holds its data
 * and the other six are null; for any other type all seven are null. The __typename default only
 * applies to instances built by hand, because invoke always passes the value it read.
 */
data class ListItemPreview(
  val __typename: String = "ListItem",
  val asListVideoItem: AsListVideoItem?,
  val asListEpisodeItem: AsListEpisodeItem?,
  val asListSpecialItem: AsListSpecialItem?,
  val asListSeriesItem: AsListSeriesItem?,
  val asListMovieItem: AsListMovieItem?,
  val asListTopicItem: AsListTopicItem?,
  val asListFeatureItem: AsListFeatureItem?
) : GraphqlFragment {
  /**
   * Writes __typename under RESPONSE_FIELDS[0], then offers one fragment per variant in the same
   * order as the constructor; the ?. means that only variants that are present supply a
   * marshaller, and every absent one passes null.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeFragment(this.asListVideoItem?.marshaller())
    writer.writeFragment(this.asListEpisodeItem?.marshaller())
    writer.writeFragment(this.asListSpecialItem?.marshaller())
    writer.writeFragment(this.asListSeriesItem?.marshaller())
    writer.writeFragment(this.asListMovieItem?.marshaller())
    writer.writeFragment(this.asListTopicItem?.marshaller())
    writer.writeFragment(this.asListFeatureItem?.marshaller())
  }

  /**
   * Wrapper for the ListVideoItem branch: it keeps the object's own __typename plus a Fragments
   * holder, so callers reach the data through asListVideoItem.fragments.listVideoItem.
   */
  data class AsListVideoItem(
    val __typename: String = "ListVideoItem",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename first and then lets Fragments write the nested fragment into the same
     * writer, in the same order that invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listVideoItem: ListVideoItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listVideoItem.marshaller())
      }

      companion object {
        /**
         * A single fragment entry with no conditions, so it is not tied to any particular
         * __typename.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads the fragment through ListVideoItemReader; the !! turns a null result into a
         * NullPointerException, so a video branch without the fragment's data fails to parse
         * instead of producing an empty holder.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListVideoItemReader)!!
        )

        /**
         * Wraps invoke in a ResponseFieldMapper so the class can be handed to Apollo wherever a
         * mapper is expected; every Mapper in these files follows this pattern.
         */
        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Builds the wrapper from the reader that the outer readFragment supplies. __typename is
       * required, and the !! throws if it is absent. Fragments(reader) reads from the same reader
       * rather than from a nested object, because the inline fragment shares the list item's own
       * fields.
       */
      operator fun invoke(reader: ResponseReader): AsListVideoItem = AsListVideoItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListVideoItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Same layout as AsListVideoItem, used for the ListEpisodeItem branch; its Fragments reads
   * through ListEpisodeItemReader and likewise requires the data to be present.
   */
  data class AsListEpisodeItem(
    val __typename: String = "ListEpisodeItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listEpisodeItem: ListEpisodeItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listEpisodeItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListEpisodeItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListEpisodeItem = AsListEpisodeItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListEpisodeItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Same layout, used for the ListSpecialItem branch; its Fragments reads through
   * ListSpecialItemReader.
   */
  data class AsListSpecialItem(
    val __typename: String = "ListSpecialItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listSpecialItem: ListSpecialItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listSpecialItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListSpecialItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListSpecialItem = AsListSpecialItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListSpecialItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Same layout, used for the ListSeriesItem branch; its Fragments reads through
   * ListSeriesItemReader.
   */
  data class AsListSeriesItem(
    val __typename: String = "ListSeriesItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listSeriesItem: ListSeriesItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listSeriesItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListSeriesItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListSeriesItem = AsListSeriesItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListSeriesItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Same layout, used for the ListMovieItem branch; its Fragments reads through
   * ListMovieItemReader.
   */
  data class AsListMovieItem(
    val __typename: String = "ListMovieItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listMovieItem: ListMovieItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listMovieItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListMovieItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListMovieItem = AsListMovieItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListMovieItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Same layout, used for the ListTopicItem branch; its Fragments reads through
   * ListTopicItemReader.
   */
  data class AsListTopicItem(
    val __typename: String = "ListTopicItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listTopicItem: ListTopicItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listTopicItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment(RESPONSE_FIELDS[0], ListTopicItemReader)!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListTopicItem = AsListTopicItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListTopicItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Same layout, used for the ListFeatureItem branch; only the way its Fragments builds the data
   * differs.
   */
  data class AsListFeatureItem(
    val __typename: String = "ListFeatureItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listFeatureItem: ListFeatureItem
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listFeatureItem.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Unlike the other six branches, this passes a lambda that calls ListFeatureItem's invoke
         * rather than a shared reader object; the !! still makes missing fragment data fail the
         * parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<ListFeatureItem>(RESPONSE_FIELDS[0]) { ListFeatureItem(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListFeatureItem = AsListFeatureItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListFeatureItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Entry 0 is the required __typename string. Entries 1 to 7 are fragment fields whose type
     * conditions select a branch by __typename. Their order must match invoke, which reads them by
     * index, and the order of the inline fragments in FRAGMENT_DEFINITION. Example: for __typename
     * "ListMovieItem", only entry 5's condition matches, so asListMovieItem is filled and the
     * other six stay null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("ListVideoItem")))),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("ListEpisodeItem")))),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("ListSpecialItem")))),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("ListSeriesItem")))),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("ListMovieItem")))),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("ListTopicItem")))),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("ListFeatureItem"))))
    )

    /**
     * GraphQL text for this fragment. trimMargin strips each line up to and including its leading
     * |, so the text starts at column zero. Each inline fragment spreads a named fragment, such as
     * the one in ListMovieItem.FRAGMENT_DEFINITION. GraphQL requires those definitions to be in
     * the same document as this text for the spreads to resolve.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ListItemPreview on ListItem {
        |  __typename
        |  ... on ListVideoItem {
        |    ...ListVideoItem
        |  }
        |  ... on ListEpisodeItem {
        |    ...ListEpisodeItem
        |  }
        |  ... on ListSpecialItem {
        |    ...ListSpecialItem
        |  }
        |  ... on ListSeriesItem {
        |    ...ListSeriesItem
        |  }
        |  ... on ListMovieItem {
        |    ...ListMovieItem
        |  }
        |  ... on ListTopicItem {
        |    ...ListTopicItem
        |  }
        |  ... on ListFeatureItem {
        |    ...ListFeatureItem
        |  }
        |}
        """.trimMargin()

    /**
     * Reads the required __typename and then tries all seven conditional fragments in array order.
     * Each lambda builds its wrapper from the reader for its branch, so a null property means the
     * object was not of that type. Indexes 1 to 7 line up with the constructor's parameter order.
     */
    operator fun invoke(reader: ResponseReader): ListItemPreview = ListItemPreview(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readFragment<AsListVideoItem>(RESPONSE_FIELDS[1]) { AsListVideoItem(it) },
      reader.readFragment<AsListEpisodeItem>(RESPONSE_FIELDS[2]) { AsListEpisodeItem(it) },
      reader.readFragment<AsListSpecialItem>(RESPONSE_FIELDS[3]) { AsListSpecialItem(it) },
      reader.readFragment<AsListSeriesItem>(RESPONSE_FIELDS[4]) { AsListSeriesItem(it) },
      reader.readFragment<AsListMovieItem>(RESPONSE_FIELDS[5]) { AsListMovieItem(it) },
      reader.readFragment<AsListTopicItem>(RESPONSE_FIELDS[6]) { AsListTopicItem(it) },
      reader.readFragment<AsListFeatureItem>(RESPONSE_FIELDS[7]) { AsListFeatureItem(it) }
    )

    /**
     * Top-level mapper for parsing a whole ListItemPreview out of a response object.
     */
    fun Mapper(): ResponseFieldMapper<ListItemPreview> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
