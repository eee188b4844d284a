/*
 * Lists four start modes for a coroutine block. start hands the block, receiver and completion to
 * a different starter for DEFAULT, ATOMIC and UNDISPATCHED, and does nothing for LAZY; isLazy is
 * true only for LAZY.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlinx.coroutines.DelicateCoroutinesApi;
import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function2;

public enum CoroutineStart {
  DEFAULT,
  LAZY,
  @DelicateCoroutinesApi ATOMIC,
  UNDISPATCHED;

  private static final EnumEntries<CoroutineStart> $ENTRIES = EnumEntriesKt.enumEntries(values());
  
  public final boolean isLazy() {
    return (this == LAZY);
  }
  
  @InternalCoroutinesApi
  public final <R, T> void start(@NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> block, R receiver, @NotNull Continuation<? super T> completion) {
    switch (this) {
      case DEFAULT:
        JobCanceller.startCoroutineCancellable(block, receiver, completion);
        break;
      case ATOMIC:
        AtomicStarter.startCoroutine(block, receiver, completion);
        break;
      case UNDISPATCHED:
        UndispatchedStarter.startCoroutineUnintercepted(block, receiver, completion);
        break;
      // Nothing is started here, so a LAZY coroutine stays unstarted after this call.
      case LAZY:
        break;
      default:
        // Each of the four constants has its own case, so this branch is only reached by a value
        // outside them.
        throw new ShareException();
    }
  }
}
