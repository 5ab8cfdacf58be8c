/*
 * Maps a GraphQL `Video` selection to and from a Kotlin object through the Apollo runtime, with a
 * nested `Progress` object for playback position. Reading goes through the companion
 * `invoke(reader)` or `Mapper()`. Writing goes through `marshaller()`. Both sides index the same
 * private `RESPONSE_FIELDS` array, so its order must match the constructor parameter order and the
 * write sequence. `FRAGMENT_DEFINITION` selects the same fields that the array describes.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only `__typename` and `id` are non-null, matching the two fields declared non-optional in
 * `RESPONSE_FIELDS`.
 */
data class ProgramVideoPreview(
  val __typename: String = "Video",
  val id: String,
  val videoType: String?,
  val isBehindWall: Boolean?,
  val duration: Int?,
  val progress: Progress?,
  val isClosedCaption: Boolean?,
  val genres: List<String>?
) : GraphqlFragment {

  /**
   * Writes fields in array order, index 0 through 7.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
    it.writeString(RESPONSE_FIELDS[0], this@ProgramVideoPreview.__typename)
    // The cast is needed because index 1 was built with `forCustomType`, and `writeCustom` accepts
    // only a `CustomTypeField`.
    it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ProgramVideoPreview.id)
    it.writeString(RESPONSE_FIELDS[2], this@ProgramVideoPreview.videoType)
    it.writeBoolean(RESPONSE_FIELDS[3], this@ProgramVideoPreview.isBehindWall)
    it.writeInt(RESPONSE_FIELDS[4], this@ProgramVideoPreview.duration)
    // A null `progress` passes a null marshaller, so the field is written as null.
    it.writeObject(RESPONSE_FIELDS[5], this@ProgramVideoPreview.progress?.marshaller())
    it.writeBoolean(RESPONSE_FIELDS[6], this@ProgramVideoPreview.isClosedCaption)
    // The safe call inside the lambda means a null `genres` writes no items.
    it.writeList(RESPONSE_FIELDS[7], this@ProgramVideoPreview.genres) { listItems, listItemWriter ->
      listItems?.forEach { listItem ->
        listItemWriter.writeString(listItem)
      }
    }
  }

  data class Progress(
    val __typename: String = "Progress",
    val id: String,
    val position: Double?,
    val runtime: Double?
  ) {
    /**
     * Uses `Progress`'s own four-entry field array, not the outer one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke {
      it.writeString(RESPONSE_FIELDS[0], this@Progress.__typename)
      it.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Progress.id)
      it.writeDouble(RESPONSE_FIELDS[2], this@Progress.position)
      it.writeDouble(RESPONSE_FIELDS[3], this@Progress.runtime)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null,
            false, null),
        com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID, null),
        com.apollographql.apollo.api.ResponseField.forDouble("position", "position", null, true,
            null),
        com.apollographql.apollo.api.ResponseField.forDouble("runtime", "runtime", null, true,
            null)
      )

      /**
       * The `!!` operators throw a NullPointerException if `__typename` or `id` comes back null.
       */
      operator fun invoke(reader: ResponseReader): Progress = Progress(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readDouble(RESPONSE_FIELDS[2]),
        reader.readDouble(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper.invoke { Progress(it)
      }
    }
  }

  companion object {
    /**
     * Moving any entry shifts indexes used by both `invoke` and `marshaller`, so both must be
     * changed together.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null,
          false, null),
      com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false,
          CustomType.ID, null),
      com.apollographql.apollo.api.ResponseField.forString("videoType", "videoType", null, true,
          null),
      com.apollographql.apollo.api.ResponseField.forBoolean("isBehindWall", "isBehindWall", null,
          true, null),
      com.apollographql.apollo.api.ResponseField.forInt("duration", "duration", null, true,
          null),
      com.apollographql.apollo.api.ResponseField.forObject("progress", "progress", null, true,
          null),
      com.apollographql.apollo.api.ResponseField.forBoolean("isClosedCaption", "isClosedCaption",
          null, true, null),
      com.apollographql.apollo.api.ResponseField.forList("genres", "genres", null, true,
          null)
    )

    /**
     * `trimMargin` strips everything up to and including each leading `|`, leaving plain GraphQL
     * text.
     */
    val FRAGMENT_DEFINITION: String = """
          |fragment ProgramVideoPreview on Video {
          |  __typename
          |  id
          |  videoType
          |  isBehindWall
          |  duration
          |  progress {
          |    __typename
          |    id
          |    position
          |    runtime
          |  }
          |  isClosedCaption
          |  genres
          |}""".trimMargin()

    /**
     * Arguments are positional. For example, index 4 (`duration`) must land in the fifth
     * constructor parameter.
     */
    operator fun invoke(reader: ResponseReader): ProgramVideoPreview = ProgramVideoPreview(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readString(RESPONSE_FIELDS[2]),
      reader.readBoolean(RESPONSE_FIELDS[3]),
      reader.readInt(RESPONSE_FIELDS[4]),
      reader.readObject<Progress>(RESPONSE_FIELDS[5]) { reader ->
        Progress(reader)
      },
      reader.readBoolean(RESPONSE_FIELDS[6]),
      reader.readList<String>(RESPONSE_FIELDS[7]) { listItemReader -> listItemReader.readString()
      }?.map { it!! }
    )

    /**
     * Wraps `invoke` so Apollo can call it wherever a `ResponseFieldMapper` is expected.
     */
    fun Mapper(): ResponseFieldMapper<ProgramVideoPreview> = ResponseFieldMapper.invoke {
        ProgramVideoPreview(it) }
  }
}
