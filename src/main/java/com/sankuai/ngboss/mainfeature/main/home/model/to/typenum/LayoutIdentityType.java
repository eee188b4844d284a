/*
 * Enumerates the layout identity roles with values 1 to 4 and short Chinese tags, and resolves a
 * raw role value to a title drawable and a tag through the Companion resolver. The resolver works
 * on plain ints, so values outside 1 to 4 are accepted and fall to defaults rather than failing.
 * HQ carries an empty tag.
 */
package com.sankuai.ngboss.mainfeature.main.home.model.to.typenum;

import com.sankuai.ngboss.R;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LayoutIdentityType {
    BOSS(1, "决策"),
    MANAGER(2, "经营"),
    WAREHOUSE_MANAGER(3, "供应链"),
    HQ(4, "");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final LayoutIdentityResolver Companion = new LayoutIdentityResolver((DefaultConstructorMarker) null);
    private final int value;
    @NotNull
    private final String tag;

    LayoutIdentityType(int i, String str) {
        this.value = i;
        this.tag = str;
    }

    @NotNull
    public static EnumEntries<LayoutIdentityType> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getTag() {
        return this.tag;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class LayoutIdentityResolver {
        private LayoutIdentityResolver() {
        }

        public LayoutIdentityResolver(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Only 2 and 3 get their own drawables; 1, 4 and any unknown value all fall through to the
         * boss title, e.g. titleDrawableOf(4) returns ng_home_title_boss.
         */
        public final int titleDrawableOf(int i) {
            return i == LayoutIdentityType.MANAGER.getValue() ? R.drawable.ng_home_title_business : i == LayoutIdentityType.WAREHOUSE_MANAGER.getValue() ? R.drawable.ng_home_title_supply : R.drawable.ng_home_title_boss;
        }

        /**
         * Checks 1, 2 and 3 in turn; 4 and any other value return an empty string, which for HQ
         * equals its own tag.
         */
        @NotNull
        public final String tagOf(int i) {
            LayoutIdentityType layoutIdentityType = LayoutIdentityType.BOSS;
            if (i == layoutIdentityType.getValue()) {
                return layoutIdentityType.getTag();
            }
            LayoutIdentityType layoutIdentityType2 = LayoutIdentityType.MANAGER;
            if (i == layoutIdentityType2.getValue()) {
                return layoutIdentityType2.getTag();
            }
            LayoutIdentityType layoutIdentityType3 = LayoutIdentityType.WAREHOUSE_MANAGER;
            if (i == layoutIdentityType3.getValue()) {
                return layoutIdentityType3.getTag();
            }
            return "";
        }
    }
}
