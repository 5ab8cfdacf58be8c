/*
 * Reads the standalone Progress fragment from a response and writes it back: a required __typename
 * and id, plus nullable position and runtime doubles. invoke and marshaller use the same four
 * RESPONSE_FIELDS indices in the same order.
 */
package com.brarelix.appsvcs.graphql.fragment

import com.brarelix.appsvcs.graphql.type.CustomType
import com.apollographql.apollo.api.GraphqlFragment
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class Progress(
  val __typename: String = "Progress",
  val id: String,
  val position: Double?,
  val runtime: Double?
) : GraphqlFragment {
  override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this.__typename)
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this.id)
    writer.writeDouble(RESPONSE_FIELDS[2], this.position)
    writer.writeDouble(RESPONSE_FIELDS[3], this.runtime)
  }

  companion object {
    /**
     * id is a non-nullable custom ID field and is held as a String. position and runtime are
     * nullable doubles with no range check in this code.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forDouble("position", "position", null, true, null),
      ResponseField.forDouble("runtime", "runtime", null, true, null)
    )

    val FRAGMENT_DEFINITION: String = """
        |fragment Progress on Progress {
        |  __typename
        |  id
        |  position
        |  runtime
        |}
        """.trimMargin()

    /**
     * !! makes a missing __typename or id throw a NullPointerException, while an absent position
     * or runtime simply stays null.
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
