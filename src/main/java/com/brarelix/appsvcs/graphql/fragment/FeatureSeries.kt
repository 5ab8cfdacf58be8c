/*
 * Converts the FeatureSeries GraphQL fragment between Apollo's response reader and writer and
 * immutable Kotlin data classes. In each class, a companion `invoke(reader)` reads fields by index
 * from a RESPONSE_FIELDS array, and `marshaller()` writes them back through the same indices, so
 * the array, the reader and the writer must stay in step. Nested objects are built by their own
 * companion readers. The image holder carries one URL, and the doc holder hands its content to a
 * SeriesPreview fragment through a Fragments wrapper.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only `__typename` and `id` are non-null, matching the two entries marked non-optional (false) in
 * the companion's RESPONSE_FIELDS. Every other property may be null.
 */
data class FeatureSeries(
    val __typename: String = "FeatureSeries",
    val id: String,
    val title: String?,
    val image_url: Image_url?,
    val call_to_action: String?,
    val call_to_action_override_long: String?,
    val subheading: String?,
    val doc: Doc?
) : GraphqlFragment {
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this.__typename)
            // The cast succeeds because index 1 is built with forCustomType, and writeCustom needs
            // a CustomTypeField to pick the ID scalar.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
            writer.writeString(RESPONSE_FIELDS[2], this.title)
            // The safe call passes null when `image_url` is absent, so no nested marshaller is
            // created for a missing object.
            writer.writeObject(RESPONSE_FIELDS[3], this.image_url?.marshaller())
            writer.writeString(RESPONSE_FIELDS[4], this.call_to_action)
            writer.writeString(RESPONSE_FIELDS[5], this.call_to_action_override_long)
            writer.writeString(RESPONSE_FIELDS[6], this.subheading)
            writer.writeObject(RESPONSE_FIELDS[7], this.doc?.marshaller())
        }
    }

    /**
     * Holds the nested image selection: the type name plus a nullable URL.
     */
    data class Image_url(
        val __typename: String = "FeatureImageURL",
        val url: String?
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                writer.writeString(RESPONSE_FIELDS[1], this.url)
            }
        }

        companion object {
            /**
             * Inside Image_url, this nested companion's private array is the one used, not the
             * outer FeatureSeries array with the same name, so index 1 here means `url`.
             */
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("url", "url", null, true, null)
            )

            operator fun invoke(reader: ResponseReader): Image_url {
                // The `!!` throws if the response lacks `__typename`, which the field marks as
                // non-optional.
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val url = reader.readString(RESPONSE_FIELDS[1])
                return Image_url(
                    __typename = __typename,
                    url = url
                )
            }

            /**
             * Wraps `invoke` so that Apollo APIs that expect a ResponseFieldMapper can build an
             * Image_url.
             */
            fun Mapper(): ResponseFieldMapper<Image_url> {
                return ResponseFieldMapper { invoke(it) }
            }
        }
    }

    data class Doc(
        val __typename: String = "Series",
        val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this.__typename)
                // The fragment's fields go into the same writer right after `__typename`, at the
                // same level rather than as a nested object.
                this.fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )

            operator fun invoke(reader: ResponseReader): Doc {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                // Fragments reads from the same reader as Doc, because the spread fragment's
                // fields sit beside `__typename` inside `doc`.
                val fragments = Fragments.invoke(reader)
                return Doc(
                    __typename = __typename,
                    fragments = fragments
                )
            }

            fun Mapper(): ResponseFieldMapper<Doc> {
                return ResponseFieldMapper { invoke(it) }
            }
        }

        data class Fragments(
            val seriesPreview: SeriesPreview
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(this.seriesPreview.marshaller())
                }
            }

            companion object {
                /**
                 * A single fragment entry, keyed on `__typename`, is what readFragment uses to
                 * decide whether SeriesPreview applies.
                 */
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The `!!` makes SeriesPreview required: if readFragment yields null, reading
                    // the whole Doc fails with an exception.
                    val seriesPreview = reader.readFragment<SeriesPreview>(RESPONSE_FIELDS[0]) { reader ->
                        SeriesPreview(reader)
                    }!!
                    return Fragments(
                        seriesPreview = seriesPreview
                    )
                }

                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { invoke(it) }
                }
            }
        }
    }

    companion object {
        /**
         * The selections here mirror RESPONSE_FIELDS in order. For example, `image_url` is the
         * fourth selection and index 3 in the array.
         */
        val FRAGMENT_DEFINITION: String = "fragment FeatureSeries on FeatureSeries {\n" +
                "  __typename\n" +
                "  id\n" +
                "  title\n" +
                "  image_url {\n" +
                "    __typename\n" +
                "    url\n" +
                "  }\n" +
                "  call_to_action\n" +
                "  call_to_action_override_long\n" +
                "  subheading\n" +
                "  doc {\n" +
                "    __typename\n" +
                "    ...SeriesPreview\n" +
                "  }\n" +
                "}"

        /**
         * The indices 0 through 7 are shared by `invoke` and `marshaller()`, so adding or
         * reordering an entry means updating both.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("title", "title", null, true, null),
            ResponseField.forObject("image_url", "image_url", null, true, null),
            ResponseField.forString("call_to_action", "call_to_action", null, true, null),
            ResponseField.forString("call_to_action_override_long", "call_to_action_override_long",
                null, true, null),
            ResponseField.forString("subheading", "subheading", null, true, null),
            ResponseField.forObject("doc", "doc", null, true, null)
        )

        operator fun invoke(reader: ResponseReader): FeatureSeries {
            val __typename = reader.readString(RESPONSE_FIELDS[0])!!
            // The String type argument matches the declared type of `id`, and the `!!` rejects a
            // null ID, which the field marks as non-optional.
            val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as
                    ResponseField.CustomTypeField)!!
            val title = reader.readString(RESPONSE_FIELDS[2])
            // The lambda receives a reader for the nested `image_url` object and hands it to
            // Image_url's companion `invoke`.
            val image_url = reader.readObject<Image_url>(RESPONSE_FIELDS[3]) { reader ->
                Image_url(reader)
            }
            val call_to_action = reader.readString(RESPONSE_FIELDS[4])
            val call_to_action_override_long = reader.readString(RESPONSE_FIELDS[5])
            val subheading = reader.readString(RESPONSE_FIELDS[6])
            // `doc` is read the same way as `image_url`, and Doc's own `invoke` then pulls both
            // its `__typename` and the SeriesPreview fragment from that nested reader.
            val doc = reader.readObject<Doc>(RESPONSE_FIELDS[7]) { reader ->
                Doc(reader)
            }
            return FeatureSeries(
                __typename = __typename,
                id = id,
                title = title,
                image_url = image_url,
                call_to_action = call_to_action,
                call_to_action_override_long = call_to_action_override_long,
                subheading = subheading,
                doc = doc
            )
        }

        /**
         * Returns a fresh mapper on each call, and each mapper simply delegates to `invoke`.
         */
        fun Mapper(): ResponseFieldMapper<FeatureSeries> {
            return ResponseFieldMapper { invoke(it) }
        }
    }
}
