/*
 * Maps the ListFeatureItem fragment, which wraps an optional Feature document, to and from GraphQL
 * responses. Within that document, featureDetail may be any one of nine concrete types.
 * ListFeatureItem.invoke reads __typename and id, then Doc.invoke reads the feature's scalar
 * fields and hands featureDetail to FeatureDetail.invoke. FeatureDetail attempts one
 * type-conditioned fragment read per variant, and each As* wrapper it builds passes the same
 * reader to its Fragments class, which parses the shared fragment of that name. Every marshaller
 * writes fields in the order of its class's private RESPONSE_FIELDS, so those indices bind reading
 * and writing together.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.FeatureType
import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ListFeatureItem(
  val __typename: String = "ListFeatureItem",
  val id: String,
  val doc: Doc?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    // writeCustom needs a CustomTypeField. The cast holds only because index 1 is the
    // forCustomType entry; reordering the array would throw ClassCastException here and in invoke.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    // A null doc sends null to writeObject in place of a nested marshaller.
    writer.writeObject(RESPONSE_FIELDS[2], this.doc?.marshaller())
  }

  /**
   * Doc is the Feature record itself. id is required, while title, feature_type and featureDetail
   * may each be null.
   */
  data class Doc(
    val __typename: String = "Feature",
    val id: String,
    val title: String?,
    val feature_type: FeatureType?,
    val featureDetail: FeatureDetail?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.title)
      // The enum goes out as its rawValue string, the same string field type that invoke reads
      // back. A null feature_type writes null.
      writer.writeString(RESPONSE_FIELDS[3], this.feature_type?.rawValue)
      writer.writeObject(RESPONSE_FIELDS[4], this.featureDetail?.marshaller())
    }

    companion object {
      /**
       * feature_type is declared with forEnum but is read and written as a plain string.
       * Conversion to and from FeatureType happens in invoke and marshaller.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, true, null),
        ResponseField.forEnum("feature_type", "feature_type", null, true, null),
        ResponseField.forObject("featureDetail", "featureDetail", null, true, null)
      )

      /**
       * __typename and id use !!, so a Feature lacking either throws a NullPointerException. The
       * remaining three reads store null when absent.
       */
      operator fun invoke(reader: ResponseReader): Doc = Doc(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readString(RESPONSE_FIELDS[3])?.let { FeatureType.safeValueOf(it) },
        reader.readObject<FeatureDetail>(RESPONSE_FIELDS[4]) { FeatureDetail(it) }
      )

      fun Mapper(): ResponseFieldMapper<Doc> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Each As* property is guarded by a type condition naming a different type, so a single
   * __typename can satisfy at most one of them. For example, with __typename "FeatureMovie" only
   * asFeatureMovie is filled and the other eight are null.
   */
  data class FeatureDetail(
    val __typename: String = "FeatureDetail",
    val asFeaturePriority: AsFeaturePriority?,
    val asFeatureMovie: AsFeatureMovie?,
    val asFeatureEpisode: AsFeatureEpisode?,
    val asFeatureSeries: AsFeatureSeries?,
    val asFeatureSpecial: AsFeatureSpecial?,
    val asFeatureVideo: AsFeatureVideo?,
    val asFeatureMVPDMessaging: AsFeatureMVPDMessaging?,
    val asFeaturePlaylist: AsFeaturePlaylist?,
    val asFeatureLink: AsFeatureLink?
  ) {
    /**
     * Each absent variant yields a null marshaller through ?., so only the present variant has a
     * marshaller to pass to writeFragment after __typename.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeFragment(this.asFeaturePriority?.marshaller())
      writer.writeFragment(this.asFeatureMovie?.marshaller())
      writer.writeFragment(this.asFeatureEpisode?.marshaller())
      writer.writeFragment(this.asFeatureSeries?.marshaller())
      writer.writeFragment(this.asFeatureSpecial?.marshaller())
      writer.writeFragment(this.asFeatureVideo?.marshaller())
      writer.writeFragment(this.asFeatureMVPDMessaging?.marshaller())
      writer.writeFragment(this.asFeaturePlaylist?.marshaller())
      writer.writeFragment(this.asFeatureLink?.marshaller())
    }

    companion object {
      /**
       * Index 0 reads the discriminator. Indices 1 to 9 differ only in their type condition, so
       * the condition, not the name, decides which variant each slot accepts. Slot n must line up
       * with the n-th fragment read in invoke and the n-th property.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FeaturePriority")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FeatureMovie")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FeatureEpisode")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FeatureSeries")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FeatureSpecial")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FeatureVideo")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FeatureMVPDMessaging")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FeaturePlaylist")))),
        ResponseField.forFragment("__typename", "__typename", listOf(
          ResponseField.Condition.typeCondition(arrayOf("FeatureLink"))))
      )

      /**
       * Unlike the Fragments reads below, these results carry no !!, because a non-matching type
       * condition is the expected outcome for eight of the nine variants.
       */
      operator fun invoke(reader: ResponseReader): FeatureDetail = FeatureDetail(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readFragment<AsFeaturePriority>(RESPONSE_FIELDS[1]) { AsFeaturePriority(it) },
        reader.readFragment<AsFeatureMovie>(RESPONSE_FIELDS[2]) { AsFeatureMovie(it) },
        reader.readFragment<AsFeatureEpisode>(RESPONSE_FIELDS[3]) { AsFeatureEpisode(it) },
        reader.readFragment<AsFeatureSeries>(RESPONSE_FIELDS[4]) { AsFeatureSeries(it) },
        reader.readFragment<AsFeatureSpecial>(RESPONSE_FIELDS[5]) { AsFeatureSpecial(it) },
        reader.readFragment<AsFeatureVideo>(RESPONSE_FIELDS[6]) { AsFeatureVideo(it) },
        reader.readFragment<AsFeatureMVPDMessaging>(RESPONSE_FIELDS[7]) { AsFeatureMVPDMessaging(it) },
        reader.readFragment<AsFeaturePlaylist>(RESPONSE_FIELDS[8]) { AsFeaturePlaylist(it) },
        reader.readFragment<AsFeatureLink>(RESPONSE_FIELDS[9]) { AsFeatureLink(it) }
      )

      fun Mapper(): ResponseFieldMapper<FeatureDetail> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wrapper for the FeaturePriority case. It keeps the concrete __typename and, through Fragments,
   * the FeaturePriority fragment read from the same object.
   */
  data class AsFeaturePriority(
    val __typename: String = "FeaturePriority",
    val fragments: Fragments
  ) {
    /**
     * __typename is written before the fragment fields, and both go into one writer, so the output
     * stays a single flat object like the one that was read.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val featurePriority: FeaturePriority
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.featurePriority.marshaller())
      }

      companion object {
        /**
         * This fragment field has no conditions, so it does not filter by type; that selection
         * already happened in FeatureDetail's conditioned field at index 1.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The !! turns a failed FeaturePriority read into a NullPointerException; reaching this
         * point already means the type condition matched.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<FeaturePriority>(RESPONSE_FIELDS[0]) { FeaturePriority(it) }!!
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
       * Fragments(reader) is the companion invoke reading from the reader that FeatureDetail
       * handed in, so no extra nesting level is entered.
       */
      operator fun invoke(reader: ResponseReader): AsFeaturePriority = AsFeaturePriority(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsFeaturePriority> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Filled when featureDetail's __typename is FeatureMovie. Its __typename default matches that
   * condition, but invoke always stores the value read from the response.
   */
  data class AsFeatureMovie(
    val __typename: String = "FeatureMovie",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val featureMovie: FeatureMovie
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.featureMovie.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * featureMovie is non-nullable, so a FeatureMovie object that the fragment read leaves
         * null fails here rather than producing a partial wrapper.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<FeatureMovie>(RESPONSE_FIELDS[0]) { FeatureMovie(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureMovie = AsFeatureMovie(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsFeatureMovie> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Selected by the FeatureEpisode condition at index 3 of FeatureDetail's fields and by the
   * fourth fragment read in FeatureDetail.invoke. Moving either one alone would pair it with
   * another variant's condition.
   */
  data class AsFeatureEpisode(
    val __typename: String = "FeatureEpisode",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Delegating to Fragments.marshaller keeps the FeatureEpisode fragment's own field list and
      // order out of this class.
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val featureEpisode: FeatureEpisode
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.featureEpisode.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<FeatureEpisode>(RESPONSE_FIELDS[0]) { FeatureEpisode(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureEpisode = AsFeatureEpisode(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsFeatureEpisode> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Read for __typename FeatureSeries. For example, a featureDetail of that type fills
   * asFeatureSeries, with featureSeries parsed from the same response object.
   */
  data class AsFeatureSeries(
    val __typename: String = "FeatureSeries",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val featureSeries: FeatureSeries
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.featureSeries.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * featureSeries is built eagerly and is never optional, so every AsFeatureSeries carries a
         * non-null FeatureSeries.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<FeatureSeries>(RESPONSE_FIELDS[0]) { FeatureSeries(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureSeries = AsFeatureSeries(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsFeatureSeries> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Same shape as the other variant wrappers, bound to index 5 and the FeatureSpecial condition.
   */
  data class AsFeatureSpecial(
    val __typename: String = "FeatureSpecial",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val featureSpecial: FeatureSpecial
    ) {
      /**
       * writeFragment receives the FeatureSpecial fragment's marshaller, which always exists here
       * because featureSpecial is non-nullable.
       */
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.featureSpecial.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<FeatureSpecial>(RESPONSE_FIELDS[0]) { FeatureSpecial(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureSpecial = AsFeatureSpecial(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsFeatureSpecial> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Variant for FeatureVideo at index 6. The data class equality and copy include both __typename
   * and the nested FeatureVideo.
   */
  data class AsFeatureVideo(
    val __typename: String = "FeatureVideo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val featureVideo: FeatureVideo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.featureVideo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Parses FeatureVideo from the reader positioned on the featureDetail object; the !!
         * rejects a null result.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<FeatureVideo>(RESPONSE_FIELDS[0]) { FeatureVideo(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureVideo = AsFeatureVideo(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsFeatureVideo> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Variant for FeatureMVPDMessaging at index 7. The property and fragment names keep the type
   * name's casing as it stands.
   */
  data class AsFeatureMVPDMessaging(
    val __typename: String = "FeatureMVPDMessaging",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val featureMVPDMessaging: FeatureMVPDMessaging
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.featureMVPDMessaging.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Same non-null requirement as the other Fragments readers: a FeatureMVPDMessaging that
         * cannot be built throws here.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<FeatureMVPDMessaging>(RESPONSE_FIELDS[0]) { FeatureMVPDMessaging(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureMVPDMessaging = AsFeatureMVPDMessaging(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsFeatureMVPDMessaging> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Variant for FeaturePlaylist at index 8. Its invoke and marshaller follow the same
   * __typename-then-fragment order as the other wrappers.
   */
  data class AsFeaturePlaylist(
    val __typename: String = "FeaturePlaylist",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val featurePlaylist: FeaturePlaylist
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.featurePlaylist.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<FeaturePlaylist>(RESPONSE_FIELDS[0]) { FeaturePlaylist(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeaturePlaylist = AsFeaturePlaylist(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsFeaturePlaylist> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Last variant, at index 9. Adding a tenth variant needs a new property, type-conditioned field,
   * readFragment call, writeFragment call and inline fragment in FRAGMENT_DEFINITION, all at
   * matching positions.
   */
  data class AsFeatureLink(
    val __typename: String = "FeatureLink",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val featureLink: FeatureLink
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.featureLink.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<FeatureLink>(RESPONSE_FIELDS[0]) { FeatureLink(it) }!!
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): AsFeatureLink = AsFeatureLink(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<AsFeatureLink> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * id at index 1 is the ID custom type and is declared non-optional, matching the non-null id
     * property; doc at index 2 is optional.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forObject("doc", "doc", null, true, null)
    )

    /**
     * Each "... on X" block applies the named fragment only for that concrete type. When reading,
     * the type conditions in FeatureDetail's RESPONSE_FIELDS reproduce the same rule.
     */
    val FRAGMENT_DEFINITION: String = """
        |fragment ListFeatureItem on ListFeatureItem {
        |  __typename
        |  id
        |  doc {
        |    __typename
        |    id
        |    title
        |    feature_type
        |    featureDetail {
        |      __typename
        |      ... on FeaturePriority {
        |        ...FeaturePriority
        |      }
        |      ... on FeatureMovie {
        |        ...FeatureMovie
        |      }
        |      ... on FeatureEpisode {
        |        ...FeatureEpisode
        |      }
        |      ... on FeatureSeries {
        |        ...FeatureSeries
        |      }
        |      ... on FeatureSpecial {
        |        ...FeatureSpecial
        |      }
        |      ... on FeatureVideo {
        |        ...FeatureVideo
        |      }
        |      ... on FeatureMVPDMessaging {
        |        ...FeatureMVPDMessaging
        |      }
        |      ... on FeaturePlaylist {
        |        ...FeaturePlaylist
        |      }
        |      ... on FeatureLink {
        |        ...FeatureLink
        |      }
        |    }
        |  }
        |}
        """.trimMargin()

    /**
     * Reads go top-down: __typename and id must be present or !! throws. A null doc leaves the
     * nested Doc, FeatureDetail and variant reads unrun.
     */
    operator fun invoke(reader: ResponseReader): ListFeatureItem = ListFeatureItem(
      reader.readString(RESPONSE_FIELDS[0])!!,
      reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
      reader.readObject<Doc>(RESPONSE_FIELDS[2]) { Doc(it) }
    )

    /**
     * Wraps invoke so that callers expecting a ResponseFieldMapper can parse a ListFeatureItem.
     */
    fun Mapper(): ResponseFieldMapper<ListFeatureItem> = ResponseFieldMapper.invoke { invoke(it) }
  }
}
