/*
 * Interval choices of 3, 5 and 15 seconds. The type code equals the number of seconds, and the
 * text is the SelectItem label. getTypeById forwards to the Companion IntervalOptionLookup, which
 * scans values() and falls back to FIVE, so callers always receive a constant. The remaining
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

public enum IntervalOptionEnum implements SelectItem {
    THREE(3, "3秒"),
    FIVE(5, "5秒"),
    FIFTEEN(15, "15秒");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<IntervalOptionEnum> getEntries() {
        return $ENTRIES;
    }

    public static final class IntervalOptionLookup {
        @JvmStatic
        @NotNull
        public final IntervalOptionEnum findByType(int type) {
            // Matching is exact on the seconds value: 3, 5 and 15 match, while 10 or 0 return
            // FIVE, the middle option.
            for (IntervalOptionEnum item : values()) {
                if (item.getType() == type) {
                    return item;
                }
            }
            return IntervalOptionEnum.FIVE;
        }

        private IntervalOptionLookup() {
        }

        /**
         * The marker is ignored, and the Companion field passes null; the call just runs the
         * private constructor.
         */
        public IntervalOptionLookup(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NotNull
    public static final IntervalOptionLookup Companion = new IntervalOptionLookup(null);

    @JvmStatic
    @NotNull
    public static final IntervalOptionEnum getTypeById(int typeId) {
        return Companion.findByType(typeId);
    }

    /**
     * Holds the seconds count itself, not a sequential code; for example, FIFTEEN.getType() is 15.
     */
    private final int type;
    @NotNull
    private final String text;

    IntervalOptionEnum(int type, String text) {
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
