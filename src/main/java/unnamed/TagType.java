/*
 * Three tag kinds, each holding the string key returned by getKey; lookupMap holds the enum
 * entries built from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TagType {

    TAG_NAME("name"),

    SALE_SPU("saleTags"),

    STATISTIC_SPU("statisticTags");

    private static final EnumEntries lookupMap = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String key;

    TagType(String key) {
        this.key = key;
    }

    @NotNull
    public final String getKey() {
        return key;
    }
}
