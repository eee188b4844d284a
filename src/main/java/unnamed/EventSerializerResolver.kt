package unnamed

import com.sankuai.ng.rms.common.kmp.eventbus.serialization.RmsEventCustomSerialization
import kotlin.reflect.KClass

/**
 * Picks the serializer of an event class: the one named by its RmsEventCustomSerialization, else
 * JSON.
 */
object EventSerializerResolver {

    fun resolveSerializer(eventClass: KClass<out SendToFeAware>): KeyProvider {
        val annotation = eventClass.java.getAnnotation(RmsEventCustomSerialization::class.java)
            ?: return JsonEventSerializer.INSTANCE
        val serializer = annotation.serializer.java
        // A Kotlin object serializer is used as its single instance.
        return serializer.kotlin.objectInstance ?: serializer.newInstance()
    }
}
