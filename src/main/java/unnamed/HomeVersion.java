/*
 * Enumerates home page versions, each with a fixed integer code from 1 to 4 read through getValue,
 * e.g. HomeV3 maps to 4 and HomeV2Gray to 3.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum HomeVersion {
    /** 首页 v1 */
    HomeV1(1),
    /** 首页 v2 */
    HomeV2(2),
    /** 首页 v2 灰度 */
    HomeV2Gray(3),
    /** 首页 v3 */
    HomeV3(4),
    ;

    private static final EnumEntries<HomeVersion> VALUES = EnumEntriesKt.enumEntries(values());
    private final int value;

    public final int getValue() {
        return this.value;
    }

    HomeVersion(int i) {
        this.value = i;
    }

}
