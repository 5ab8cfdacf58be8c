/*
 * Defines a GraphQL query with no variables that fetches the current listing and the next listing,
 * each with its program's preview data, using the Apollo runtime. Each parse overload ends in
 * SimpleOperationResponseParser. The parser uses responseFieldMapper to build Data, and each
 * nested class's invoke then reads its own fields in turn: NowPlaying, then NowPlaying1 and
 * UpNext, then Program or Program1, then Fragments and finally ProgramPreview. Each class's
 * marshaller goes the other way and writes its fields in the same order as its RESPONSE_FIELDS
 * array. Request bodies come from OperationRequestBodyComposer, which combines QUERY_DOCUMENT,
 * OPERATION_ID and OPERATION_NAME from the companion object.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.fragment.EpisodePreview
import com.brarelix.appsvcs.graphql.fragment.ImagesPreview
import com.brarelix.appsvcs.graphql.fragment.MoviePreview
import com.brarelix.appsvcs.graphql.fragment.ProgramPreview
import com.brarelix.appsvcs.graphql.fragment.ProgramVideoPreview
import com.brarelix.appsvcs.graphql.fragment.SeriesPreview
import com.brarelix.appsvcs.graphql.fragment.SpecialPreview
import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import java.io.IOException
import kotlin.jvm.Throws
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The type arguments make the raw response data and the wrapped result both Data, and
 * Operation.Variables is used because the query takes no arguments.
 */
class NowPlayingQuery : Query<NowPlayingQuery.Data, NowPlayingQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Returns its input unchanged, because the parsed Data is already the result type callers
   * receive.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * The query declares no variables, so the request body gets the shared empty variables object.
   */
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  /**
   * This is the entry point the response parser calls to turn the top-level reader into Data,
   * which then reads every nested object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * Parses a response stream through this operation's field mapper and the given scalar adapters,
   * and lets read failures surface as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Wraps the bytes in a fresh Buffer so that byte input goes through the same stream-parsing
   * path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Same as the two-argument form but with the default adapters, which are enough for the ID
   * custom scalar read here as a String.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Defaults to autoPersistQueries = false and withQueryDocument = true, so the full document text
   * is sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * All the other composeRequestBody overloads delegate here.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Root of the response; nowPlaying is optional, so a response that lacks it or has it as null
   * parses to Data(null).
   */
  data class Data(
    val nowPlaying: NowPlaying?
  ) : Operation.Data {
    // A null nowPlaying is written as a null object rather than being left out.
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.nowPlaying?.marshaller())
    }

    companion object {
      /**
       * Index 0 is what both invoke and marshaller use, so the array order must stay in line with
       * those calls.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("nowPlaying", "nowPlaying", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<NowPlaying>(RESPONSE_FIELDS[0]) { NowPlaying(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Wraps the two optional listings; __typename defaults to the schema type name but takes
   * whatever the response actually holds.
   */
  data class NowPlaying(
    val __typename: String = "NowPlaying",
    val nowPlaying: NowPlaying1?,
    val upNext: UpNext?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeObject(RESPONSE_FIELDS[1], this.nowPlaying?.marshaller())
      writer.writeObject(RESPONSE_FIELDS[2], this.upNext?.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("nowPlaying", "nowPlaying", null, true, null),
        ResponseField.forObject("upNext", "upNext", null, true, null)
      )

      /**
       * __typename is declared non-optional, so a missing value makes the !! throw a
       * NullPointerException during parsing.
       */
      operator fun invoke(reader: ResponseReader): NowPlaying = NowPlaying(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject<NowPlaying1>(RESPONSE_FIELDS[1]) { NowPlaying1(it) },
        reader.readObject<UpNext>(RESPONSE_FIELDS[2]) { UpNext(it) }
      )

      fun Mapper(): ResponseFieldMapper<NowPlaying> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A single listing. startTime and endTime are kept as raw strings with no date parsing, and
   * program is required.
   */
  data class NowPlaying1(
    val __typename: String = "NowPlayingListing",
    val id: String,
    val startTime: String,
    val endTime: String,
    val program: Program
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // id is the ID custom scalar; the cast is needed because the array is typed as plain
      // ResponseField.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.startTime)
      writer.writeString(RESPONSE_FIELDS[3], this.endTime)
      writer.writeObject(RESPONSE_FIELDS[4], this.program.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("startTime", "startTime", null, false, null),
        ResponseField.forString("endTime", "endTime", null, false, null),
        ResponseField.forObject("program", "program", null, false, null)
      )

      /**
       * Arguments are read in RESPONSE_FIELDS order, and each !! turns a missing required field
       * into a NullPointerException.
       */
      operator fun invoke(reader: ResponseReader): NowPlaying1 = NowPlaying1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2])!!,
        reader.readString(RESPONSE_FIELDS[3])!!,
        reader.readObject<Program>(RESPONSE_FIELDS[4]) { Program(it) }!!
      )

      fun Mapper(): ResponseFieldMapper<NowPlaying1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The program of the current listing; its preview fields live in the ProgramPreview fragment,
   * not in this class.
   */
  data class Program(
    val __typename: String = "Program",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The fragment writes into the same writer, so its fields land flat in the program object
      // and not in a nested one.
      this.fragments.marshaller().marshal(writer)
    }

    /**
     * Holds the fragment that this query spreads on the program selection.
     */
    data class Fragments(
      val programPreview: ProgramPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.programPreview.marshaller())
      }

      companion object {
        /**
         * The fragment field has no type conditions, so ProgramPreview is read from the same
         * object as the enclosing Program.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * A null fragment result makes the !! throw, so every program must be able to supply
         * ProgramPreview.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<ProgramPreview>(RESPONSE_FIELDS[0]) { ProgramPreview(it) }!!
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
       * The same reader is passed to Fragments, so the fragment reads the program object's fields
       * directly after __typename.
       */
      operator fun invoke(reader: ResponseReader): Program = Program(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Program> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Has the same shape as NowPlaying1 but is a separate class whose program is typed Program1, so
   * the two listings stay distinct types.
   */
  data class UpNext(
    val __typename: String = "NowPlayingListing",
    val id: String,
    val startTime: String,
    val endTime: String,
    val program: Program1
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
      writer.writeString(RESPONSE_FIELDS[2], this.startTime)
      writer.writeString(RESPONSE_FIELDS[3], this.endTime)
      writer.writeObject(RESPONSE_FIELDS[4], this.program.marshaller())
    }

    companion object {
      /**
       * Must stay in line with the invoke and marshaller order below, exactly as in NowPlaying1.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("startTime", "startTime", null, false, null),
        ResponseField.forString("endTime", "endTime", null, false, null),
        ResponseField.forObject("program", "program", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): UpNext = UpNext(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        reader.readString(RESPONSE_FIELDS[2])!!,
        reader.readString(RESPONSE_FIELDS[3])!!,
        reader.readObject<Program1>(RESPONSE_FIELDS[4]) { Program1(it) }!!
      )

      fun Mapper(): ResponseFieldMapper<UpNext> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Mirrors Program for the upNext listing, with its own Fragments class of the same structure.
   */
  data class Program1(
    val __typename: String = "Program",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      this.fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val programPreview: ProgramPreview
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(this.programPreview.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * As in Program.Fragments, a missing ProgramPreview makes the !! throw.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          reader.readFragment<ProgramPreview>(RESPONSE_FIELDS[0]) { ProgramPreview(it) }!!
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
       * Reads __typename and then hands the same reader to Fragments, like Program.invoke.
       */
      operator fun invoke(reader: ResponseReader): Program1 = Program1(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Fragments(reader)
      )

      fun Mapper(): ResponseFieldMapper<Program1> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId() and handed to the request composer together with
     * the document.
     */
    const val OPERATION_ID: String = "273a27e81a7d5fb16c0abed45609c603f045fb5ba94c94e5c50c588406015d92"

    /**
     * The query text spreads only ProgramPreview, but all seven fragment definitions are appended,
     * separated by newlines, so the server gets them in one document; GraphQL does not depend on
     * definition order. The whole string is minified once, when the companion object is
     * initialized.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query NowPlaying {
      |  nowPlaying {
      |    __typename
      |    nowPlaying {
      |      __typename
      |      id
      |      startTime
      |      endTime
      |      program {
      |        __typename
      |        ...ProgramPreview
      |      }
      |    }
      |    upNext {
      |      __typename
      |      id
      |      startTime
      |      endTime
      |      program {
      |        __typename
      |        ...ProgramPreview
      |      }
      |    }
      |  }
      |}
      """.trimMargin() + "\n" +
      ProgramPreview.FRAGMENT_DEFINITION + "\n" +
      SeriesPreview.FRAGMENT_DEFINITION + "\n" +
      ImagesPreview.FRAGMENT_DEFINITION + "\n" +
      SpecialPreview.FRAGMENT_DEFINITION + "\n" +
      ProgramVideoPreview.FRAGMENT_DEFINITION + "\n" +
      MoviePreview.FRAGMENT_DEFINITION + "\n" +
      EpisodePreview.FRAGMENT_DEFINITION
    )

    /**
     * The name returned here must match the one declared in the query text, "query NowPlaying".
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "NowPlaying"
    }
  }
}
