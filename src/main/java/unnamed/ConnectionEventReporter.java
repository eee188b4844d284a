/*
 * Turns an EventSource into debug events. Each report method builds a snapshot with buildEvent and
 * posts it through EventEnvelope with a fixed debug event code for add, change or removal. One
 * ConnectionDebugInfo instance is created lazily and then reused by every later report.
 */
package unnamed;

public class ConnectionEventReporter {

    public interface EventSource {
        String getName();
        int getChannel();
        int getStatus();
        int getLevel();
        int getFlags();
        double getLatency();
    }

    /**
     * Generated once per reporter, so every event from this reporter carries the same id.
     */
    private final String connectionId = VersionUtils2.nextId();
    private final EventSource source;
    private int eventCode;
    private ConnectionDebugInfo event;

    public ConnectionEventReporter(EventSource source) {
        this.source = source;
    }

    public void reportAdded() {
        EventEnvelope.postWithPayload(DebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_CONNECTION_ADDED, buildEvent());
    }

    public void reportInfoChanged() {
        EventEnvelope.postWithPayload(DebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_CONNECTION_INFO_CHANGE, buildEvent());
    }

    public void reportRemoved() {
        EventEnvelope.postWithPayload(DebugEventCode.NV_DEBUG_EVENT_CODE_SHARK_CONNECTION_REMOVED, buildEvent());
    }

    /*package*/ ConnectionDebugInfo buildEvent() {

        // The id and name are captured only on the first build; a later change to the source's
        // name is not reflected.
        if (event == null) {
            event = new ConnectionDebugInfo();
            event.connectionId = connectionId;
            event.name = source.getName();
        }

        // These fields are re-read from the source on every build, overwriting the values on the
        // reused instance.
        event.channel = source.getChannel();
        event.status = source.getStatus();
        event.level = source.getLevel();
        event.flags = source.getFlags();
        event.latency = source.getLatency();
        event.eventCode = eventCode;
        return event;
    }

}
