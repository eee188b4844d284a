/*
 * Names two events, each pairing a string key, returned by getKey, with a descriptive label.
 * entries holds the constants as a Kotlin EnumEntries list.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum PosEvent {
    START_FOR_VOICE_RECORD("voice_record_start", "录音页面跳转MRN"),
    REFRESH_DISH_DATA("refresh_dish_data", "菜品库刷新数据回调"),
    ;
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String key;

    @NotNull
    private final String description;

    PosEvent(final String key, final String description) {
        this.key = key;
        this.description = description;
    }

    @NotNull
    public final String getKey() {
        return key;
    }
}
