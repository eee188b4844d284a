/*
 * Callback contract for frames of type C keyed by message type S. It covers accepting, creating,
 * sending, receiving, status, failure and release. Initializer configures a handler.
 */
package unnamed;

public interface FrameHandler<C, S> {

    boolean accepts(S messageType, C frame);

    void onFailure(Throwable throwable);

    void onRelease(S messageType);

    void onReceive(S messageType, C frame);

    void onSend(S messageType, C frame);

    C createFrame(S messageType);

    void onStatus(S messageType, FrameStatus status);

    interface Initializer<C, S> {
        void init(FrameHandler<C, S> handler);
    }
}
