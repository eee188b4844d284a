/*
 * Attaches a success and failure callback to a ListenableFuture. addCallback registers a listener
 * runnable on the given executor. When it runs, the runnable reads the finished result through
 * getDone and sends a value to onSuccess. It sends the cause of an ExecutionException, or any
 * RuntimeException or Error thrown while getting, to onFailure. getDone requires the future to be
 * done already.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

@GwtCompatible(emulated = true)
public final class FutureCallbacks extends FutureHelperBase {

  private static final class CallbackRunnable<V> implements Runnable {
    final Future<V> future;
    final FutureCallback<? super V> callback;

    CallbackRunnable(Future<V> future, FutureCallback<? super V> callback) {
      this.future = future;
      this.callback = callback;
    }

    @Override
    public void run() {
      final V value;
      try {
        // The listener runs once the future has completed, so the done check inside getDone
        // passes.
        value = getDone(future);
      } catch (ExecutionException e) {
        callback.onFailure(e.getCause());
        return;
      } catch (RuntimeException | Error e) {
        callback.onFailure(e);
        return;
      }
      // onSuccess sits outside the try, so an exception it throws is not passed to onFailure.
      callback.onSuccess(value);
    }

    @Override
    public String toString() {
      return ToStringHelpers.toStringHelper(this).addValue(callback).toString();
    }
  }

  public static <V> void addCallback(
      final ListenableFuture<V> future,
      final FutureCallback<? super V> callback,
      Executor executor) {
    // Only the callback is checked; a null future throws NullPointerException at addListener.
    Platform.checkNotNull(callback);
    future.addListener(new CallbackRunnable<>(future, callback), executor);
  }

  @CanIgnoreReturnValue
  public static <V> V getDone(Future<V> future) throws ExecutionException {

    // A future that is not done fails this check instead of blocking. After it, getUninterruptibly
    // returns the result without waiting.
    Platform.checkState(future.isDone(), "Future was expected to be done: %s", future);
    return FutureUtils.getUninterruptibly(future);
  }
}
