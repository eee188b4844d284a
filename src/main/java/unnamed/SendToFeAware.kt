package unnamed

/**
 * An event of the RMS event bus that may also be sent to the front end (FE): sendToFe says
 * whether it goes there, getEventType names its kind.
 */
interface SendToFeAware {

    /** Whether the event is forwarded to the front end. */
    val sendToFe: Boolean

    /** The event's kind. */
    fun getEventType(): String
}
