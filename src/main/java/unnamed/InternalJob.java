/*
 * Internal coroutine interface, marked so that any Kotlin use is a compile error, that adds to ul6
 * a method returning a non-null CancellationException.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.InternalCoroutinesApi;

import org.jetbrains.annotations.NotNull;

@kotlin.Deprecated(
   level = kotlin.DeprecationLevel.ERROR,
   message = "This is internal API and may be removed in the future releases"
)
@InternalCoroutinesApi
public interface InternalJob extends ul6 {
   @NotNull
   @InternalCoroutinesApi
   CancellationException getCancellationException2();
}
