/*
 * Resolves a movie slug to the movie's id. The slug variable is sent to the movie field, and the
 * reply is read into a Data that holds an optional Movie with only __typename and id.
 * OperationRequestBodyComposer builds requests from the query's variables and document. Responses
 * pass through SimpleOperationResponseParser to responseFieldMapper and then to each companion
 * invoke, which shares its RESPONSE_FIELDS array with the matching marshaller.
 */
package com.brarelix.appsvcs.graphql.queries.shared

import com.brarelix.appsvcs.graphql.type.CustomType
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
 * slug is the only input and is sent as a non-null String variable.
 */
class MovieIDBySlugQuery(
  val slug: String
) : Query<MovieIDBySlugQuery.Data, MovieIDBySlugQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["slug"] = this@MovieIDBySlugQuery.slug
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("slug", this@MovieIDBySlugQuery.slug)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The short forms fix autoPersistQueries to false and withQueryDocument to true.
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
   * movie is null whenever the server returns null for the field, which RESPONSE_FIELDS marks as
   * nullable; callers must handle that case before reading id.
   */
  data class Data(
    val movie: Movie?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.movie?.marshaller())
    }

    companion object {
      /**
       * The slug argument is bound to the $slug operation variable, not to a literal.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("movie", "movie", mapOf<String, Any?>(
          "slug" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "slug")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<Movie>(RESPONSE_FIELDS[0]) { Movie(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Only the type name and the ID scalar are selected, and both are non-null in the response
   * fields.
   */
  data class Movie(
    val __typename: String = "Movie",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // The cast is needed because writeCustom takes a CustomTypeField; entry 1 is built with
      // forCustomType, so the cast holds.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * Both reads use !!, so a movie without __typename or id fails with NullPointerException
       * instead of producing a partial Movie. id is read through the CustomType.ID adapter as a
       * String.
       */
      operator fun invoke(reader: ResponseReader): Movie = Movie(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<Movie> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(); it is the same for every slug.
     */
    const val OPERATION_ID: String = "b866e9f3aa56f09c25322f4c31fcae0accb1a4c6e069748cd120be0264fad955"

    /**
     * Minified once when the companion is initialised. No fragments are spread, so the operation
     * text stands alone.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query MovieIDBySlug(${'$'}slug: String!) {
      |  movie(slug: ${'$'}slug) {
      |    __typename
      |    id
      |  }
      |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MovieIDBySlug"
    }
  }
}
