/*
 * Distinguishes promotions created by the chain headquarters (code 1) from those created by a
 * single shop (code 2), and turns a code into its display title. getDisplayName delegates to
 * Companion.titleOf, which scans the constants and yields an empty string when nothing matches.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PromotionSourceType {
    CHAIN_HEADQUARTERS (1,"集团"),
    SINGLE_SHOP (2,"门店")
    ;
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * These fields can be changed through setCode and setTitle. Enum constants are shared
     * singletons, so any change is seen everywhere and alters what titleOf matches.
     */
    private int code;
    private String title;

    public final int getCode() {
        return code;
    }

    @NotNull
    public final String getTitle() {
        return title;
    }

    PromotionSourceType(int code, String title) {
        this.code = code;
        this.title = title;
    }

    @NotNull
    public static EnumEntries<PromotionSourceType> getEntries() {
        return $ENTRIES;
    }

    public static final class Companion{
        private Companion() {
        }

        @JvmStatic
        @NotNull
        public final String titleOf(int code){
            for (PromotionSourceType value : PromotionSourceType.values()) {
                if (value.getCode() == code){
                    // A title set to null through setTitle is returned as an empty string instead
                    // of null.
                    return value.getTitle() == null ? "" :value.getTitle();
                }
            }
            // An unknown code, such as 0 or 3, gives an empty string rather than null.
            return "";
        }
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setTitle(@NotNull String title) {
        this.title = title;
    }

    @NotNull
    @JvmStatic
    public static final String getDisplayName(int code) {
        return Companion.titleOf(code);
    }
}
