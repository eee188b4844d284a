package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ExecutorService;

/**
 * Dispatch Events!
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class EventEmitter implements Closeable {
    // Shut down in close() when set; nothing in this class assigns it.
    protected ExecutorService executor;

    // Receivers kept per event name, several per name. dispatchSticky delivers only to the
    // receivers stored here.
    protected MultiValueMap<String, Object> stickyEvents = MultiValueMap.create();

    protected final int mode;

    // Applies to receivers that implement neither ItemSource nor AsyncReceiver: true makes them
    // async, false makes them sync.
    protected boolean asyncDefault;
    /**
     * swallow throwable if it's ClassCastException
     */
    protected boolean swallowCastErrors;

    public EventEmitter(int postMode, boolean asyncDefault, boolean swallowCastErrors) {
        this.mode = postMode;
        this.asyncDefault = asyncDefault;
        this.swallowCastErrors = swallowCastErrors;
    }

    @Override
    public void close() {
        // Read once into a local, so the null check and the shutdown use the same reference.
        ExecutorService temp;
        if ((temp = this.executor) != null) {
            // Attempts to stop running tasks and discards queued ones.
            temp.shutdownNow();
        }
        clearSticky();
    }

    /**
     * Dispatch an event to its receivers, synchronously or asynchronously per receiver.
     *
     * @param eventName          event name
     * @param sink               {@link TypedEventSink}
     * @param receivers          event receivers
     * @param transferredPayload transferred payload
     * @param <L>                data type
     * @param <O>                type of the second parameter that received from first parameter
     */
    protected <L, O> void dispatchEvents(
            @NonNull final String eventName,
            @NonNull final TypedEventSink<L, O> sink,
            @NonNull Collection<Object> receivers,
            final O transferredPayload) {
        // Receivers are split first, so every sync receiver runs before the async batch is posted.
        // A receiver that is neither sync nor async is skipped without error.
        final Collection<Object> asyncEvents = new ArrayList<>();
        final Collection<Object> syncEvents = new ArrayList<>();
        for (Object eventReceiver : receivers) {
            // Sync is tested first, so a receiver that qualifies for both is delivered
            // synchronously only.
            if (isSync(sink, eventReceiver)) {
                if (sink instanceof PairMatcher && !((PairMatcher) sink).matchesPair(eventName, eventReceiver, transferredPayload)) {
                    // A rejected receiver goes to handleError instead of being delivered.
                    // handleError may throw out of this loop, which stops the whole dispatch.
                    handleError(new ForbiddenException(String.format("This EventEmitter forbid %s to receive synchronously!", eventReceiver.getClass().getName())), eventName, sink, eventReceiver, transferredPayload);
                } else {
                    syncEvents.add(eventReceiver);
                }
            } else if (isAsync(sink, eventReceiver)) {
                if (sink instanceof PairMatcher && !((PairMatcher) sink).differsPair(eventName, eventReceiver, transferredPayload)) {
                    handleError(new ForbiddenException(String.format("This EventEmitter forbid %s to receive asynchronously!", eventReceiver.getClass().getName())), eventName, sink, eventReceiver, transferredPayload);
                } else {
                    asyncEvents.add(eventReceiver);
                }
            }
        }

        if (syncEvents.size() > 0) {
            // Runs on the calling thread before returning.
            dispatchEach(eventName, sink, syncEvents, transferredPayload);
        }

        if (asyncEvents.size() > 0) {
            // All async receivers share one posted task and run in the order they were collected.
            postOnMain(new Runnable() {
                @Override
                public void run() {
                    dispatchEach(eventName, sink, asyncEvents, transferredPayload);
                }
            });
        }
    }

    /**
     * Dispatch to a single receiver and route any failure to {@link #handleError}.
     *
     * @param eventName          event name
     * @param sink               is called by whom
     * @param eventReceiver      event receiver
     * @param transferredPayload transferred payload
     * @param <L>                data type
     * @param <O>                type of the second parameter that received from first parameter
     */
    protected <L, O> void dispatchSafely(
            @NonNull final String eventName,
            @NonNull final TypedEventSink<L, O> sink,
            @NonNull final Object eventReceiver,
            final O transferredPayload) {
        try {
            // The cast to L is unchecked and erased, so a receiver of the wrong type only shows up
            // as a ClassCastException thrown from inside invoke.
            invoke(eventName, sink, (L) eventReceiver, transferredPayload);
        } catch (ClassCastException classCastException) {
            // With swallowCastErrors set, a receiver of the wrong type is skipped silently.
            if (!this.swallowCastErrors) {
                handleError(classCastException, eventName, sink, eventReceiver, transferredPayload);
            }
        } catch (Throwable throwable) {
            // Every other throwable, including Errors, goes to handleError.
            handleError(throwable, eventName, sink, eventReceiver, transferredPayload);
        }
    }

    protected <L, O> void dispatchEach(
            @NonNull final String eventName,
            @NonNull final TypedEventSink<L, O> sink,
            @NonNull Collection<Object> receivers,
            final O transferredPayload) {
        for (Object eventReceiver : receivers) {
            if (eventReceiver == null) {
                continue;
            }
            dispatchSafely(eventName, sink, eventReceiver, transferredPayload);
        }
    }

    /**
     * Dispatch STICKY event
     *
     * @param eventName event name, the sink's tag is used when null
     * @param sink      {@link TypedEventSink}
     * @param <L>       data type
     * @param <O>       type of the second parameter that received from first parameter
     */
    protected <L, O> void dispatchSticky(
            final String eventName, // nullable
            final TypedEventSink<L, O> sink,
            final O transferredPayload) {
        if (sink == null) {
            return;
        }
        String event;
        if (eventName == null) {
            event = sink.getTag();
        } else {
            event = eventName;
        }

        // Nothing is delivered when neither the name nor the tag gives a non-empty key.
        if (TextUtils.isEmpty(event)) {
            return;
        }

        Collection<Object> eventReceivers = stickyEvents.get(event);
        if (eventReceivers == null || eventReceivers.size() <= 0) {
            return;
        }

        // The timestamp is set once to the delivery time, so every receiver in this dispatch sees
        // the same value.
        if (transferredPayload instanceof TimestampedPayload) {
            ((TimestampedPayload) transferredPayload).timestamp = System.currentTimeMillis();
        }
        dispatchEvents(event, sink, eventReceivers, transferredPayload);
    }

    // The receiver is asked first, then the sink, then isErrorHandled, and the first one to return
    // true ends the chain. If none does, the throwable is rethrown wrapped in a RuntimeException.
    protected void handleError(final Throwable throwable,
                               final String eventName,
                               final TypedEventSink sink,
                               final Object eventReceiver,
                               final Object transferredPayload) {
        if (eventReceiver instanceof ErrorHandler4 &&
                ((ErrorHandler4) eventReceiver).handleError(throwable, eventName, sink, eventReceiver, transferredPayload)) {
            return;
        }

        if (sink instanceof ErrorHandler4 &&
                ((ErrorHandler4) sink).handleError(throwable, eventName, sink, eventReceiver, transferredPayload)) {
            return;
        }

        if (!isErrorHandled(throwable, eventName, sink, eventReceiver, transferredPayload)) {
            throw new RuntimeException(throwable);
        }
    }

    /**
     * Called when dispatching to a receiver failed and neither the receiver
     * nor the sink handled the error.
     *
     * @param e                  Error caused by Exception
     * @param eventName          event name
     * @param sink               is called by whom
     * @param eventReceiver      event receiver
     * @param transferredPayload could be null
     * @return true if error was handled, false otherwise i.e. throw exception
     */
    protected boolean isErrorHandled(
            final Throwable e,
            final String eventName,
            final TypedEventSink sink,
            final Object eventReceiver,
            final Object transferredPayload) {
        // By default nothing is handled, so unhandled errors are rethrown. Subclasses override
        // this to change that.
        return false;
    }

    /**
     * Dispatch {@link TypedEventSink} to a receiver
     *
     * @param eventName          event name
     * @param sink               {@link TypedEventSink}
     * @param eventReceiver      event receiver
     * @param transferredPayload transferred payload
     * @param <L>                data type
     * @param <O>                type of the second parameter that received from first parameter
     */
    protected <L, O> void invoke(@NonNull final String eventName, @NonNull final TypedEventSink<L, O> sink, @NonNull final L eventReceiver, final O transferredPayload) {
        sink.dispatch(eventName, eventReceiver, transferredPayload);
    }

    /**
     * Remove all sticky events
     */
    public void clearSticky() {
        this.stickyEvents.clear();
    }

    /**
     * @param sink          subscriber
     * @param eventReceiver event receiver
     * @return sync
     */
    protected boolean isSync(@NonNull final TypedEventSink sink, @NonNull final Object eventReceiver) {
        // A receiver that is not an ItemSource follows asyncDefault, except that an AsyncReceiver
        // is not sync for the sinks its async list takes. An ItemSource is sync when
        // its list is null, meaning every sink, or contains this sink.
        if (!(eventReceiver instanceof ItemSource)) {
            return !asyncDefault && !(eventReceiver instanceof AsyncReceiver && isAsync(sink, eventReceiver));
        }
        final Collection<TypedEventSink> items = ((ItemSource) eventReceiver).getItems();

        if (items == null || items.contains(sink)) {
            return true;
        }
        return false;
    }

    /**
     * @param sink          subscriber
     * @param eventReceiver event receiver
     * @return async
     */
    protected boolean isAsync(@NonNull final TypedEventSink sink, @NonNull final Object eventReceiver) {
        // Same rule as isSync, using AsyncReceiver's list and asyncDefault without negation.
        if (!(eventReceiver instanceof AsyncReceiver)) {
            return asyncDefault;
        }

        final Collection<TypedEventSink> items = ((AsyncReceiver) eventReceiver).getAsyncSinks();
        if (items == null || items.contains(sink)) {
            return true;
        }

        return false;
    }

    protected void postOnMain(Runnable post) {
        throw null;
    }

    // Stores the event under its own name; a null name stores nothing.
    public void postSticky(NamedEvent eventE) {
        if (eventE == null) {
            return;
        }

        String eventName = eventE.getName();
        putSticky(eventName, eventE);
    }

    // A null name or object is ignored. The object becomes a receiver for later dispatchSticky
    // calls under that name.
    public void putSticky(String eventName, Object object) {
        if (object == null) {
            return;
        }
        if (eventName == null) {
            return;
        }

        stickyEvents.put(eventName, object);
    }

    public void removeSticky(String eventName, Object object) {
        if (object == null) {
            return;
        }
        if (eventName == null) {
            return;
        }
        this.stickyEvents.remove(eventName, object);
    }

    public static class ForbiddenException extends RuntimeException {
        public ForbiddenException(String message) {
            super(message);
        }
    }
}
