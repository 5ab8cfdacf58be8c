/*
 * Looks up the identifier of a special from its slug over GraphQL. A SpecialIDBySlugQuery carries
 * the slug as its only variable. The Apollo runtime asks it for the document, id, name and
 * variables to build the request, then parses the JSON reply through responseFieldMapper into
 * Data. Data's optional special holds only a typename and an id. Data and Special can also marshal
 * themselves back into response form, writing fields in the same index order their readers use.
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

class SpecialIDBySlugQuery(
  val slug: String
) : Query<SpecialIDBySlugQuery.Data, SpecialIDBySlugQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["slug"] = this@SpecialIDBySlugQuery.slug
    }

    // The slug goes out as a plain string, matching the String! declaration of $slug in the
    // document.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeString("slug", this@SpecialIDBySlugQuery.slug)
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The query's raw and wrapped data are the same Data type, so the value is returned unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { Data(it) }

  /**
   * The parser drives this query's responseFieldMapper, so Data(reader) decides which fields are
   * read from the reply.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into a new okio Buffer so the stream overload above can read them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Both shorthand overloads pass false and true, so the full query text is sent and automatic
   * persisted queries stay off.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val special: Special?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], this.special?.marshaller())
    }

    companion object {
      /**
       * The argument map binds special's slug argument to the $slug variable, as in the document.
       * The trailing true marks special as nullable, so a null special in the reply gives
       * Data(special = null) rather than an error.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("special", "special", mapOf<String, Any?>(
          "slug" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "slug")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject<Special>(RESPONSE_FIELDS[0]) { Special(it) }
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  data class Special(
    val __typename: String = "Special",
    val id: String
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], this.__typename)
      // Index 1 is cast to CustomTypeField because id is the custom ID scalar and is written
      // through the scalar adapters.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      /**
       * Both fields are non-null in the schema. If the reply lacks __typename or id, !! throws
       * NullPointerException during parsing.
       */
      operator fun invoke(reader: ResponseReader): Special = Special(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
      )

      fun Mapper(): ResponseFieldMapper<Special> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "5fee1015de6d12a1d977da77a4016096466f384a6eb402ba156668ecaece7feb"

    /**
     * The ${'$'} inserts a literal dollar sign into the raw string, since a bare $ would start a
     * template. trimMargin strips everything up to each | before the minifier collapses
     * whitespace.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query SpecialIDBySlug(${'$'}slug: String!) {
      |  special(slug: ${'$'}slug) {
      |    __typename
      |    id
      |  }
      |}
      """.trimMargin()
    )

    /**
     * name() returns "SpecialIDBySlug", which matches the operation name declared inside the
     * document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "SpecialIDBySlug"
    }
  }
}
