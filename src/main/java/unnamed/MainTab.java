/*
 * Enumerates three tabs, each carrying a fixed integer code read through getCode, and keeps a
 * Kotlin EnumEntries list built from values().
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MainTab {
    /**
     * 首页
     */
    HOME(6001054),

    /**
     * 工作台
     */
    WORKBENCH(6001055),

    /**
     * 设置
     */
    SETTING(6001056);

    private final int code;
    public final int getCode() {
        return code;
    }
    MainTab(int code) {
        this.code = code;
    }

    private static final EnumEntries<MainTab> lookup = EnumEntriesKt.enumEntries(MainTab.values());
}
