/*
 * Maps a Series object from a GraphQL response into immutable Kotlin values and writes those
 * values back out in the same shape. Reading starts at the companion invoke, which walks the
 * top-level RESPONSE_FIELDS table and hands each nested object to the invoke of its nested class.
 * Writing starts at marshaller, which visits the same table by the same indexes and delegates
 * nested objects to their own marshallers. Every class keeps its own private RESPONSE_FIELDS, so
 * index n in marshaller, in invoke and in the array must all name the same field.
 * FRAGMENT_DEFINITION is the selection text that these tables mirror.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Only __typename and id are non-null, and invoke reads both with !!, so a response holding null
 * for either fails to parse. Every other property simply stays null. The "Series" default for
 * __typename applies only when the class is built by hand, because invoke always passes the value
 * it read.
 */
data class SeriesPreview(
  val __typename: String = "Series",
  val id: String,
  val title: String?,
  val description: String?,
  val shortDescription: String?,
  val longDescription: String?,
  val images: Images?,
  val seriesExtras: SeriesExtras?,
  val summary: Summary?,
  val displayMetadata: DisplayMetadata?,
  val latestEpisode: LatestEpisode?,
  val isBehindWall: Boolean?
) : GraphqlFragment {
  /**
   * Writes the properties in RESPONSE_FIELDS order. A null nested object reaches writeObject as a
   * null marshaller through the ?. call, so no nested marshaller runs for it.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    // The cast holds only because RESPONSE_FIELDS[1] was built with forCustomType. Reordering that
    // array would make this line, and the matching read in invoke, throw ClassCastException. The
    // ID itself is kept as a plain String.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    writer.writeString(RESPONSE_FIELDS[2], this.title)
    writer.writeString(RESPONSE_FIELDS[3], this.description)
    writer.writeString(RESPONSE_FIELDS[4], this.shortDescription)
    writer.writeString(RESPONSE_FIELDS[5], this.longDescription)
    // This object and the four after it each serialize through the marshaller of their own nested
    // class, which writes that class's __typename before its other fields.
    writer.writeObject(RESPONSE_FIELDS[6], this.images?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[7], this.seriesExtras?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[8], this.summary?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[9], this.displayMetadata?.marshaller())
    writer.writeObject(RESPONSE_FIELDS[10], this.latestEpisode?.marshaller())
    writer.writeBoolean(RESPONSE_FIELDS[11], this.isBehindWall)
  }

  /**
   * Selects only __typename directly; the rest of the images content comes from the ImagesPreview
   * fragment held in fragments.
   */
  data class Images(
    val __typename: String = "Images",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragment's fields are written into this same writer, so they land beside __typename in
      // one object rather than in a nested object of their own.
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val imagesPreview: ImagesPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.imagesPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads ImagesPreview from the same reader the enclosing Images uses, because a fragment
         * spread adds fields to that object instead of nesting them. The !! turns a null fragment
         * into a parse failure, so an Images value never lacks its fragment.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<ImagesPreview>(RESPONSE_FIELDS[0]) { ImagesPreview(it) }!!
        )

        /**
         * Wraps invoke for APIs that take a ResponseFieldMapper and adds no logic of its own; each
         * nested class repeats this pattern.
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
       * Passes the whole reader to Fragments rather than a sub-reader, since the fragment's fields
       * share this object with __typename.
       */
      operator fun invoke(reader: ResponseReader): Images = Images(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Images> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * tuneInInfo is optional in both the field table and the constructor, so a null value passes
   * through a read and a write unchanged.
   */
  data class SeriesExtras(
    val __typename: String = "SeriesExtras",
    val tuneInInfo: String?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeString(RESPONSE_FIELDS[1], this.tuneInInfo)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("tuneInInfo", "tuneInInfo", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): SeriesExtras = SeriesExtras(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<SeriesExtras> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * episodesFrontWall is nullable, and a null count is kept as null rather than becoming 0, so
   * callers must tell "unknown" apart from zero.
   */
  data class Summary(
    val __typename: String = "VideoCountSummary",
    val episodesFrontWall: Int?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeInt(RESPONSE_FIELDS[1], this.episodesFrontWall)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forInt("episodesFrontWall", "episodesFrontWall", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Summary = Summary(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readInt(RESPONSE_FIELDS[1])
      )

      fun Mapper(): ResponseFieldMapper<Summary> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * episodeCount is typed as a String, not a number. Whatever text the server sends is passed
   * through untouched, and nothing here parses or formats it.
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
   * Unlike the other direct children of SeriesPreview, this object carries a required id. An
   * episode without one makes invoke throw, and that failure aborts the whole SeriesPreview read.
   */
  data class LatestEpisode(
    val __typename: String = "Episode",
    val id: String,
    val primaryVideo: PrimaryVideo?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeObject(RESPONSE_FIELDS[2], this.primaryVideo?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forObject("primaryVideo", "primaryVideo", null, true, null)
      )

      /**
       * Nesting goes down one level per class: LatestEpisode reads PrimaryVideo, which reads
       * Progress, each through readObject with a lambda that calls the child's invoke.
       */
      operator fun invoke(reader: ResponseReader): LatestEpisode = LatestEpisode(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readObject<PrimaryVideo>(RESPONSE_FIELDS[2]) { PrimaryVideo(it) }
      )

      fun Mapper(): ResponseFieldMapper<LatestEpisode> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * endCreditsStartTime is an Int, while Progress stores position and runtime as Double, so code
   * that compares these values must convert one side.
   */
  data class PrimaryVideo(
    val __typename: String = "Video",
    val id: String,
    val endCreditsStartTime: Int?,
    val progress: Progress?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeInt(RESPONSE_FIELDS[2], this.endCreditsStartTime)
      writer.writeObject(RESPONSE_FIELDS[3], this.progress?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forInt("endCreditsStartTime", "endCreditsStartTime", null, true, null),
        ResponseField.forObject("progress", "progress", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): PrimaryVideo = PrimaryVideo(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readInt(RESPONSE_FIELDS[2]),
        reader.readObject<Progress>(RESPONSE_FIELDS[3]) { Progress(it) }
      )

      fun Mapper(): ResponseFieldMapper<PrimaryVideo> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * This is three object levels below SeriesPreview. Neither position nor runtime is checked here,
   * so both may be null and no range or ordering between them is enforced.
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
       * id is the only required field at this level. A null id throws through !! and fails every
       * enclosing read up to SeriesPreview.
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

  companion object {
    /**
     * The boolean argument after the names is the optional flag. Only __typename and id pass
     * false, which matches the two !! reads in invoke.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("title", "title", null, true, null),
      ResponseField.forString("description", "description", null, true, null),
      ResponseField.forString("shortDescription", "shortDescription", null, true, null),
      ResponseField.forString("longDescription", "longDescription", null, true, null),
      ResponseField.forObject("images", "images", null, true, null),
      ResponseField.forObject("seriesExtras", "seriesExtras", null, true, null),
      ResponseField.forObject("summary", "summary", null, true, null),
      ResponseField.forObject("displayMetadata", "displayMetadata", null, true, null),
      ResponseField.forObject("latestEpisode", "latestEpisode", null, true, null),
      ResponseField.forBoolean("isBehindWall", "isBehindWall", null, true, null)
    )

    /**
     * trimMargin strips each line's leading blanks up to and including the | mark, so "        |
     * id" becomes "  id" and the nesting indentation survives. Field order here follows
     * RESPONSE_FIELDS and the nested tables.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment SeriesPreview on Series {
        |  __typename
        |  id
        |  title
        |  description
        |  shortDescription
        |  longDescription
        |  images {
        |    __typename
        |    ...ImagesPreview
        |  }
        |  seriesExtras {
        |    __typename
        |    tuneInInfo
        |  }
        |  summary {
        |    __typename
        |    episodesFrontWall
        |  }
        |  displayMetadata {
        |    __typename
        |    episodeCount
        |    callToAction
        |  }
        |  latestEpisode {
        |    __typename
        |    id
        |    primaryVideo {
        |      __typename
        |      id
        |      endCreditsStartTime
        |      progress {
        |        __typename
        |        id
        |        position
        |        runtime
        |      }
        |    }
        |  }
        |  isBehindWall
        |}
        """.trimMargin()

    /**
     * Builds the fragment from twelve fields read in table order. Nested objects are parsed
     * eagerly inside their readObject lambdas, so a failure anywhere below, such as a Progress
     * with a null id, aborts this whole call.
     */
    operator fun invoke(reader: ResponseReader): SeriesPreview = SeriesPreview(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readString(RESPONSE_FIELDS[2]),
      reader.readString(RESPONSE_FIELDS[3]),
      reader.readString(RESPONSE_FIELDS[4]),
      reader.readString(RESPONSE_FIELDS[5]),
      reader.readObject<Images>(RESPONSE_FIELDS[6]) { Images(it) },
      reader.readObject<SeriesExtras>(RESPONSE_FIELDS[7]) { SeriesExtras(it) },
      reader.readObject<Summary>(RESPONSE_FIELDS[8]) { Summary(it) },
      reader.readObject<DisplayMetadata>(RESPONSE_FIELDS[9]) { DisplayMetadata(it) },
      reader.readObject<LatestEpisode>(RESPONSE_FIELDS[10]) { LatestEpisode(it) },
      reader.readBoolean(RESPONSE_FIELDS[11])
    )

    /**
     * Exposes invoke as a ResponseFieldMapper for callers that need a mapper object rather than a
     * function.
     */
    fun Mapper(): ResponseFieldMapper<SeriesPreview> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
