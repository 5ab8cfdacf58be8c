/*
 * Maps a FeatureVideo GraphQL fragment between Apollo response data and Kotlin objects, with
 * nested image_url and doc objects. For reading, each companion invoke pulls fields from a
 * ResponseReader by index into its RESPONSE_FIELDS array. Nested objects are built by their own
 * invoke through readObject. Doc hands the same reader to Fragments, which reads a VideoPreview
 * fragment. Writing mirrors this: each marshaller emits the same fields in the same index order,
 * so the arrays, readers and writers must stay aligned.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * id is the only non-null field besides __typename. Every other field stays null when the response
 * omits it.
 */
data class FeatureVideo (
        val __typename: String = "FeatureVideo",
        val id: String,
        val title: String?,
        val image_url: Image_url?,
        val call_to_action: String?,
        val call_to_action_override_long: String?,
        val doc: Doc?
) : GraphqlFragment {
    /**
     * Nested objects are written only when present. A null image_url or doc passes a null
     * marshaller to writeObject.
     */
    override fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], __typename)
            // The cast is needed because writeCustom takes a CustomTypeField. The ID scalar is
            // held here as a plain String.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
            writer.writeString(RESPONSE_FIELDS[2], title)
            writer.writeObject(RESPONSE_FIELDS[3], image_url?.marshaller())
            writer.writeString(RESPONSE_FIELDS[4], call_to_action)
            writer.writeString(RESPONSE_FIELDS[5], call_to_action_override_long)
            writer.writeObject(RESPONSE_FIELDS[6], doc?.marshaller())
        }
    }

    companion object {
        /**
         * trimMargin strips everything up to each "|" to give the query text. Its ...VideoPreview
         * spread is the part Doc.Fragments reads back.
         */
        val FRAGMENT_DEFINITION: String = """fragment FeatureVideo on FeatureVideo {
  |  __typename
  |  id
  |  title
  |  image_url {
  |    __typename
  |    url
  |  }
  |  call_to_action
  |  call_to_action_override_long
  |  doc {
  |    __typename
  |    ...VideoPreview
  |  }
  |}""".trimMargin()

        /**
         * Array position is the field's identity for invoke and marshaller alike. The fourth
         * argument marks whether the field may be null, and it matches the Kotlin types: false for
         * __typename and id, true for the rest.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID as ScalarType, null),
                ResponseField.forString("title", "title", null, true, null),
                ResponseField.forObject("image_url", "image_url", null, true, null),
                ResponseField.forString("call_to_action", "call_to_action", null, true, null),
                ResponseField.forString("call_to_action_override_long", "call_to_action_override_long", null, true, null),
                ResponseField.forObject("doc", "doc", null, true, null)
        )

        /**
         * The !! on __typename and id throws NullPointerException if the reader yields null.
         * Optional fields simply stay null; for example, a response without title builds a
         * FeatureVideo with title = null.
         */
        operator fun invoke(reader: ResponseReader): FeatureVideo {
            return FeatureVideo(
                    __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                    id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                    title = reader.readString(RESPONSE_FIELDS[2]),
                    image_url = reader.readObject<Image_url>(RESPONSE_FIELDS[3]) { objectReader ->
                        Image_url(objectReader)
                    },
                    call_to_action = reader.readString(RESPONSE_FIELDS[4]),
                    call_to_action_override_long = reader.readString(RESPONSE_FIELDS[5]),
                    doc = reader.readObject<Doc>(RESPONSE_FIELDS[6]) { objectReader ->
                        Doc(objectReader)
                    }
            )
        }

        /**
         * Wraps invoke in the mapper interface Apollo uses to parse a FeatureVideo from a reader.
         */
        fun Mapper(): ResponseFieldMapper<FeatureVideo> {
            return ResponseFieldMapper { reader ->
                FeatureVideo(reader)
            }
        }
    }

    /**
     * Built only inside FeatureVideo's read path. Its RESPONSE_FIELDS indexes are local to this
     * class.
     */
    data class Image_url (
            val __typename: String = "FeatureImageURL",
            val url: String?
    ) {
        /**
         * Writes __typename at index 0 and url at index 1, mirroring the order invoke reads them.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                writer.writeString(RESPONSE_FIELDS[1], url)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("url", "url", null, true, null)
            )

            /**
             * __typename must be present or the !! throws, while url may be null.
             */
            operator fun invoke(reader: ResponseReader): Image_url {
                return Image_url(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        url = reader.readString(RESPONSE_FIELDS[1])
                )
            }

            fun Mapper(): ResponseFieldMapper<Image_url> {
                return ResponseFieldMapper { reader ->
                    Image_url(reader)
                }
            }
        }
    }

    /**
     * Holds the typename of the doc object plus its fragment data, read from that same object
     * rather than from a nested field.
     */
    data class Doc (
            val __typename: String = "Video",
            val fragments: Fragments
    ) {
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], __typename)
                // Fragment fields go into the same writer as __typename, so VideoPreview's fields
                // end up beside it in one object.
                fragments.marshaller().marshal(writer)
            }
        }

        companion object {
            private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * Fragments gets the reader Doc is using, not a child reader, so it parses fields of
             * the same doc object.
             */
            operator fun invoke(reader: ResponseReader): Doc {
                return Doc(
                        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
                        fragments = Fragments(reader)
                )
            }

            fun Mapper(): ResponseFieldMapper<Doc> {
                return ResponseFieldMapper { reader ->
                    Doc(reader)
                }
            }
        }

        /**
         * Wraps the VideoPreview fragment so Doc can carry it under a single property.
         */
        data class Fragments (
                val videoPreview: VideoPreview
        ) {
            fun marshaller(): ResponseFieldMarshaller {
                return ResponseFieldMarshaller { writer ->
                    writer.writeFragment(videoPreview.marshaller())
                }
            }

            companion object {
                private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                        ResponseField.forFragment("__typename", "__typename", null)
                )

                /**
                 * The !! makes a missing VideoPreview result throw, since videoPreview is
                 * non-null.
                 */
                operator fun invoke(reader: ResponseReader): Fragments {
                    return Fragments(
                            videoPreview = reader.readFragment<VideoPreview>(RESPONSE_FIELDS[0]) { fragmentReader ->
                                VideoPreview(fragmentReader)
                            }!!
                    )
                }

                /**
                 * Lets Apollo build a Fragments directly from a reader positioned on a doc object.
                 */
                fun Mapper(): ResponseFieldMapper<Fragments> {
                    return ResponseFieldMapper { reader ->
                        Fragments(reader)
                    }
                }
            }
        }
    }
}
