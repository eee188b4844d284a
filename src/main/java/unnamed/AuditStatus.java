package unnamed;

/**
 * Audit state of an uploaded dish or table image, with the numeric code the server sends for it
 * (0 to 3 as in ImageState; OVERTIME is an audit that ran past its time limit;
 * SUSPECTED_VIOLATION is a picture the audit flagged, which counts as failed).
 */
public enum AuditStatus {
    NONE(0),
    AUDITING(1),
    FAIL(2),
    SUCCESS(3),
    OVERTIME(4),
    SUSPECTED_VIOLATION(5);

    private final int code;

    AuditStatus(int code) {
        this.code = code;
    }

    /**
     * Returns the server's code for this state.
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the state with the given server code, or NONE for a code no state has.
     */
    public static AuditStatus fromCode(int code) {
        for (AuditStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return NONE;
    }
}
