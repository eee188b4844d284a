/*
 * Lists the three options for a returned dish's stock: all written off as loss, all left saleable,
 * or chosen by staff on each return, keyed by codes 1 to 3. getItemName shows the label in a
 * selection list, and the other SelectItem methods defer to SelectableItemDefaults. Code lookups
 * go through the Companion and fall back to conti, code 2, when nothing matches, so an unknown
 * code is read as keeping the dish on sale rather than writing it off.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.sankuai.ngboss.ui.select.SelectItem;
import unnamed.SelectableItemDefaults;

/**
 * 确认退菜自动报损
 */
public enum ReturnDishEnum implements SelectItem {

    anto(1, "全部自动报损"),

    conti(2, "全部可继续销售"),

    sele(3, "店员选择是否报损");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    @NotNull
    private final String text;

    ReturnDishEnum(int type, @NotNull String text) {
        this.type = type;
        this.text = text;
    }

    @NotNull
    public static EnumEntries<ReturnDishEnum> getEntries() {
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
         * Scans the constants in declaration order; for example 3 returns sele, 1 returns anto,
         * and 0 returns conti.
         */
        @JvmStatic
        @NotNull
        public final ReturnDishEnum findByType(int type) {
            for (final ReturnDishEnum typeEnum : ReturnDishEnum.values()) {
                if (typeEnum.getType() == type) {
                    return typeEnum;
                }
            }
            return ReturnDishEnum.conti;
        }

        /**
         * Uses the same conti fallback as findByType, so findTextByType(x) equals
         * findByType(x).getText() for every int x.
         */
        @JvmStatic
        @NotNull
        public final String findTextByType(int type) {
            for (final ReturnDishEnum returnDishEnum : ReturnDishEnum.values()) {
                if (returnDishEnum.getType() == type) {
                    return returnDishEnum.getText();
                }
            }
            return ReturnDishEnum.conti.getText();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static forwards to the Companion lookups; both keep the conti default for unmatched codes.
     */
    @JvmStatic
    @NotNull
    public static final ReturnDishEnum getTypeById(int type) {
        return ReturnDishEnum.Companion.findByType(type);
    }

    @JvmStatic
    @NotNull
    public static final String getTypeText(int type) {
        return ReturnDishEnum.Companion.findTextByType(type);
    }
}
