/*
 * Notice message with a timestamp and a role level derived from its admin uid and its subclass.
 */
package unnamed;

public class GroupMember extends NoticeMessage {
    private long timestamp;

    /**
     * A positive admin uid gives 2 even for a PrivilegedGroupMember; otherwise 1 for that subclass
     * and 0 for any other.
     */
    public int getRoleLevel() {
        if (getAdminUid() > 0) {
            return 2;
        }
        return this instanceof PrivilegedGroupMember ? 1 : 0;
    }

    @Override
    public void copyTo(BaseMessage3 message3) {
        super.copyTo(message3);
        // The timestamp is copied only when the target is also a GroupMember.
        if (message3 instanceof GroupMember) {
            ((GroupMember) message3).timestamp = timestamp;
        }
    }

    public void setTimestamp(long j) {
        timestamp = j;
    }
}
