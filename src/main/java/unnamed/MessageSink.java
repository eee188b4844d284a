/*
 * Receives header and data writes per stream and message; Binder2 attaches a sink.
 */
package unnamed;

interface MessageSink<C, S> {

    void writeHeader(S streamId, C messageId, byte flags);

    void writeData(S streamId, C messageId, long sequence, int length, byte flags);

    interface Binder2<C, S> {
        void bind(MessageSink<C, S> sink);
    }
}
