package app.serialization

import kotlin.reflect.KClass
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy

/**
 * The serializers known for contextual and polymorphic use, by class; [SerializerHolder] keeps the
 * empty one.
 */
class SerializerSet(
    @JvmField val class2ContextualFactory: Map<KClass<*>, SerializerFactory>,
    @JvmField val polyBase2Serializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    @JvmField val polyBase2DefaultSerializerProvider: Map<KClass<*>, (Any) -> SerializationStrategy<*>?>,
    @JvmField val polyBase2NamedSerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
    @JvmField val polyBase2DefaultDeserializerProvider: Map<KClass<*>, (String?) -> DeserializationStrategy<*>?>
)
