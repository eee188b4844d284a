/*
 * Lists the two table-time display choices, the time the table was opened and how long it has been
 * open. They have type codes 1 and 2 and a label used as the selection item name. Companion
 * lookups turn a code into a constant or into its label, falling back to L, code 2, when no
 * constant matches, and the static getTypeById and getTypeText forward to them. SelectItem methods
 * other than getItemName defer to SelectableItemDefaults.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.sankuai.ngboss.ui.select.SelectItem;
import unnamed.SelectableItemDefaults;

public enum TableTimeEnum implements SelectItem{

    T(1, "开台时间"),

    L(2, "开台时长");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    @NotNull
    private final String text;

    TableTimeEnum(int type, @NotNull String text) {
        this.type = type;
        this.text = text;
    }

    @NotNull
    public static EnumEntries<TableTimeEnum> getEntries() {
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
         * Scans the two constants; for example 1 gives T, while 2, 0 or -1 give L.
         */
        @JvmStatic
        @NotNull
        public final TableTimeEnum findByType(int type) {
            for (final TableTimeEnum typeEnum : TableTimeEnum.values()) {
                if (typeEnum.getType() == type) {
                    return typeEnum;
                }
            }
            return TableTimeEnum.L;
        }

        /**
         * Label counterpart of findByType with the same L fallback, so an unknown code shows the
         * open-duration label.
         */
        @JvmStatic
        @NotNull
        public final String findTextByType(int type) {
            for (final TableTimeEnum timeEnum : TableTimeEnum.values()) {
                if (timeEnum.getType() == type) {
                    return timeEnum.getText();
                }
            }
            return TableTimeEnum.L.getText();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @JvmStatic
    @NotNull
    public static final TableTimeEnum getTypeById(int type) {
        return TableTimeEnum.Companion.findByType(type);
    }

    @JvmStatic
    @NotNull
    public static final String getTypeText(int type) {
        return TableTimeEnum.Companion.findTextByType(type);
    }
}
