package app.serialization

import kotlinx.serialization.KSerializer

public abstract class SerializerFactory {
    /**
     * Returns null when this factory has no serializer for the given type-argument serializers.
     */
    public abstract fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>?

    public class DefaultSerializerFactory : SerializerFactory() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? = null

        // Instances hold no state, so any two of them compare equal.
        override fun equals(other: Any?): Boolean = other is DefaultSerializerFactory

        // Equal instances must hash alike, so every instance returns the same hash.
        override fun hashCode(): Int {
            return DefaultSerializerFactory::class.hashCode()
        }
    }

    /**
     * Every call to createSerializer throws instead of returning a serializer or null.
     */
    public class ThrowingSerializerFactory : SerializerFactory() {
        override fun createSerializer(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? {
            throw NullPointerException()
        }
    }
}
