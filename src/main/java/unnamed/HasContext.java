package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.CoroutineContext;

/**
 * Implementations must return a non-null CoroutineContext from getContext2.
 */
public interface HasContext {
   @NotNull
   CoroutineContext getContext2();
}
