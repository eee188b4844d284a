/*
 * Lists the two popup window sizes, small and large, each with a numeric type code and a label
 * that serves as the selection item name. getNoteName and the other SelectItem methods apart from
 * getItemName defer to SelectableItemDefaults. The Companion resolves a stored code either to the
 * constant or straight to its label, and both lookups fall back to SMALL when the code matches no
 * constant. The static getTypeById and getTypeText forward to them.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.sankuai.ngboss.ui.select.SelectItem;
import unnamed.SelectableItemDefaults;

public enum PopUpsDisplaySizeEnum implements SelectItem {

    SMALL(1, "小窗口模式"),

    BIG(2, "大窗口模式");

    /**
     * Cached entry list built from values() when the class loads; getEntries hands it out
     * unchanged.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    @NotNull
    private final String text;

    PopUpsDisplaySizeEnum(int type, @NotNull String text) {
        this.type = type;
        this.text = text;
    }

    @NotNull
    public static EnumEntries<PopUpsDisplaySizeEnum> getEntries() {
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
         * Takes a primitive int, so null cannot reach it; for example 2 yields BIG, while 0 or 3
         * yields SMALL.
         */
        @JvmStatic
        @NotNull
        public final PopUpsDisplaySizeEnum findByType(int type) {
            for (final PopUpsDisplaySizeEnum typeEnum : PopUpsDisplaySizeEnum.values()) {
                if (typeEnum.getType() == type) {
                    return typeEnum;
                }
            }
            return PopUpsDisplaySizeEnum.SMALL;
        }

        /**
         * Same scan as findByType, but it returns the label; an unknown code such as 9 yields
         * SMALL's label, so the caller still gets text to show.
         */
        @JvmStatic
        @NotNull
        public final String findTextByType(int type) {
            for (final PopUpsDisplaySizeEnum pudsEnum : PopUpsDisplaySizeEnum.values()) {
                if (pudsEnum.getType() == type) {
                    return pudsEnum.getText();
                }
            }
            return PopUpsDisplaySizeEnum.SMALL.getText();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @JvmStatic
    @NotNull
    public static final PopUpsDisplaySizeEnum getTypeById(int type) {
        return PopUpsDisplaySizeEnum.Companion.findByType(type);
    }

    @JvmStatic
    @NotNull
    public static final String getTypeText(int type) {
        return PopUpsDisplaySizeEnum.Companion.findTextByType(type);
    }
}
