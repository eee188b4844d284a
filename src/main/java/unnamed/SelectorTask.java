/*
 * Base callback holder for a numbered task tied to an NIO Selector; each lifecycle callback is an
 * empty hook for subclasses except onProgress, which passes index and total to the
 * DishEventListener.
 */
package unnamed;

import java.nio.channels.Selector;

public class SelectorTask {

    protected int id;
    protected DishEventListener handler;
    protected Selector selector;

    public SelectorTask(int id, Selector selector, DishEventListener handler) {
        this.id = id;
        this.selector = selector;
        this.handler = handler;
    }

    public void onStateChanged(boolean paused, int priority) {
    }

    public void onMessage(String message, int index) {
    }

    public void onStart() {
    }

    public void onProgress(int index, int total) {
        // handler must be non-null, or every progress report throws NullPointerException.
        handler.onIndexChanged(index, total);
    }

    public void onData(String data, byte[] buffer, int position, int remaining) {
    }

    public void onStop() {
    }

    public void onFinish() {
    }

    /**
     * Inner non-static class, so each Packet holds a reference to its enclosing task; it names a
     * byte range given by offset and length.
     */
    protected class Packet {
        String name;
        byte[] payload;
        int offset;
        int length;

        protected Packet(String name, byte[] payload, int offset, int length) {
            this.name = name;
            this.payload = payload;
            this.offset = offset;
            this.length = length;
        }
    }

}
