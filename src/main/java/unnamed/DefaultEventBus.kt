package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/**
 * The FE event bus used until another is set: publish hands the event to every current
 * subscriber, in subscription order.
 */
object DefaultEventBus : EventBus {

    private val listeners = CopyOnWriteArrayList<(String, String) -> Unit>()

    override fun publish(event: String, data: String) {
        for (listener in listeners) {
            listener(event, data)
        }
    }

    override fun subscribe(listener: Function2<in String, in String, Unit>): Releasable2 {
        val entry: (String, String) -> Unit = { event, data -> listener(event, data) }
        listeners.add(entry)
        return Releasable2 { listeners.remove(entry) }
    }
}
