/*
 * Runnable that loads the range from start to end out of a RangeProvider and passes the result to
 * a RangeResultSink, on whatever thread runs it.
 */
package unnamed;

final class RangeDispatchTask implements Runnable {
    private final RangeResultSink sink;
    private final RangeProvider source;
    private final int start;
    private final int end;

    RangeDispatchTask(RangeResultSink sink, RangeProvider source, int start, int end) {
        this.sink = sink;
        this.source = source;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void run() {
        RangeProvider source = this.source;
        // Load and delivery happen in sequence on one thread; if load throws, deliver is not
        // called.
        this.sink.deliver(source.load(this.start, this.end));
    }
}
