/*
 * Which cooking methods to display: all methods, or only those linked to a dish. Each option has
 * an integer type and text that serves as the SelectItem name. getTypeById and getTypeText forward
 * to the Companion MethodDisplayTypeLookup, which scans values() and falls back to DISH_RELEVANCE,
 * so both always return a constant or its text. The remaining SelectItem methods delegate to
 * SelectableItemDefaults.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.sankuai.ngboss.ui.select.SelectItem;
import unnamed.SelectableItemDefaults;

public enum MethodDisplayTypeEnum implements SelectItem {
    ALL(1, "全部做法"),
    DISH_RELEVANCE(2, "菜品关联的做法");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<MethodDisplayTypeEnum> getEntries() {
        return $ENTRIES;
    }

    public static final class MethodDisplayTypeLookup {
        @JvmStatic
        @NotNull
        public final MethodDisplayTypeEnum findByType(int type) {
            // Only 1 (ALL) and 2 (DISH_RELEVANCE) match. Anything else, such as 0, gives
            // DISH_RELEVANCE, the narrower option, not ALL.
            for (MethodDisplayTypeEnum item : values()) {
                if (item.getType() == type) {
                    return item;
                }
            }
            return MethodDisplayTypeEnum.DISH_RELEVANCE;
        }

        @JvmStatic
        @NotNull
        public final String getTypeTextByType(int type) {
            for (MethodDisplayTypeEnum item : values()) {
                if (item.getType() == type) {
                    return item.getText();
                }
            }
            // The fallback is DISH_RELEVANCE's text, so getTypeTextByType(t) always equals
            // findByType(t).getText().
            return MethodDisplayTypeEnum.DISH_RELEVANCE.getText();
        }

        private MethodDisplayTypeLookup() {
        }

        /**
         * The marker is ignored, and the Companion field passes null; the call just runs the
         * private constructor.
         */
        public MethodDisplayTypeLookup(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NotNull
    public static final MethodDisplayTypeLookup Companion = new MethodDisplayTypeLookup(null);

    @JvmStatic
    @NotNull
    public static final MethodDisplayTypeEnum getTypeById(int typeId) {
        return Companion.findByType(typeId);
    }

    @JvmStatic
    @NotNull
    public static final String getTypeText(int type) {
        return Companion.getTypeTextByType(type);
    }

    /**
     * Codes must stay unique, because the lookups return the first constant whose type matches.
     */
    private final int type;
    @NotNull
    private final String text;

    MethodDisplayTypeEnum(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public final int getType() {
        return type;
    }

    @NotNull
    public final String getText() {
        return text;
    }

    @Override
    @NotNull
    public String getItemName() {
        return text;
    }

    @Override
    public boolean canSelect() {
        return SelectableItemDefaults.canSelect(this);
    }

    @Override
    public boolean enable() {
        return SelectableItemDefaults.enable(this);
    }

    @Override
    public String getAttribute() {
        return SelectableItemDefaults.getAttribute(this);
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getNoteName(this);
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isLowVersion(this);
    }
}
