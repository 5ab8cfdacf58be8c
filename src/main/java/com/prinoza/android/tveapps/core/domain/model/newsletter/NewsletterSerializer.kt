/*
 * DataStore serializer that keeps the Newsletters proto as raw protobuf bytes. A store with no
 * data yet yields the default instance.
 */
package com.prinoza.android.tveapps.core.domain.model.newsletter

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.InvalidProtocolBufferException

import com.prinoza.android.tveapps.Newsletters

import java.io.InputStream
import java.io.OutputStream

object NewsletterSerializer : Serializer<Newsletters> {
    override val defaultValue: Newsletters = Newsletters.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): Newsletters {
        try {
            return Newsletters.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the parse failure in CorruptionException lets DataStore treat the stored
            // bytes as corrupt and call a corruption handler, if one is configured.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: Newsletters,
        output: OutputStream
    ) {
        t.writeTo(output)
    }
}
