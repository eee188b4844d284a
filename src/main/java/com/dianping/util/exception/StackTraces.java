/*
 * Prints a throwable's stack trace into an in-memory byte stream and returns the result as a
 * String.
 */
package com.dianping.util.exception;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class StackTraces {
    public static String toStackTraceString(Throwable tr) {
        // A null throwable gives null, not an empty string.
        if (tr == null) {
            return null;
        }

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            PrintStream ps = new PrintStream(os);
            tr.printStackTrace(ps);
        } catch (Throwable thr) {
            thr.printStackTrace();
        } finally {
            try {
                os.close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return os.toString();
    }
}
