/*
 * Value object pairing an EventId with a page name in final fields. equals and hashCode both use
 * the two fields and accept null for either, so instances can act as map or set keys.
 */
package unnamed;

import java.util.Objects;

public class NodeId {
    private final EventId eventId;
    private final String pageName;

    public NodeId(EventId eventId, String pageName) {
        super();
        this.eventId = eventId;
        this.pageName = pageName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass() means a subclass instance never equals a NodeId, which keeps equals
        // symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NodeId nodeId = (NodeId) obj;
        // Objects.equals treats two nulls as equal, so new NodeId(null, null) equals another new
        // NodeId(null, null).
        return Objects.equals(eventId, nodeId.eventId) && Objects.equals(pageName, nodeId.pageName);

    }

    public EventId getEventId() {
        return eventId;
    }

    public String getPageName() {
        return pageName;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal ids give equal hashes,
        // provided EventId's own equals and hashCode agree.
        return Objects.hash(eventId, pageName);
    }

    @Override
    public String toString() {
        return "NodeId{" +
                "eventId=" + eventId +
                ", pageName='" + pageName + '\'' +
                '}';
    }
}
