/*
 * Builds a stack frame whose class name is "_COROUTINE." plus the operation name and whose method
 * is "_", taking the file and line from the throwable's top frame, so "await" gives
 * "_COROUTINE.await".
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class CoroutineStackTraces {

    @NotNull
    private static final String COROUTINE_SUFFIX = "_COROUTINE";

    public static final StackTraceElement createStackTraceElement(Throwable throwable, String operationName) {
        return buildStackTraceElement(throwable, operationName);
    }

    private static final StackTraceElement buildStackTraceElement(Throwable throwable, String operationName) {
        // A throwable with an empty stack trace throws ArrayIndexOutOfBoundsException here.
        StackTraceElement finalFrame = throwable.getStackTrace()[0];
        return new StackTraceElement(COROUTINE_SUFFIX + "." + operationName, "_", finalFrame.getFileName(), finalFrame.getLineNumber());
    }
}
