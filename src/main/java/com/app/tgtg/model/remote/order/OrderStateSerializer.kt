/*
 * Maps OrderState to and from a plain JSON string, and accepts any letter case on input.
 */
package com.app.tgtg.model.remote.order

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an OrderState as its constant name and reads it back ignoring case; a name that is no
 * OrderState fails the decode.
 */
object OrderStateSerializer : KSerializer<OrderState> {
    /**
     * A primitive descriptor of string kind, so the value appears in JSON as a string, not an
     * object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.app.tgtg.model.remote.order.OrderState", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: OrderState) {
        encoder.encodeString(value.name)
    }

    override fun deserialize(decoder: Decoder): OrderState {
        val name = decoder.decodeString()
        // Scans the entries in order and returns the first case-insensitive match, so "captured"
        // gives CAPTURED. If nothing matches, it throws with the bad input in the message.
        return OrderState.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
            ?: throw SerializationException("Unknown order state: $name")
    }
}
