/*
 * Converts a Season's SeasonDetails fragment between a GraphQL response and nested Kotlin data
 * classes, in both directions. Each nested type reads its RESPONSE_FIELDS by index in a companion
 * invoke and writes the same indices in marshaller. seasonExtras holds a list of List entries,
 * each filled as one of two types based on its __typename: a curated list (Doc, whose items spread
 * ListItemPreview), or a season preview (Doc1, whose items are ListVideoItem only when their type
 * matches). Episodes spread EpisodeDetails through the same reader. Because a nested class is
 * named List, the file writes kotlin.collections.List wherever it means the standard collection.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class SeasonDetails(
  val __typename: String = "Season",
  val id: String,
  val tvSeasonNumber: Int?,
  val summary: Summary?,
  val displayMetadata: DisplayMetadata?,
  val seasonExtras: SeasonExtras?,
  val episodes: kotlin.collections.List<Episode>?
) : GraphqlFragment {
  /**
   * Writes fields in RESPONSE_FIELDS index order. For episodes, each element is written through
   * its own marshaller, and a null episodes list is passed to writeList as null.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    writer.writeInt(RESPONSE_FIELDS[2], this.tvSeasonNumber)
    writer.writeObject(RESPONSE_FIELDS[3], this.summary?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[4], this.displayMetadata?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[5], this.seasonExtras?.marshaller())
    writer.writeList(RESPONSE_FIELDS[6], this.episodes) { value, listItemWriter ->
      value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
    }
  }

  /**
   * The three counts are read independently and each may be null. No relation among them is
   * checked or derived here.
   */
  data class Summary(
    val __typename: String = "VideoCountSummary",
    val episodes: Int?,
    val episodesBehindWall: Int?,
    val episodesFrontWall: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this.episodes)
      writer.writeInt(RESPONSE_FIELDS[2], this.episodesBehindWall)
      writer.writeInt(RESPONSE_FIELDS[3], this.episodesFrontWall)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("episodes", "episodes", null, true, null),
        ResponseField.forInt("episodesBehindWall", "episodesBehindWall", null, true, null),
        ResponseField.forInt("episodesFrontWall", "episodesFrontWall", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Summary = Summary(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readInt(RESPONSE_FIELDS[1]),
        reader.readInt(RESPONSE_FIELDS[2]),
        reader.readInt(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<Summary> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * episodeCount is a String here, unlike the Int counts in Summary, so it is passed through
   * without parsing.
   */
  data class DisplayMetadata(
    val __typename: String = "SeriesDisplayMetadata",
    val episodeCount: String?,
    val callToAction: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.episodeCount)
      writer.writeString(RESPONSE_FIELDS[2], this.callToAction)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("episodeCount", "episodeCount", null, true, null),
        ResponseField.forString("callToAction", "callToAction", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): DisplayMetadata = DisplayMetadata(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<DisplayMetadata> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * lists uses kotlin.collections.List explicitly because the bare name List in this scope is the
   * nested class below.
   */
  data class SeasonExtras(
    val __typename: String = "SeasonExtras",
    val lists: kotlin.collections.List<List>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this.lists) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("lists", "lists", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SeasonExtras = SeasonExtras(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<List>(RESPONSE_FIELDS[1]) { it.readObject<List> { List(it) } }?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<SeasonExtras> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Only one of the two branches is filled, chosen by this entry's __typename. An entry of any
   * other type keeps only __typename, with both branches null, and is still kept in the list.
   */
  data class List(
    val __typename: String = "ListMap",
    val asListMapCuratedList: AsListMapCuratedList?,
    val asListMapSeasonPreview: AsListMapSeasonPreview?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeFragment(this.asListMapCuratedList?.marshaller())
      writer.writeFragment(this.asListMapSeasonPreview?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListMapCuratedList")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListMapSeasonPreview"))))
      )

      /**
       * For __typename "ListMapSeasonPreview", only the index 2 condition matches, so
       * asListMapCuratedList is null and asListMapSeasonPreview is read.
       */
      operator fun invoke(reader: ResponseReader): List = List(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readFragment<AsListMapCuratedList>(RESPONSE_FIELDS[1]) { AsListMapCuratedList(it) },
        reader.readFragment<AsListMapSeasonPreview>(RESPONSE_FIELDS[2]) { AsListMapSeasonPreview(it) }
      )

      fun Mapper(): ResponseFieldMapper<List> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Curated branch: its doc carries the full list metadata and ListItemPreview items, unlike the
   * Doc1 used by the season-preview branch.
   */
  data class AsListMapCuratedList(
    val __typename: String = "ListMapCuratedList",
    val doc: Doc?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this.doc?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("doc", "doc", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsListMapCuratedList = AsListMapCuratedList(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<Doc>(RESPONSE_FIELDS[1]) { Doc(it) }
      )

      fun Mapper(): ResponseFieldMapper<AsListMapCuratedList> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * items is typed as a list of nullable Item, so single entries may be null. The marshaller
   * handles this with it?.marshaller().
   */
  data class Doc(
    val __typename: String = "List",
    val title: String?,
    val display_title: String?,
    val subtitle: String?,
    val logo: String?,
    val slug: String?,
    val items: kotlin.collections.List<Item?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.title)
      writer.writeString(RESPONSE_FIELDS[2], this.display_title)
      writer.writeString(RESPONSE_FIELDS[3], this.subtitle)
      writer.writeString(RESPONSE_FIELDS[4], this.logo)
      writer.writeString(RESPONSE_FIELDS[5], this.slug)
      writer.writeList(RESPONSE_FIELDS[6], this.items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forString("display_title", "display_title", null, true, null),
        ResponseField.forString("subtitle", "subtitle", null, true, null),
        ResponseField.forString("logo", "logo", null, true, null),
        ResponseField.forString("slug", "slug", null, true, null),
        ResponseField.forList("items", "items", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Doc = Doc(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1]),
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readString(RESPONSE_FIELDS[4]),
        reader.readString(RESPONSE_FIELDS[5]),
        reader.readList<Item>(RESPONSE_FIELDS[6]) { it.readObject<Item> { Item(it) } }
      )

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Only __typename is read directly. ListItemPreview's fields come from this same object through
   * Fragments.
   */
  data class Item(
    val __typename: String = "ListItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val listItemPreview: ListItemPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.listItemPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The spread is unconditional, and !! makes an unreadable ListItemPreview abort the read
         * of its enclosing Doc.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<ListItemPreview>(RESPONSE_FIELDS[0]) { ListItemPreview(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Item = Item(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Its doc is Doc1 and not Doc, because this branch selects only items, with a different item
   * shape.
   */
  data class AsListMapSeasonPreview(
    val __typename: String = "ListMapSeasonPreview",
    val doc: Doc1?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this.doc?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("doc", "doc", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): AsListMapSeasonPreview = AsListMapSeasonPreview(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<Doc1>(RESPONSE_FIELDS[1]) { Doc1(it) }
      )

      fun Mapper(): ResponseFieldMapper<AsListMapSeasonPreview> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Like Doc.items, null entries are allowed and written as null through it?.marshaller().
   */
  data class Doc1(
    val __typename: String = "List",
    val items: kotlin.collections.List<Item1?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeList(RESPONSE_FIELDS[1], this.items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("items", "items", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Doc1 = Doc1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readList<Item1>(RESPONSE_FIELDS[1]) { it.readObject<Item1> { Item1(it) } }
      )

      fun Mapper(): ResponseFieldMapper<Doc1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Only items whose __typename is "ListVideoItem" fill asListVideoItem. Items of any other type
   * keep only __typename and are not dropped from the list.
   */
  data class Item1(
    val __typename: String = "ListItem",
    val asListVideoItem: AsListVideoItem?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeFragment(this.asListVideoItem?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("ListVideoItem"))))
      )

      operator fun invoke(reader: ResponseReader): Item1 = Item1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readFragment<AsListVideoItem>(RESPONSE_FIELDS[1]) { AsListVideoItem(it) }
      )

      fun Mapper(): ResponseFieldMapper<Item1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wraps the ListVideoItem fragment from this package, whose own doc in turn spreads
   * VideoPreview.
   */
  data class AsListVideoItem(
    val __typename: String = "ListVideoItem",
    val fragments: Fragments
  ) {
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
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * !! makes a failed ListVideoItem read throw, even though the enclosing type condition has
         * already matched.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<ListVideoItem>(RESPONSE_FIELDS[0]) { ListVideoItem(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsListVideoItem = AsListVideoItem(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsListVideoItem> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Each season episode carries only __typename directly. Its details come from the EpisodeDetails
   * spread read on the same object.
   */
  data class Episode(
    val __typename: String = "Episode",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val episodeDetails: EpisodeDetails
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.episodeDetails.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<EpisodeDetails>(RESPONSE_FIELDS[0]) { EpisodeDetails(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Episode = Episode(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Episode> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Index positions are shared by marshaller and invoke. Changing the order means updating both,
     * along with the constructor argument order.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forInt("tvSeasonNumber", "tvSeasonNumber", null, true, null),
      ResponseField.forObject("summary", "summary", null, true, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null),
      ResponseField.forObject("seasonExtras", "seasonExtras", null, true, null),
      ResponseField.forList("episodes", "episodes", null, true, null)
    )

    /**
     * Mirrors the nested classes: the ListMapCuratedList inline fragment maps to
     * AsListMapCuratedList and Doc, the ListMapSeasonPreview one maps to AsListMapSeasonPreview
     * and Doc1, and the spreads map to the Fragments holders. Selections must be changed in both
     * places together.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment SeasonDetails on Season {
        |  __typename
        |  id
        |  tvSeasonNumber
        |  summary {
        |    __typename
        |    episodes
        |    episodesBehindWall
        |    episodesFrontWall
        |  }
        |  displayMetadata {
        |    __typename
        |    episodeCount
        |    callToAction
        |  }
        |  seasonExtras {
        |    __typename
        |    lists {
        |      __typename
        |      ... on ListMapCuratedList {
        |        doc {
        |          __typename
        |          title
        |          display_title
        |          subtitle
        |          logo
        |          slug
        |          items {
        |            __typename
        |            ...ListItemPreview
        |          }
        |        }
        |      }
        |      ... on ListMapSeasonPreview {
        |        doc {
        |          __typename
        |          items {
        |            __typename
        |            ... on ListVideoItem {
        |              ...ListVideoItem
        |            }
        |          }
        |        }
        |      }
        |    }
        |  }
        |  episodes {
        |    __typename
        |    ...EpisodeDetails
        |  }
        |}
        """.trimMargin()

    /**
     * __typename and id throw at !! when absent. A null episodes list stays null, but any null
     * episode inside it throws at it!! and aborts the whole SeasonDetails read.
     */
    operator fun invoke(reader: ResponseReader): SeasonDetails = SeasonDetails(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readInt(RESPONSE_FIELDS[2]),
      reader.readObject<Summary>(RESPONSE_FIELDS[3]) { Summary(it) },
      reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[4]) { DisplayMetadata(it) },
      reader.readObject<SeasonExtras>(RESPONSE_FIELDS[5]) { SeasonExtras(it) },
      reader.readList<Episode>(RESPONSE_FIELDS[6]) { it.readObject<Episode> { Episode(it) } }?.map { it!! }
    )

    /**
     * Wraps invoke as a ResponseFieldMapper, so the runtime can supply the reader when it parses a
     * response.
     */
    fun Mapper(): ResponseFieldMapper<SeasonDetails> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
