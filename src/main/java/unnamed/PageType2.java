/*
 * Three page kinds, each carrying the string that getValue returns.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PageType2 {

    HOME_V3("home_v3"),
    REPORT_V3("report_v3"),
    REPORT("report");

    /**
     * Kotlin entries list, built once from values().
     */
    private static final EnumEntries<PageType2> entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    @NotNull
    public final String getValue() {
        return this.value;
    }

    private PageType2(String value) {
        this.value = value;
    }
}
