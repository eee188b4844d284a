/*
 * Holds one shared zero-length Continuation<Unit> array, exposed through @JvmField as a plain
 * static field.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.Continuation;

public final class Constants {
    @JvmField
    @NotNull
    public static final Continuation<Unit>[] EMPTY_ITEMS = new Continuation[0];
}
