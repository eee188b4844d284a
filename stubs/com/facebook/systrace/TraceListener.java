// Stand-in for Systrace's TraceListener (the tracing library is not in this build): a listener for
// tracing being turned on or off; tracing never runs here, so nothing calls it.
package com.facebook.systrace;

public interface TraceListener {
}
