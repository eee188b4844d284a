/*
 * Takeaway channels whose dish counts can be synchronized, each with an integer type and channel
 * text that serves as the SelectItem name. Codes start at 2, with the same values as the takeaway
 * constants of CalculateDishNumEnum, so no constant has type 1. The static getTypeById and
 * getTypeText go through the Companion DishNumSyncLookup, which scans values() in order and
 * returns null or an empty string on a miss. The other SelectItem methods delegate to
 * SelectableItemDefaults.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.sankuai.ngboss.ui.select.SelectItem;
import unnamed.SelectableItemDefaults;

public enum DishNumSyncEnum implements SelectItem {
    MT_TAKEAWAY(2, "美团外卖"),
    ELM_TAKEAWAY(3, "饿了么外卖");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DishNumSyncEnum> getEntries() {
        return $ENTRIES;
    }

    public static final class DishNumSyncLookup {
        @JvmStatic
        @Nullable
        public final DishNumSyncEnum findByType(int type) {
            // No constant has type 1, so findByType(1) returns null; only 2 and 3 match.
            for (DishNumSyncEnum item : values()) {
                if (item.getType() == type) {
                    return item;
                }
            }
            return null;
        }

        @JvmStatic
        @NotNull
        public final String getTypeTextByType(int type) {
            for (DishNumSyncEnum item : values()) {
                if (item.getType() == type) {
                    // This is the same channel text that getItemName shows, so list labels and
                    // looked-up text agree.
                    return item.getChannelText();
                }
            }
            // An unknown type gives an empty string rather than null.
            return "";
        }

        private DishNumSyncLookup() {
        }

        /**
         * The marker is ignored, and the Companion field passes null; the call just runs the
         * private constructor.
         */
        public DishNumSyncLookup(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NotNull
    public static final DishNumSyncLookup Companion = new DishNumSyncLookup(null);

    @JvmStatic
    @Nullable
    public static final DishNumSyncEnum getTypeById(int typeId) {
        return Companion.findByType(typeId);
    }

    @JvmStatic
    @NotNull
    public static final String getTypeText(int type) {
        return Companion.getTypeTextByType(type);
    }

    private final int type;
    @NotNull
    private final String channelText;

    DishNumSyncEnum(int type, String channelText) {
        this.type = type;
        this.channelText = channelText;
    }

    public final int getType() {
        return type;
    }

    @NotNull
    public final String getChannelText() {
        return channelText;
    }

    @Override
    @NotNull
    public String getItemName() {
        return channelText;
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
