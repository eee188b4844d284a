/*
 * Service lifecycle states, each with an int code from 0 for NOT_OPEN to 4 for CANCELED, in
 * declaration order, read through getCode.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ServiceStatus {
    NOT_OPEN(0),
    WAIT_OPEN(1),
    SERVICING(2),
    END(3),
    CANCELED(4),
    ;
    private static final EnumEntries VALUE_MAP = EnumEntriesKt.enumEntries(values());
    private final int code;

    private ServiceStatus(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
