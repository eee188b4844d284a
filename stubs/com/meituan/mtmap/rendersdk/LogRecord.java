// Stand-in for the map render SDK's log sink (the native renderer is not part of this build): the
// renderer hands its log lines and alarms to a subclass; here nothing calls them.
package com.meituan.mtmap.rendersdk;

public abstract class LogRecord {

    /** Severity of a record, passed as its ordinal. */
    public enum EventSeverity {
        Info,
        Warning,
        Error
    }

    /** Source of a record, passed as its ordinal; the names are this build's choice. */
    public enum Event {
        General
    }

    protected abstract void onRecord(int severity, int event, long state, String msg);

    protected abstract void onAlarmRecord(int severity, int event, long code, String codeStr, String msg);
}
