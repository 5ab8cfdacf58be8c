/*
 * Carries optional device and signature metadata as a GraphQL input object. Every property is an
 * Input that defaults to absent, so callers set only the fields they have, and marshaller() writes
 * just the defined ones under their property names.
 */
package com.brarelix.appsvcs.graphql.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

public data class SSAMetadataInput(
  public val uuid: Input<String> = Input.absent(),
  public val signature: Input<String> = Input.absent(),
  public val signature_timestamp: Input<String> = Input.absent(),
  public val device_type: Input<String> = Input.absent(),
  public val rdid: Input<String> = Input.absent(),
  public val model: Input<String> = Input.absent(),
  public val client: Input<String> = Input.absent(),
  public val firmware: Input<String> = Input.absent(),
  public val authorized: Input<Boolean> = Input.absent(),
  public val mcmid: Input<String> = Input.absent(),
) : InputType {
  /**
   * Every field goes through the same defined check, in declaration order: absent fields are left
   * out of the written object, while a defined null is still passed to the writer.
   */
  public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { __writer ->
    if (uuid.defined) {
      __writer.writeString("uuid", uuid.value)
    }
    if (signature.defined) {
      __writer.writeString("signature", signature.value)
    }
    if (signature_timestamp.defined) {
      __writer.writeString("signature_timestamp", signature_timestamp.value)
    }
    if (device_type.defined) {
      __writer.writeString("device_type", device_type.value)
    }
    if (rdid.defined) {
      __writer.writeString("rdid", rdid.value)
    }
    if (model.defined) {
      __writer.writeString("model", model.value)
    }
    if (client.defined) {
      __writer.writeString("client", client.value)
    }
    if (firmware.defined) {
      __writer.writeString("firmware", firmware.value)
    }
    // authorized is the only Boolean field, so it uses writeBoolean instead of writeString.
    if (authorized.defined) {
      __writer.writeBoolean("authorized", authorized.value)
    }
    if (mcmid.defined) {
      __writer.writeString("mcmid", mcmid.value)
    }
  }
}
