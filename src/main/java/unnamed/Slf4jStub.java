/*
 * Minimal stderr logging: info prefixes the message with "SLF4J: ", and error prints the message,
 * a label and the exception's stack trace. StackProbe widens SecurityManager's getClassContext so
 * the classes on the call stack can be read.
 */
package unnamed;

public final class Slf4jStub {
    public static final void info(String message) {
        System.err.println("SLF4J: " + message);
    }

    public static final void error(String message, Throwable exception) {
        System.err.println(message);
        System.err.println("Reported exception:");
        exception.printStackTrace();
    }

    /**
     * Exposes getClassContext() of the SecurityManager class to read the call stack.
     */
    private static final class StackProbe extends SecurityManager {
        @Override
        protected Class[] getClassContext() {
            return super.getClassContext();
        }
    }

    private static final StackProbe stackProbe = new StackProbe();
}
