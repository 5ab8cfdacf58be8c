/*
 * Converts the FeaturePlaylist GraphQL fragment between an Apollo ResponseReader and a tree of
 * Kotlin data classes, and writes that tree back through a ResponseFieldMarshaller. Each data
 * class pairs a companion invoke(reader), which builds the instance by reading fields from its
 * private RESPONSE_FIELDS array by index, with a marshaller() that writes the same fields in the
 * same order. Parsing starts at FeaturePlaylist.invoke and descends into the optional image and
 * doc objects. From doc it moves into each list item, which tries one type-conditioned fragment
 * per item kind and hands the match to a Fragments wrapper that delegates to the separately
 * defined List*Item fragment classes. Writing retraces the same path from the top down, and each
 * Mapper() only wraps invoke so the library can call it.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Root fragment value: __typename and id are non-null, and every other field may be null when the
 * response leaves it out. The __typename default applies only when the class is built by hand,
 * because invoke always passes the value it read.
 */
data class FeaturePlaylist(
    val __typename: String = "FeaturePlaylist",
    val id: String,
    val title: String?,
    val image_url: Image_url?,
    val subheading: String?,
    val label_text: String?,
    val call_to_action: String?,
    val call_to_action_override_long: String?,
    val doc: Doc?
) : GraphqlFragment {
    /**
     * Writes the nine fields by index into RESPONSE_FIELDS, and index i here must name the same
     * field as index i in invoke. Reordering the array without updating both sides would put each
     * value under the wrong key.
     */
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because the array is typed as plain ResponseField while
            // writeCustom takes the custom-type subtype. It holds only while entry 1 stays the
            // forCustomType declaration for id.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], title)
            // A nested object is written through its own marshaller, so a null image_url passes
            // null instead of an empty object.
            writer.writeObject(RESPONSE_FIELDS[3], image_url?.marshaller())
            writer.writeString(RESPONSE_FIELDS[4], subheading)
            writer.writeString(RESPONSE_FIELDS[5], label_text)
            writer.writeString(RESPONSE_FIELDS[6], call_to_action)
            writer.writeString(RESPONSE_FIELDS[7], call_to_action_override_long)
            // Doc's marshaller writes its items list in turn, so this single call emits the whole
            // list subtree.
            writer.writeObject(RESPONSE_FIELDS[8], doc?.marshaller())
        }
    }

    /**
     * Nested image object: __typename is required when read and url may be null.
     */
    data class Image_url(
        val __typename: String = "FeatureImageURL",
        val url: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
            }
        }

        companion object {
            /**
             * The fourth forString argument marks the field as optional. It is false only for
             * __typename, which is why only that read is followed by !!.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, true, null)
            )

            /**
             * Image_url(it) elsewhere in this file resolves to this operator rather than the
             * data-class constructor, because the argument is a ResponseReader. A response without
             * __typename makes the !! throw NullPointerException instead of producing a partial
             * object.
             */
            operator fun invoke(reader: ResponseReader): Image_url {
                return Image_url(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])
                )
            }

            /**
             * Lets callers pass this parser wherever the library expects a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Image_url> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * List object inside the playlist: items may be null, and so may each element.
     */
    data class Doc(
        val __typename: String = "List",
        val display_title: String?,
        val slug: String?,
        val items: List<Item?>?
    ) {
        /**
         * Writes the fields in the same index order that invoke reads them, ending with the items
         * list.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], display_title)
                writer.writeString(RESPONSE_FIELDS[2], slug)
                // Because of values?.forEach, a null list writes no elements. Each null element
                // still reaches writeObject as null, so list positions are kept; for items [A,
                // null, B], three entries are written.
                writer.writeList(RESPONSE_FIELDS[3], items) { values, listItemWriter ->
                    values?.forEach { value ->
                        listItemWriter.writeObject(value?.marshaller())
                    }
                }
            }
        }

        companion object {
            /**
             * Index 3 is the list declaration, and it must stay aligned with the readList call in
             * invoke and the writeList call in marshaller.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("display_title", "display_title", null, true, null),
                ResponseField.forString("slug", "slug", null, true, null),
                ResponseField.forList("items", "items", null, true, null)
            )

            /**
             * readList hands each element to a list reader, and readObject runs Item's companion
             * invoke on that element's fields to build one Item per position.
             */
            operator fun invoke(reader: ResponseReader): Doc {
                return Doc(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1]),
                    reader.readString(RESPONSE_FIELDS[2]),
                    reader.readList<Item>(RESPONSE_FIELDS[3]) { listReader ->
                        listReader.readObject<Item> { Item(it) }
                    }
                )
            }

            fun Mapper(): ResponseFieldMapper<Doc> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * Shared shape for the six As* variants, so each one exposes marshaller(); Item itself holds
     * them by concrete type.
     */
    interface ItemListItem {
        fun marshaller(): ResponseFieldMarshaller
    }

    // Holds the typed fragment matching the item's __typename; the others stay null.
    data class Item(
        val __typename: String = "ListItem",
        val asListMovieItem: AsListMovieItem?,
        val asListVideoItem: AsListVideoItem?,
        val asListEpisodeItem: AsListEpisodeItem?,
        val asListSeriesItem: AsListSeriesItem?,
        val asListTopicItem: AsListTopicItem?,
        val asListSpecialItem: AsListSpecialItem?
    ) {
        /**
         * Writes __typename, then offers every variant's marshaller in constructor order. For an
         * item read as a ListEpisodeItem, only asListEpisodeItem is set, so only the third
         * writeFragment call gets a non-null marshaller.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // ?.marshaller() passes null for each variant that was not read.
                writer.writeFragment(asListMovieItem?.marshaller())
                writer.writeFragment(asListVideoItem?.marshaller())
                writer.writeFragment(asListEpisodeItem?.marshaller())
                writer.writeFragment(asListSeriesItem?.marshaller())
                writer.writeFragment(asListTopicItem?.marshaller())
                writer.writeFragment(asListSpecialItem?.marshaller())
            }
        }

        companion object {
            /**
             * Entry 0 is the plain type name, and entries 1 to 6 are fragment fields, each gated
             * on one concrete type name. Their order matches the constructor parameters and the
             * writeFragment calls. Adding an item kind means adding a condition here, a parameter,
             * a read and a write, all at matching positions.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(arrayOf("ListMovieItem"))
                    )
                ),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(arrayOf("ListVideoItem"))
                    )
                ),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(arrayOf("ListEpisodeItem"))
                    )
                ),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(arrayOf("ListSeriesItem"))
                    )
                ),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(arrayOf("ListTopicItem"))
                    )
                ),
                ResponseField.forFragment(
                    "__typename", "__typename", listOf(
                        ResponseField.Condition.typeCondition(arrayOf("ListSpecialItem"))
                    )
                )
            )

            /**
             * Reads __typename first and then tries all six conditioned fragments in order. Each
             * lambda calls an As* companion invoke on the same reader, which reads __typename
             * again for itself.
             */
            operator fun invoke(reader: ResponseReader): Item {
                return Item(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readFragment<AsListMovieItem>(RESPONSE_FIELDS[1]) { AsListMovieItem(it) },
                    reader.readFragment<AsListVideoItem>(RESPONSE_FIELDS[2]) { AsListVideoItem(it) },
                    reader.readFragment<AsListEpisodeItem>(RESPONSE_FIELDS[3]) { AsListEpisodeItem(it) },
                    reader.readFragment<AsListSeriesItem>(RESPONSE_FIELDS[4]) { AsListSeriesItem(it) },
                    reader.readFragment<AsListTopicItem>(RESPONSE_FIELDS[5]) { AsListTopicItem(it) },
                    reader.readFragment<AsListSpecialItem>(RESPONSE_FIELDS[6]) { AsListSpecialItem(it) }
                )
            }

            /**
             * Wraps Item's invoke for callers that need a ResponseFieldMapper.
             */
            fun Mapper(): ResponseFieldMapper<Item> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }

    /**
     * Variant for a movie item. Its own fields live in the fragments property, so this class adds
     * only __typename; the five variants below repeat this layout for the other item kinds.
     */
    data class AsListMovieItem(
        val __typename: String = "ListMovieItem",
        val fragments: Fragments
    ) : ItemListItem {
        /**
         * Calls the Fragments marshaller directly on this writer, so the shared fragment's fields
         * are written at this object's level rather than as a nested object.
         */
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Writes the shared fragment after __typename, on the same writer.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments(reader) reuses the same reader, so the shared ListMovieItem fragment reads
             * the fields of this same list element.
             */
            operator fun invoke(reader: ResponseReader): AsListMovieItem {
                return AsListMovieItem(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))
            }

            fun Mapper(): ResponseFieldMapper<AsListMovieItem> {
                return ResponseFieldMapper { invoke(it) }
            }
        }

        /**
         * Holds the shared ListMovieItem value. The property is non-null, so a movie item cannot
         * be built without that fragment.
         */
        data class Fragments(val listMovieItem: ListMovieItem) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(listMovieItem.marshaller())
                }
            }

            /**
             * This fragment field carries no type condition (null), unlike the gated entries in
             * Item, because the enclosing variant has already been chosen by type.
             */
            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                /**
                 * The !! turns a missing fragment into a NullPointerException during parsing.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(reader.readFragment<ListMovieItem>(RESPONSE_FIELDS[0]) { ListMovieItem(it) }!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }
            }
        }
    }

    /**
     * Same layout as AsListMovieItem for video items, delegating to the shared ListVideoItem
     * fragment.
     */
    data class AsListVideoItem(
        val __typename: String = "ListVideoItem",
        val fragments: Fragments
    ) : ItemListItem {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListVideoItem {
                // Reads __typename, then builds Fragments from the same reader so the video
                // fragment sees this element's fields.
                return AsListVideoItem(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))
            }

            fun Mapper(): ResponseFieldMapper<AsListVideoItem> {
                return ResponseFieldMapper { invoke(it) }
            }
        }

        data class Fragments(val listVideoItem: ListVideoItem) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(listVideoItem.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(reader.readFragment<ListVideoItem>(RESPONSE_FIELDS[0]) { ListVideoItem(it) }!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }
            }
        }
    }

    /**
     * Same layout as AsListMovieItem for episode items, delegating to the shared ListEpisodeItem
     * fragment.
     */
    data class AsListEpisodeItem(
        val __typename: String = "ListEpisodeItem",
        val fragments: Fragments
    ) : ItemListItem {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListEpisodeItem {
                return AsListEpisodeItem(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))
            }

            fun Mapper(): ResponseFieldMapper<AsListEpisodeItem> {
                return ResponseFieldMapper { invoke(it) }
            }
        }

        data class Fragments(val listEpisodeItem: ListEpisodeItem) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(listEpisodeItem.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    // As with the other variants, a null fragment result makes the !! throw while
                    // parsing.
                    return Fragments(reader.readFragment<ListEpisodeItem>(RESPONSE_FIELDS[0]) { ListEpisodeItem(it) }!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }
            }
        }
    }

    /**
     * Same layout as AsListMovieItem for series items, delegating to the shared ListSeriesItem
     * fragment.
     */
    data class AsListSeriesItem(
        val __typename: String = "ListSeriesItem",
        val fragments: Fragments
    ) : ItemListItem {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListSeriesItem {
                return AsListSeriesItem(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))
            }

            fun Mapper(): ResponseFieldMapper<AsListSeriesItem> {
                return ResponseFieldMapper { invoke(it) }
            }
        }

        data class Fragments(val listSeriesItem: ListSeriesItem) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(listSeriesItem.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(reader.readFragment<ListSeriesItem>(RESPONSE_FIELDS[0]) { ListSeriesItem(it) }!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }
            }
        }
    }

    /**
     * Same layout as AsListMovieItem for topic items, delegating to the shared ListTopicItem
     * fragment.
     */
    data class AsListTopicItem(
        val __typename: String = "ListTopicItem",
        val fragments: Fragments
    ) : ItemListItem {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListTopicItem {
                return AsListTopicItem(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))
            }

            fun Mapper(): ResponseFieldMapper<AsListTopicItem> {
                return ResponseFieldMapper { invoke(it) }
            }
        }

        data class Fragments(val listTopicItem: ListTopicItem) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(listTopicItem.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(reader.readFragment<ListTopicItem>(RESPONSE_FIELDS[0]) { ListTopicItem(it) }!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }
            }
        }
    }

    /**
     * Same layout as AsListMovieItem for special items, delegating to the shared ListSpecialItem
     * fragment.
     */
    data class AsListSpecialItem(
        val __typename: String = "ListSpecialItem",
        val fragments: Fragments
    ) : ItemListItem {
        override fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): AsListSpecialItem {
                return AsListSpecialItem(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))
            }

            fun Mapper(): ResponseFieldMapper<AsListSpecialItem> {
                return ResponseFieldMapper { invoke(it) }
            }
        }

        data class Fragments(val listSpecialItem: ListSpecialItem) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(listSpecialItem.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> =
                    arrayOf(ResponseField.forFragment("__typename", "__typename", null))

                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(reader.readFragment<ListSpecialItem>(RESPONSE_FIELDS[0]) { ListSpecialItem(it) }!!)
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }
            }
        }
    }

    companion object {
        /**
         * Top-level field table: indices 0 to 8 follow the constructor parameter order and every
         * index used in invoke and marshaller above. id is the only custom-type field, declared
         * with CustomType.ID and marked non-optional.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forObject("image_url", "image_url", null, true, null),
            ResponseField.forString("subheading", "subheading", null, true, null),
            ResponseField.forString("label_text", "label_text", null, true, null),
            ResponseField.forString("call_to_action", "call_to_action", null, true, null),
            ResponseField.forString("call_to_action_override_long", "call_to_action_override_long", null, true, null),
            ResponseField.forObject("doc", "doc", null, true, null)
        )

        /**
         * GraphQL text of the selection set these classes parse. Field names and nesting must
         * match the RESPONSE_FIELDS tables, and each "... on" block corresponds to one
         * type-conditioned entry in Item that spreads a separately defined fragment.
         */
        val FRAGMENT_DEFINITION: String = """fragment FeaturePlaylist on FeaturePlaylist {
  __typename
  id
  title
  image_url {
    __typename
    url
  }
  subheading
  label_text
  call_to_action
  call_to_action_override_long
  doc {
    __typename
    display_title
    slug
    items {
      __typename
      ... on ListMovieItem {
        ...ListMovieItem
      }
      ... on ListVideoItem {
        ...ListVideoItem
      }
      ... on ListEpisodeItem {
        ...ListEpisodeItem
      }
      ... on ListSeriesItem {
        ...ListSeriesItem
      }
      ... on ListTopicItem {
        ...ListTopicItem
      }
      ... on ListSpecialItem {
        ...ListSpecialItem
      }
    }
  }
}"""

        /**
         * Entry point for parsing: scalars are read directly, and image_url and doc go through
         * readObject with their companion invokes. id is read as a String via the ID custom type
         * and asserted non-null, so a response without an id fails here with NullPointerException.
         */
        operator fun invoke(reader: ResponseReader): FeaturePlaylist {
            return FeaturePlaylist(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                reader.readString(RESPONSE_FIELDS[2]),
                reader.readObject<Image_url>(RESPONSE_FIELDS[3]) { Image_url(it) },
                reader.readString(RESPONSE_FIELDS[4]),
                reader.readString(RESPONSE_FIELDS[5]),
                reader.readString(RESPONSE_FIELDS[6]),
                reader.readString(RESPONSE_FIELDS[7]),
                reader.readObject<Doc>(RESPONSE_FIELDS[8]) { Doc(it) }
            )
        }

        /**
         * Wraps the root invoke so the whole fragment can be parsed through a ResponseFieldMapper.
         */
        fun Mapper(): ResponseFieldMapper<FeaturePlaylist> {
            return ResponseFieldMapper { invoke(it) }
        }
    }
}
