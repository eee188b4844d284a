/*
 * Table-lock modes: no lock, manual lock, or manual lock plus a lock at pre-settlement. Each has
 * an integer type and display text that serves as the SelectItem name. The static getTypeById and
 * getTypeText route through the Companion LockTableTypeLookup. Both fall back to NO_LOCK, so an
 * unknown code yields NO_LOCK or its text rather than null or an empty string. The other
 * SelectItem methods delegate to SelectableItemDefaults.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.sankuai.ngboss.ui.select.SelectItem;
import unnamed.SelectableItemDefaults;

public enum LockTableTypeEnum implements SelectItem {
    NO_LOCK(1, "无需锁台"),
    MANUAL_LOCK(2, "手动锁台"),
    MANUAL_AND_PRE_LOCK(3, "手动锁台+预结锁台");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LockTableTypeEnum> getEntries() {
        return $ENTRIES;
    }

    public static final class LockTableTypeLookup {
        @JvmStatic
        @NotNull
        public final LockTableTypeEnum findByType(int type) {
            // Codes 1 to 3 map to the constants in declaration order; any other code, such as 0,
            // returns NO_LOCK.
            for (LockTableTypeEnum item : values()) {
                if (item.getType() == type) {
                    return item;
                }
            }
            return LockTableTypeEnum.NO_LOCK;
        }

        @JvmStatic
        @NotNull
        public final String getTextByType(int type) {
            for (LockTableTypeEnum item : values()) {
                if (item.getType() == type) {
                    return item.getText();
                }
            }
            // The fallback text comes from NO_LOCK, which keeps this method consistent with
            // findByType: for any type t, getTextByType(t) equals findByType(t).getText().
            return LockTableTypeEnum.NO_LOCK.getText();
        }

        private LockTableTypeLookup() {
        }

        public LockTableTypeLookup(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The shared stateless lookup behind both static helpers.
     */
    @NotNull
    public static final LockTableTypeLookup Companion = new LockTableTypeLookup(null);

    @JvmStatic
    @NotNull
    public static final LockTableTypeEnum getTypeById(int typeId) {
        return Companion.findByType(typeId);
    }

    @JvmStatic
    @NotNull
    public static final String getTypeText(int type) {
        return Companion.getTextByType(type);
    }

    /**
     * Codes run 1, 2, 3 in declaration order. A new constant needs an unused code, because the
     * lookups return the first match.
     */
    private final int type;
    @NotNull
    private final String text;

    LockTableTypeEnum(int type, String text) {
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
