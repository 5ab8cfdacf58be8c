/*
 * Sends the isInMyList query with an id and a type and reads the single Boolean field it returns
 * into Data. The variables go out through the anonymous Operation.Variables. The parse overloads
 * feed SimpleOperationResponseParser, which builds Data through responseFieldMapper, and
 * Data.marshaller writes that field back under the same RESPONSE_FIELDS entry.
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
 * The query document requires both values: id as an ID! and type as a String!.
 */
class IsInMyListQuery(
  val id: String,
  val type: String
) : Query<IsInMyListQuery.Data, IsInMyListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["id"] = this@IsInMyListQuery.id
      this["type"] = this@IsInMyListQuery.type
    }

    // id is written through the CustomType.ID scalar, so its JSON form depends on the adapter
    // registered for that type in the ScalarTypeAdapters passed to composeRequestBody. type is
    // written as a plain string.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("id", CustomType.ID, this@IsInMyListQuery.id)
      writer.writeString("type", this@IsInMyListQuery.type)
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
   * The defaults send the full query text with autoPersistQueries set to false.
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
   * isInMyList is a nullable Boolean, so callers must handle null apart from false; it is null
   * when the server returns null for the field.
   */
  data class Data(
    val isInMyList: Boolean?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeBoolean(RESPONSE_FIELDS[0], this.isInMyList)
    }

    companion object {
      /**
       * Both field arguments are bound to operation variables by name, so id and type here must
       * match the $id and $type declarations in QUERY_DOCUMENT.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forBoolean("isInMyList", "isInMyList", mapOf<String, Any?>(
          "id" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "id"),
          "type" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "type")), true, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readBoolean(RESPONSE_FIELDS[0])
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(); it does not change with id or type.
     */
    const val OPERATION_ID: String = "c30cf62e214275ec391c692663a49671e8aa0454b57f0def688dee2bf664298d"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
      """
      |query IsInMyList(${'$'}id: ID!, ${'$'}type: String!) {
      |  isInMyList(id: ${'$'}id, type: ${'$'}type)
      |}
      """.trimMargin()
    )

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "IsInMyList"
    }
  }
}
