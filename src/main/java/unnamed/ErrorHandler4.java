package unnamed;

/**
 * A receiver or sink of an EventEmitter that handles the failures of its own deliveries.
 */
public interface ErrorHandler4 {

    /** Handles the failure of one delivery; true when handled, so the emitter does not rethrow it. */
    boolean handleError(Throwable throwable, String eventName, TypedEventSink sink, Object eventReceiver,
                        Object transferredPayload);
}
