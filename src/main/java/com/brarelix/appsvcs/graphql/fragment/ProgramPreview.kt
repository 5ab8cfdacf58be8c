/*
 * Reads and writes the ProgramPreview fragment, which picks one of four concrete previews (Series,
 * Special, Movie, Episode) based on the object's __typename. RESPONSE_FIELDS holds one plain
 * __typename field and four fragment fields, each carrying a type condition that names one
 * concrete type. On read, the reader fills only the branch whose condition matches and leaves the
 * rest null. Each branch class reads its own __typename and then gives the same reader to a
 * Fragments holder wrapping the concrete preview. marshaller writes __typename and then each
 * branch's fragment, passing null for the absent ones.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ProgramPreview(
  val __typename: String = "Program",
  val asSeries: AsSeries?,
  val asSpecial: AsSpecial?,
  val asMovie: AsMovie?,
  val asEpisode: AsEpisode?
) : GraphqlFragment {
  /**
   * Branch marshallers are obtained with ?., so an absent branch hands null to writeFragment. For
   * a Movie read from a response, only asMovie contributes fields after __typename.
   */
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeFragment(this.asSeries?.marshaller())
    writer.writeFragment(this.asSpecial?.marshaller())
    writer.writeFragment(this.asMovie?.marshaller())
    writer.writeFragment(this.asEpisode?.marshaller())
  }

  /**
   * Every branch class here has the same shape: a default __typename and a Fragments holding
   * exactly one spread preview read from the same object.
   */
  data class AsSeries(
    val __typename: String = "Series",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val seriesPreview: SeriesPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.seriesPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Inside the Series branch the spread has no further condition, so !! makes a failed
         * SeriesPreview read throw instead of leaving the branch half-built.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<SeriesPreview>(RESPONSE_FIELDS[0]) { SeriesPreview(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Index 0 supplies __typename, and Fragments(reader) reads SeriesPreview's fields from this
       * same object, not from a child.
       */
      operator fun invoke(reader: ResponseReader): AsSeries = AsSeries(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsSeries> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class AsSpecial(
    val __typename: String = "Special",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val specialPreview: SpecialPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.specialPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<SpecialPreview>(RESPONSE_FIELDS[0]) { SpecialPreview(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsSpecial = AsSpecial(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsSpecial> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wraps the MoviePreview fragment from this package, so a Movie's images, videos and metadata
   * are reached through asMovie.fragments.moviePreview.
   */
  data class AsMovie(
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

      operator fun invoke(reader: ResponseReader): AsMovie = AsMovie(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsMovie> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class AsEpisode(
    val __typename: String = "Episode",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val episodePreview: EpisodePreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.episodePreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * As in the other branches, !! makes an unreadable EpisodePreview fail the read rather
         * than return null.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<EpisodePreview>(RESPONSE_FIELDS[0]) { EpisodePreview(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsEpisode = AsEpisode(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsEpisode> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Indices 1 to 4 all use the response name __typename and differ only by type condition, so
     * the object's __typename decides which one reads. For example, __typename "Episode" matches
     * only index 4.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("Series")))),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("Special")))),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("Movie")))),
      ResponseField.forFragment("__typename", "__typename", listOf(
        ResponseField.Condition.typeCondition(arrayOf("Episode"))))
    )

    /**
     * Each inline fragment here corresponds to one As class and one conditional RESPONSE_FIELDS
     * entry. A new Program type needs all three added together.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ProgramPreview on Program {
        |  __typename
        |  ... on Series {
        |    ...SeriesPreview
        |  }
        |  ... on Special {
        |    ...SpecialPreview
        |  }
        |  ... on Movie {
        |    ...MoviePreview
        |  }
        |  ... on Episode {
        |    ...EpisodePreview
        |  }
        |}
        """.trimMargin()

    /**
     * The conditions name four different types, so at most one branch is non-null after a read. A
     * __typename matching none of them yields a ProgramPreview with all four branches null and
     * only __typename set.
     */
    operator fun invoke(reader: ResponseReader): ProgramPreview = ProgramPreview(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readFragment<AsSeries>(RESPONSE_FIELDS[1]) { AsSeries(it) },
      reader.readFragment<AsSpecial>(RESPONSE_FIELDS[2]) { AsSpecial(it) },
      reader.readFragment<AsMovie>(RESPONSE_FIELDS[3]) { AsMovie(it) },
      reader.readFragment<AsEpisode>(RESPONSE_FIELDS[4]) { AsEpisode(it) }
    )

    /**
     * Wraps invoke as a ResponseFieldMapper, so the runtime can supply the reader later.
     */
    fun Mapper(): ResponseFieldMapper<ProgramPreview> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
