package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.facebook.react.bridge.ReactContext;

/**
 * The MRN container's events: listeners are kept sticky under a key of their listener name and the React context
 * of their page, and the container hands its events to the listeners of its own page.
 */
public final class MrnEvents {

    /** Delivers events on the main thread; a listener of the wrong type is skipped. */
    public static final EventEmitter emitter = new EventEmitter(0, true, true) {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        protected void postOnMain(Runnable post) {
            mainHandler.post(post);
        }
    };

    private MrnEvents() {
    }

    /** The key of a listener name for the page of the React context. */
    public static String eventKey(ReactContext context, String name) {
        return name + "@" + System.identityHashCode(context);
    }

    /** Hands the payload to the listeners that the sink's name has for the page of the React context. */
    public static <L, O> void dispatch(ReactContext context, TypedEventSink<L, O> sink, O payload) {
        if (context != null) {
            emitter.dispatchSticky(eventKey(context, sink.getTag()), sink, payload);
        }
    }
}
