/*
 * Lists three display modes, SHOW, WAIT and SKIP, with integer codes 0, 1 and 2.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DisplayMode2 {
    SHOW(0),
    WAIT(1),
    SKIP(2)
;

    private static final EnumEntries VALUES = EnumEntriesKt.enumEntries(values());
    private final int code;


    private DisplayMode2(int code) {
        this.code = code;
    }
}
