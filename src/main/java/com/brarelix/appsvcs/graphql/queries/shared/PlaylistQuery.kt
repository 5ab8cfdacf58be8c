/*
 * Fetches one list by an optional listID and maps the reply into Data, whose nullable list holds
 * an id, a display title and items that each carry the ListItemPreview fragment. The Apollo
 * runtime asks this query for its operation id, minified document, variables and response mapper.
 * Parsing runs through SimpleOperationResponseParser, which hands a ResponseReader to Data.invoke;
 * that call nests into List.invoke, then Item.invoke, then Item.Fragments.invoke. Each
 * marshaller() walks the same tree back out through the same RESPONSE_FIELDS entries, so reading
 * and writing stay symmetric.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.EpisodePreview
import com.brarelix.appsvcs.graphql.fragment.FeatureEpisode
import com.brarelix.appsvcs.graphql.fragment.FeatureLink
import com.brarelix.appsvcs.graphql.fragment.FeatureMVPDMessaging
import com.brarelix.appsvcs.graphql.fragment.FeatureMovie
import com.brarelix.appsvcs.graphql.fragment.FeaturePlaylist
import com.brarelix.appsvcs.graphql.fragment.FeaturePriority
import com.brarelix.appsvcs.graphql.fragment.FeatureSeries
import com.brarelix.appsvcs.graphql.fragment.FeatureSpecial
import com.brarelix.appsvcs.graphql.fragment.FeatureVideo
import com.brarelix.appsvcs.graphql.fragment.ImagesPreview
import com.brarelix.appsvcs.graphql.fragment.ListEpisodeItem
import com.brarelix.appsvcs.graphql.fragment.ListFeatureItem
import com.brarelix.appsvcs.graphql.fragment.ListItemPreview
import com.brarelix.appsvcs.graphql.fragment.ListMovieItem
import com.brarelix.appsvcs.graphql.fragment.ListSeriesItem
import com.brarelix.appsvcs.graphql.fragment.ListSpecialItem
import com.brarelix.appsvcs.graphql.fragment.ListTopicItem
import com.brarelix.appsvcs.graphql.fragment.ListVideoItem
import com.brarelix.appsvcs.graphql.fragment.MoviePreview
import com.brarelix.appsvcs.graphql.fragment.ProgramVideoPreview
import com.brarelix.appsvcs.graphql.fragment.Progress
import com.brarelix.appsvcs.graphql.fragment.SeriesPreview
import com.brarelix.appsvcs.graphql.fragment.SpecialPreview
import com.brarelix.appsvcs.graphql.fragment.TopicPreview
import com.brarelix.appsvcs.graphql.fragment.VideoPreview
import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import kotlin.jvm.Throws
import kotlin.jvm.Transient
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * listID defaults to Input.absent(), so PlaylistQuery() sends no listID at all.
 * Input.fromNullable(null) instead makes the input defined with a null value, which valueMap
 * passes on as an explicit null.
 */
class PlaylistQuery(
  val listID: Input<String> = Input.absent()
) : Query<PlaylistQuery.Data, PlaylistQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Adds listID only when it is defined. For example, PlaylistQuery() yields an empty map, while
    // PlaylistQuery(Input.fromNullable("abc")) yields {listID=abc}.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      if (this@PlaylistQuery.listID.defined) {
        this["listID"] = this@PlaylistQuery.listID.value
      }
    }

    // The input marshaller is built by ListIdMarshaller from this query instead of being written
    // inline like valueMap. Any change to which variables are sent has to be made in both places.
    override fun marshaller(): InputFieldMarshaller = ListIdMarshaller(this@PlaylistQuery)
  }

  /**
   * Returns the fixed id from the companion. The composer uses it as the persisted-query hash when
   * autoPersistQueries is true.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the wire type and the type handed to callers, so the parsed value passes through
   * untouched, null included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * Every other parse overload ends here. The parser reads the JSON body, hands the data object to
   * responseFieldMapper() and collects any errors into the Response.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that the BufferedSource overload does the work.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both short forms send the full document and no persisted-query hash (autoPersistQueries false,
   * withQueryDocument true). Only the three-argument form can change that.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Root of the reply. list is null when the server returns null for the list field.
   */
  data class Data(
    val list: List?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.list?.marshaller())
    }

    companion object {
      /**
       * The argument map binds the list field's listID argument to the query variable named
       * listID, so the runtime resolves it from variables() rather than from a literal. The true
       * flag marks the field as nullable.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("list", "list", mapOf<String, Any?>(
          "listID" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "listID")), true, null)
      )

      /**
       * readObject calls List.invoke only for a non-null object, so a null list leaves Data.list
       * null instead of failing.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<List>(RESPONSE_FIELDS[0]) { List(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Because this class is named List, it hides kotlin.collections.List inside PlaylistQuery. That
   * is why the items property spells out the full kotlin.collections.List type.
   */
  data class List(
    val __typename: String = "List",
    val id: String,
    val display_title: String?,
    val items: kotlin.collections.List<Item?>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The cast holds because RESPONSE_FIELDS[1] is built with forCustomType. As a result, id is
      // written through the ID scalar adapter rather than as a plain string.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.display_title)
      // A null items list is passed through as null. Null elements inside a present list are
      // written as null entries in place, so positions are kept.
      writer.writeList(RESPONSE_FIELDS[3], this.items) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it?.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("display_title", "display_title", null, true, null),
        ResponseField.forList("items", "items", null, true, null)
      )

      /**
       * __typename and id are declared non-nullable, so a reply missing either one throws
       * NullPointerException at the !!. display_title and items may be null.
       */
      operator fun invoke(reader: ResponseReader): List = List(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2]),
        reader.readList<Item>(RESPONSE_FIELDS[3]) { it.readObject<Item> { Item(it) } }
      )

      fun Mapper(): ResponseFieldMapper<List> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Item has no field of its own besides __typename. Everything else lives in the ListItemPreview
   * fragment, which is read from the same JSON object.
   */
  data class Item(
    val __typename: String = "ListItem",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragment writes into this same writer, so its fields land beside __typename in one
      // object rather than in a nested one.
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
         * The fragment field has no type condition, so it is read for every item. The !! turns a
         * null fragment result into a NullPointerException.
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

      /**
       * __typename is read first through RESPONSE_FIELDS[0]. Fragments then reads from the same
       * reader, so both values come from one item object.
       */
      operator fun invoke(reader: ResponseReader): Item = Item(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Item> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "8668cfa5d19cbd643e86b3495e854615f3d7be4072034bcc9a86c787d611bbad"

    /**
     * The operation text is followed by ListItemPreview and the other fragment definitions
     * appended here, joined by newlines and then minified. GraphQL rejects a document that has an
     * unused, missing or duplicate fragment definition, so this list must match the fragments
     * reachable from the spreads exactly.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query Playlist(${'$'}listID: ID) {
      |  list(listID: ${'$'}listID) {
      |    __typename
      |    id
      |    display_title
      |    items {
      |      __typename
      |      ...ListItemPreview
      |    }
      |  }
      |}
      """.trimMargin() + "\n" +
      ListItemPreview.FRAGMENT_DEFINITION + "\n" +
      ListVideoItem.FRAGMENT_DEFINITION + "\n" +
      VideoPreview.FRAGMENT_DEFINITION + "\n" +
      ImagesPreview.FRAGMENT_DEFINITION + "\n" +
      Progress.FRAGMENT_DEFINITION + "\n" +
      ListEpisodeItem.FRAGMENT_DEFINITION + "\n" +
      EpisodePreview.FRAGMENT_DEFINITION + "\n" +
      ProgramVideoPreview.FRAGMENT_DEFINITION + "\n" +
      ListSpecialItem.FRAGMENT_DEFINITION + "\n" +
      SpecialPreview.FRAGMENT_DEFINITION + "\n" +
      ListSeriesItem.FRAGMENT_DEFINITION + "\n" +
      SeriesPreview.FRAGMENT_DEFINITION + "\n" +
      ListMovieItem.FRAGMENT_DEFINITION + "\n" +
      MoviePreview.FRAGMENT_DEFINITION + "\n" +
      ListTopicItem.FRAGMENT_DEFINITION + "\n" +
      TopicPreview.FRAGMENT_DEFINITION + "\n" +
      ListFeatureItem.FRAGMENT_DEFINITION + "\n" +
      FeaturePriority.FRAGMENT_DEFINITION + "\n" +
      FeatureMovie.FRAGMENT_DEFINITION + "\n" +
      FeatureEpisode.FRAGMENT_DEFINITION + "\n" +
      FeatureSeries.FRAGMENT_DEFINITION + "\n" +
      FeatureSpecial.FRAGMENT_DEFINITION + "\n" +
      FeatureVideo.FRAGMENT_DEFINITION + "\n" +
      FeatureMVPDMessaging.FRAGMENT_DEFINITION + "\n" +
      FeaturePlaylist.FRAGMENT_DEFINITION + "\n" +
      FeatureLink.FRAGMENT_DEFINITION
    )

    /**
     * The name Playlist has to agree with the operation name inside QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "Playlist"
    }
  }
}
