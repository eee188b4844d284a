/*
 * Process-wide singleton that collects numbered step lines and stack traces in one text buffer and
 * keeps a key-value attribute map. The buffer is thrown away and restarted once it grows past 4000
 * characters. reset clears everything, and getTrace returns null until the next appendStep.
 */
package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class StepTrace {
    private static StepTrace instance = null;
    /**
     * Static counter shared by all steps; it keeps counting across buffer restarts and goes back
     * to 1 only in reset.
     */
    private static int stepIndex = 1;
    private Map<String, String> attributes = new HashMap<String, String>();
    private StringBuffer trace = new StringBuffer();

    private StepTrace() {
    }

    /**
     * Builds the instance on the first call and returns that same object afterwards.
     */
    public static StepTrace getInstance() {
        if (instance == null) {
            synchronized (StepTrace.class) {
                if (instance == null) {
                    instance = new StepTrace();
                }
            }
        }
        return instance;
    }

    private String stackTraceToString(Throwable e) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        e.printStackTrace(writer);
        // The buffer is taken before the writers are closed; closing failures are only printed.
        StringBuffer buffer = stringWriter.getBuffer();
        try {
            writer.close();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            stringWriter.close();
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        return buffer.toString();
    }

    public void appendStep(String newstep) {
        // Also rebuilds the buffer after reset has set it to null. For example, once 4100
        // characters have collected, the next step starts a new buffer holding only that line, and
        // its index carries on from the counter.
        if (trace == null || trace.length() > 4000) {
            trace = new StringBuffer();
        }
        trace.append("\n");
        trace.append("step index " + stepIndex + " : " + newstep);
        stepIndex++;
    }

    public void reset() {
        // Sets the buffer to null instead of emptying it, so getTrace returns null until the next
        // step is added.
        trace = null;
        attributes.clear();
        stepIndex = 1;
    }

    public String getTrace() {
        if (trace != null) {
            return trace.toString();
        }
        return null;
    }

    public void logThrowable(Throwable e) {
        // The whole stack trace is stored as one numbered step.
        appendStep(stackTraceToString(e));
    }

    public void putAttribute(String key, String val) {
        attributes.put(key, val);
    }
}
