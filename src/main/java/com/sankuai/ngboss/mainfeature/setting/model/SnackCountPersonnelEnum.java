/*
 * Lists the two ways a count is computed: as one person, or from dish sales quantity, keyed by
 * type 1 and 2. Lookups take a nullable Integer, and Companion.findByType resolves it with
 * PERSONNEL as the fallback. Companion.getNoteById builds on findByType to return the label
 * directly, so both paths agree on the default. The static getNoteById and getTypeById forward to
 * the Companion.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import java.util.Objects;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import com.sankuai.ngboss.ui.select.SelectItem;
import unnamed.SelectableItemDefaults;

/**
 * note is both getNote() and the picker item name; getNoteName is left to SelectableItemDefaults.
 */
public enum SnackCountPersonnelEnum implements SelectItem {

    PERSONNEL(1, "按1人计算"),

    DISH(2, "按菜品销量计算");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int type;

    @NotNull
    private final String note;

    SnackCountPersonnelEnum(int type, @NotNull String note) {
        this.type = type;
        this.note = note;
    }

    @NotNull
    public static EnumEntries<SnackCountPersonnelEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return type;
    }

    @NotNull
    public final String getNote() {
        return note;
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
        return this.note;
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
         * Boxes each constant's int type and compares it with Objects.equals, so null or an id
         * such as 3 falls through to PERSONNEL, while 2 gives DISH.
         */
        @JvmStatic
        @NotNull
        public final SnackCountPersonnelEnum findByType(@Nullable final Integer targetId) {
            for (final SnackCountPersonnelEnum typeEnum : SnackCountPersonnelEnum.values()) {
                if (Objects.equals(typeEnum.getType(), targetId)) {
                    return typeEnum;
                }
            }
            return SnackCountPersonnelEnum.PERSONNEL;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Built on findByType, so it inherits the PERSONNEL fallback; getNoteById(null) returns
         * PERSONNEL's label.
         */
        @JvmStatic
        @NotNull
        public final String getNoteById(@Nullable final Integer targetId) {
            return SnackCountPersonnelEnum.Companion.findByType(targetId).getNote();
        }
    }

    /**
     * Static forwarders for Java callers; each resolves through Companion.findByType, so they
     * share one default.
     */
    @JvmStatic
    @NotNull
    public static final String getNoteById(@Nullable final Integer targetId) {
        return SnackCountPersonnelEnum.Companion.getNoteById(targetId);
    }

    @JvmStatic
    @NotNull
    public static final SnackCountPersonnelEnum getTypeById(@Nullable final Integer targetId) {
        return SnackCountPersonnelEnum.Companion.findByType(targetId);
    }
}
