/*
 * Report categories, each with a fixed integer code returned by getCode; the codes skip from 3 to
 * 8.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ReportType {
    DATA(1),
    REPORT(2),
    JIN_GANG_WEI(3),
    PAYMENT(8);
    private static final EnumEntries<ReportType> lookup = EnumEntriesKt.enumEntries(values());

    private final int code;

    ReportType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return this.code;
    }
}
