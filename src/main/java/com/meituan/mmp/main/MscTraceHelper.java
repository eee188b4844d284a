/*
 * Turns on the trace registered under a tag in the shared TraceFactory.
 */
package com.meituan.mmp.main;

import com.meituan.msc.trace.interfaces.TraceFactory;

public class MscTraceHelper {

    public static void enableTrace(String tag) {
        TraceFactory.getInstance().getTrace(tag).setEnabled(true);
    }
}
