/*
 * Defines the two ways a time-interval dish price can be set, each with an integer code and a
 * display text. The `Companion` turns a possibly null code back into a constant or into a 0/1
 * flag. Each lookup scans `values()` and compares the code with `getType()`.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.model.category;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ContentEnum;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TimeIntervalDishPriceSettingTypeEnum implements ContentEnum {

    CUSTOMER_DISH_PRICE(1, "自定义价格"),
    POI_DISH_PRICE(2, "与门店菜品库价格一致");

    /**
     * Cached once at class load from `values()`, so `getEntries()` hands out the same list on
     * every call.
     */
    private static final EnumEntries<TimeIntervalDishPriceSettingTypeEnum> ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion(null);

    private final int type;
    @NotNull
    private String description;

    TimeIntervalDishPriceSettingTypeEnum(int type, String description) {
        this.type = type;
        this.description = description;
    }

    @NotNull
    public static EnumEntries<TimeIntervalDishPriceSettingTypeEnum> getEntries() {
        return ENTRIES;
    }

    @Override
    @NotNull
    public String getContent() {
        return description;
    }

    @NotNull
    public final String getDescription() {
        return description;
    }

    public final int getType() {
        return type;
    }

    public final void setDescription(@NotNull String description) {
        this.description = description;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final TimeIntervalDishPriceSettingTypeEnum fromType(@Nullable Integer type) {
            for (TimeIntervalDishPriceSettingTypeEnum it : TimeIntervalDishPriceSettingTypeEnum.values()) {
                if (type != null && it.getType() == type) {
                    return it;
                }
            }
            return POI_DISH_PRICE;
        }

        /**
         * Yields 0 only when `type` equals `POI_DISH_PRICE`'s code 2. Null, 1 or any other value
         * yields 1.
         */
        public final int toFlag(@Nullable Integer type) {
            return (type != null && type == POI_DISH_PRICE.getType()) ? 0 : 1;
        }
    }
}
