/*
 * Holds one shared SerializerSet built from five empty maps, exposed to Java as a static field.
 */
package app.serialization

object SerializerHolder {
    @JvmField
    val defaultFactory: SerializerSet = SerializerSet(emptyMap(),
        emptyMap(), emptyMap(),
        emptyMap(), emptyMap())
}
