/*
 * Names the parameter keys used for dish combo values; each constant carries the string key
 * returned by getKey.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum DishComboParamKey {
    /**
     * 名称
     */
    METHOD_NAME("methodName"),

    /**
     * 是否变价
     */
    FLEXIBLE_PRICE_TYPE("flexiblePriceType"),

    /**
     * 加价金额
     */
    FLEXIBLE_PRICE_VALUE("flexiblePriceValue"),

    /**
     * Spu ID
     */
    SPU("methodId"),

    METHOD_GROUP("methodGroup"),
    ;

    @NotNull
    private final String key;

    DishComboParamKey(String key) {
        this.key = key;
    }

    /**
     * Keys need not match constant names; for example, SPU returns "methodId".
     */
    @NotNull
    public final String getKey() {
        return this.key;
    }

    private static final EnumEntries<DishComboParamKey> BY_KEY = EnumEntriesKt.enumEntries(values());
}
