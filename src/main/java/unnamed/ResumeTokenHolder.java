/*
 * Holds a single shared coroutine Symbol named RESUME_TOKEN, used as a marker compared by
 * identity.
 */
package unnamed;

import kotlin.jvm.JvmField;

import kotlinx.coroutines.internal.Symbol;

import org.jetbrains.annotations.NotNull;

public final class ResumeTokenHolder {
    @JvmField
    @NotNull
    public static final Symbol resumeTokenKey;

    static {
        resumeTokenKey = new Symbol("RESUME_TOKEN");
    }
}
