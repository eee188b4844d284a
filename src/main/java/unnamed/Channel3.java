/*
 * Sending side of a channel: callers can check whether sending is closed, register a close
 * handler, send without suspending or with a continuation, and close with an optional cause.
 * ChannelDefaults.close fills in the default value for the cause argument.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Channel3<E> {

  boolean isClosedForSend();

  void invokeOnClose(@NotNull Function1<? super Throwable, Unit> handler);

  @NotNull Object trySend(E element);

  @Nullable Object sendSuspend(E element, @NotNull Continuation<? super Unit> continuation);

  boolean close(@Nullable Throwable cause);

  final class ChannelDefaults {
    public static boolean close(Channel3 channel, Throwable cause, int mask, Object marker) {
      if (marker != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: close");
      } else {
        // Bit 0 of mask marks cause as omitted, so it is replaced with null before delegating.
        if ((mask & 1) != 0) {
          cause = null;
        }
        return channel.close(cause);
      }
    }
  }
}
