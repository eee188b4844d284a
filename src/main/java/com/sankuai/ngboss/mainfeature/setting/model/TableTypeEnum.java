/*
 * Lists three table card sizes, large, medium and small, with type codes 3, 2 and 1 and a label
 * for the selection list. The constants are declared largest first, so values() and both lookups
 * scan L, M, S in that order. An unmatched code resolves to M, the medium card, whether the caller
 * asks for the constant or its label. The static getTypeById and getTypeText forward to the
 * Companion.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.sankuai.ngboss.ui.select.SelectItem;
import unnamed.SelectableItemDefaults;

public enum TableTypeEnum implements SelectItem{

    L(3, "大卡片"),

    M(2, "中卡片"),

    S(1, "小卡片");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    @NotNull
    private final String text;

    TableTypeEnum(int type, @NotNull String text) {
        this.type = type;
        this.text = text;
    }

    @NotNull
    public static EnumEntries<TableTypeEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    @NotNull
    public static final Companion Companion = new Companion(null);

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
    public @NotNull String getItemName() {
        return this.text;
    }

    @Override
    public String getNoteName() {
        return SelectableItemDefaults.getNoteName(this);
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isLowVersion(this);
    }

    public static final class Companion {

        /**
         * The codes are distinct, so scan order does not change the result; for example 1 gives S,
         * 3 gives L, and 4 or 0 gives M.
         */
        @JvmStatic
        @NotNull
        public final TableTypeEnum findByType(int type) {
            for (final TableTypeEnum typeEnum : TableTypeEnum.values()) {
                if (typeEnum.getType() == type) {
                    return typeEnum;
                }
            }
            return TableTypeEnum.M;
        }

        /**
         * Returns the label through the same scan, with M's label as the fallback for unknown
         * codes.
         */
        @JvmStatic
        @NotNull
        public final String findTextByType(int type) {
            for (final TableTypeEnum typeEnum : TableTypeEnum.values()) {
                if (typeEnum.getType() == type) {
                    return typeEnum.getText();
                }
            }
            return TableTypeEnum.M.getText();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @JvmStatic
    @NotNull
    public static final TableTypeEnum getTypeById(int type) {
        return TableTypeEnum.Companion.findByType(type);
    }

    @JvmStatic
    @NotNull
    public static final String getTypeText(int type) {
        return TableTypeEnum.Companion.findTextByType(type);
    }
}
