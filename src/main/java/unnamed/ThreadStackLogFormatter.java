/*
 * Prefixes each line of a multi-line log block with a box-drawing mark. Caller and thread details
 * are added to the last line only, as the flags from getInfo allow.
 */
package unnamed;

public class ThreadStackLogFormatter extends ProxyBase {
    private StringBuilder builder = new StringBuilder();
    private final int stackDepth;

    public ThreadStackLogFormatter(int stackDepth) {
        this.stackDepth = stackDepth;
    }

    @Override
    protected String getKey() {
        return null;
    }

    @Override
    protected String getPath() {
        return null;
    }

    private final String formatCaller(Thread thread) {
        // Returns empty caller info when the caller flag is off, the thread has ended, or its
        // stack trace is empty.
        if (!getInfo().showCaller || !thread.isAlive()) {
            return "";
        }
        this.builder.setLength(0);
        // Reads the frame at stackDepth + 8, clamped to the last frame; for example, stackDepth 2
        // with a 6-frame trace reads index 5.
        int i = this.stackDepth + 8;
        StackTraceElement[] stackTrace = thread.getStackTrace();
        if (stackTrace.length == 0) {
            return "";
        }
        if (i >= stackTrace.length) {
            i = stackTrace.length - 1;
        }
        StackTraceElement stackTraceElement = stackTrace[i];
        if (this.builder.length() < 0) {
            this.builder = new StringBuilder();
        } else {
            this.builder.setLength(0);
        }
        this.builder.append(String.format(" ⇢ %s(%s:%s)", stackTraceElement.getMethodName(),
                stackTraceElement.getFileName(), Integer.valueOf(stackTraceElement.getLineNumber())));
        return this.builder.toString();
    }

    @Override
    public String resolve(String str, int index, int count, Thread thread) {
        // With count 3, indices 0 and 1 get "│ " and index 2 gets "└ " plus the details.
        if (index == count - 1) {
            String threadInfo;
            if (getInfo().showThreadInfo) {
                String name = thread.getName();
                // A name longer than 15 characters keeps only its last 15.
                if (name.length() > 15) {
                    name = name.substring(name.length() - 15);
                }
                threadInfo = " tid(" + thread.getId() + "):" + name;
            } else {
                threadInfo = "";
            }
            return "└ " + str + formatCaller(thread) + threadInfo;
        }
        return "│ " + str;
    }
}
