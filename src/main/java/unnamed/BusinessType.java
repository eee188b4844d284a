/*
 * Two business kinds, each tagged with a private int code, 0 and 1.
 */
package unnamed;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum BusinessType {
    MANAGE(0),
    BUSINESS(1);

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int code;

    BusinessType(int code) {
        this.code = code;
    }
}
