/*
 * Converts the FeaturePriority GraphQL fragment between Apollo's reader and writer and a data
 * class. The class holds an id, several text fields, two URL strings and an optional
 * call-to-action video. The companion invoke(reader) reads eight top-level fields by
 * RESPONSE_FIELDS index. When callToActionVideo is present, it builds CallToActionVideo, which in
 * turn builds Progress and Series from its own fields. marshaller() walks the same indexes in the
 * same order. Nothing here spreads another fragment, so FRAGMENT_DEFINITION is complete on its
 * own.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * __typename and id are required. logoUrl and mainImageUrl are plain strings as received, with no
 * parsing or validation here.
 */
data class FeaturePriority(
  val __typename: String = "FeaturePriority",
  val id: String,
  val title: String?,
  val description: String?,
  val callToActionText: String?,
  val logoUrl: String?,
  val mainImageUrl: String?,
  val callToActionVideo: CallToActionVideo?
) : GraphqlFragment {
  /**
   * Writes the eight fields at the indexes invoke reads. The nested video is written by its own
   * marshaller, or as a null marshaller when absent.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    writer.writeString(RESPONSE_FIELDS[2], this.title)
    writer.writeString(RESPONSE_FIELDS[3], this.description)
    writer.writeString(RESPONSE_FIELDS[4], this.callToActionText)
    writer.writeString(RESPONSE_FIELDS[5], this.logoUrl)
    writer.writeString(RESPONSE_FIELDS[6], this.mainImageUrl)
    writer.writeObject(RESPONSE_FIELDS[7], this.callToActionVideo?.marshaller())
  }

  /**
   * Video object selected under callToActionVideo; only __typename and id must be present.
   */
  data class CallToActionVideo(
    val __typename: String = "Video",
    val id: String,
    val videoType: String?,
    val title: String?,
    val isBehindWall: Boolean?,
    val isLongForm: Boolean?,
    val duration: Int?,
    val endCreditsStartTime: Int?,
    val tvSeasonNumber: Int?,
    val tvSeasonEpisodeNumber: Int?,
    val rating: String?,
    val originalAirDate: Double?,
    val genres: List<String>?,
    val isClosedCaption: Boolean?,
    val progress: Progress?,
    val series: Series?
  ) {
    /**
     * Writes sixteen fields, 0 to 15, in the same order its RESPONSE_FIELDS declares and invoke
     * reads them. The Boolean, Int and Double writers receive the nullable values directly.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.videoType)
      writer.writeString(RESPONSE_FIELDS[3], this.title)
      writer.writeBoolean(RESPONSE_FIELDS[4], this.isBehindWall)
      writer.writeBoolean(RESPONSE_FIELDS[5], this.isLongForm)
      writer.writeInt(RESPONSE_FIELDS[6], this.duration)
      writer.writeInt(RESPONSE_FIELDS[7], this.endCreditsStartTime)
      writer.writeInt(RESPONSE_FIELDS[8], this.tvSeasonNumber)
      writer.writeInt(RESPONSE_FIELDS[9], this.tvSeasonEpisodeNumber)
      writer.writeString(RESPONSE_FIELDS[10], this.rating)
      // originalAirDate travels as a Double in both directions; this code applies no unit or
      // conversion to it.
      writer.writeDouble(RESPONSE_FIELDS[11], this.originalAirDate)
      // A null genres list skips the loop; present genres are written one string at a time in
      // order.
      writer.writeList(RESPONSE_FIELDS[12], this.genres) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeString(it) }
      }
      writer.writeBoolean(RESPONSE_FIELDS[13], this.isClosedCaption)
      // Progress and Series are written by their own marshallers against their own field arrays.
      writer.writeObject(RESPONSE_FIELDS[14], this.progress?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[15], this.series?.marshaller())
    }

    companion object {
      /**
       * The optional flag (the fourth factory argument) is false only for __typename and id,
       * matching the two !! assertions in invoke.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("videoType", "videoType", null, true, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forBoolean("isBehindWall", "isBehindWall", null, true, null),
        ResponseField.forBoolean("isLongForm", "isLongForm", null, true, null),
        ResponseField.forInt("duration", "duration", null, true, null),
        ResponseField.forInt("endCreditsStartTime", "endCreditsStartTime", null, true, null),
        ResponseField.forInt("tvSeasonNumber", "tvSeasonNumber", null, true, null),
        ResponseField.forInt("tvSeasonEpisodeNumber", "tvSeasonEpisodeNumber", null, true, null),
        ResponseField.forString("rating", "rating", null, true, null),
        ResponseField.forDouble("originalAirDate", "originalAirDate", null, true, null),
        ResponseField.forList("genres", "genres", null, true, null),
        ResponseField.forBoolean("isClosedCaption", "isClosedCaption", null, true, null),
        ResponseField.forObject("progress", "progress", null, true, null),
        ResponseField.forObject("series", "series", null, true, null)
      )

      /**
       * Reads all sixteen values positionally. Neighbouring fields of one type, such as duration
       * and endCreditsStartTime or the two season numbers, would silently swap if two lines traded
       * places. genres throws on a null element but stays null when the list is missing; progress
       * and series are null when their objects are absent.
       */
      operator fun invoke(reader: ResponseReader): CallToActionVideo = CallToActionVideo(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3]),
        reader.readBoolean(RESPONSE_FIELDS[4]),
        reader.readBoolean(RESPONSE_FIELDS[5]),
        reader.readInt(RESPONSE_FIELDS[6]),
        reader.readInt(RESPONSE_FIELDS[7]),
        reader.readInt(RESPONSE_FIELDS[8]),
        reader.readInt(RESPONSE_FIELDS[9]),
        reader.readString(RESPONSE_FIELDS[10]),
        reader.readDouble(RESPONSE_FIELDS[11]),
        reader.readList<String>(RESPONSE_FIELDS[12]) { it.readString() }?.map { it!! },
        reader.readBoolean(RESPONSE_FIELDS[13]),
        reader.readObject<Progress>(RESPONSE_FIELDS[14]) { Progress(it) },
        reader.readObject<Series>(RESPONSE_FIELDS[15]) { Series(it) }
      )

      fun Mapper(): ResponseFieldMapper<CallToActionVideo> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Progress object of the call-to-action video. position and runtime are Doubles passed through
   * with no unit conversion or range check here, and only id and __typename are required.
   */
  data class Progress(
    val __typename: String = "Progress",
    val id: String,
    val position: Double?,
    val runtime: Double?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeDouble(RESPONSE_FIELDS[2], this.position)
      writer.writeDouble(RESPONSE_FIELDS[3], this.runtime)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forDouble("position", "position", null, true, null),
        ResponseField.forDouble("runtime", "runtime", null, true, null)
      )

      /**
       * A null __typename or id throws from the !!, and the exception propagates out through
       * CallToActionVideo.invoke and FeaturePriority.invoke.
       */
      operator fun invoke(reader: ResponseReader): Progress = Progress(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readDouble(RESPONSE_FIELDS[2]),
        reader.readDouble(RESPONSE_FIELDS[3])
      )

      fun Mapper(): ResponseFieldMapper<Progress> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Series of the call-to-action video, with just id and title.
   */
  data class Series(
    val __typename: String = "Series",
    val id: String,
    val title: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.title)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null)
      )

      /**
       * Same checks as Progress: the non-optional __typename and id are asserted, and title may be
       * null.
       */
      operator fun invoke(reader: ResponseReader): Series = Series(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2])
      )

      fun Mapper(): ResponseFieldMapper<Series> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Eight entries, 0 to 7, in constructor order; only __typename and id are non-optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("callToActionText", "callToActionText", null, true, null),
      ResponseField.forString("logoUrl", "logoUrl", null, true, null),
      ResponseField.forString("mainImageUrl", "mainImageUrl", null, true, null),
      ResponseField.forObject("callToActionVideo", "callToActionVideo", null, true, null)
    )

    /**
     * Query text for this fragment; trimMargin removes the indentation up to each |. The nested
     * selections for callToActionVideo, progress and series match the field arrays of those
     * classes one for one.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment FeaturePriority on FeaturePriority {
        |  __typename
        |  id
        |  title
        |  description
        |  callToActionText
        |  logoUrl
        |  mainImageUrl
        |  callToActionVideo {
        |    __typename
        |    id
        |    videoType
        |    title
        |    isBehindWall
        |    isLongForm
        |    duration
        |    endCreditsStartTime
        |    tvSeasonNumber
        |    tvSeasonEpisodeNumber
        |    rating
        |    originalAirDate
        |    genres
        |    isClosedCaption
        |    progress {
        |      __typename
        |      id
        |      position
        |      runtime
        |    }
        |    series {
        |      __typename
        |      id
        |      title
        |    }
        |  }
        |}
        """.trimMargin()

    /**
     * Reads the eight values in constructor order. The five text fields after id are all Strings,
     * so reordering any two of these lines would compile and quietly misassign them.
     * callToActionVideo is null when the response has no such object.
     */
    operator fun invoke(reader: ResponseReader): FeaturePriority = FeaturePriority(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readString(RESPONSE_FIELDS[2]),
      reader.readString(RESPONSE_FIELDS[3]),
      reader.readString(RESPONSE_FIELDS[4]),
      reader.readString(RESPONSE_FIELDS[5]),
      reader.readString(RESPONSE_FIELDS[6]),
      reader.readObject<CallToActionVideo>(RESPONSE_FIELDS[7]) { CallToActionVideo(it) }
    )

    /**
     * Gives Apollo a ResponseFieldMapper that builds a FeaturePriority through invoke.
     */
    fun Mapper(): ResponseFieldMapper<FeaturePriority> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
