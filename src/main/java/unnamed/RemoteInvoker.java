package unnamed;

/**
 * A call run in another process; the reply goes to the callback.
 */
public interface RemoteInvoker<P, R> {
    void invoke(P param, ThrowingConsumer<R> callback);
}
