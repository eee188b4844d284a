/*
 * Builds a stack trace element for the current call from a fresh Exception and TraceAnchor's
 * simple name.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class CallerLocator {
    @NotNull
    public final StackTraceElement getCaller() {
        return CoroutineStackTraces.createStackTraceElement(new Exception(), TraceAnchor.class.getSimpleName());
    }
}
