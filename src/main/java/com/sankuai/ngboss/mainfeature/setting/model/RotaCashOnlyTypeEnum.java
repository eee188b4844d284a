/*
 * Lists the two shift handover styles, with ids 1 and 2, as 明交班 and 盲交班. The Chinese label is
 * stored in describe and is reached only through getItemName; no plain getter exists for it.
 * Lookups take a nullable Integer and fall back to MING_TYPE when the id is null or unknown. The
 * static getTypeById forwards to Companion.findByTypeId.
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

public enum RotaCashOnlyTypeEnum implements SelectItem {

    // 明交
    MING_TYPE(1, "明交班"),

    // 盲交
    BLIND_TYPE(2, "盲交班");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int typeId;

    @NotNull
    private final String describe;

    RotaCashOnlyTypeEnum(final int typeId, @NotNull final String describe) {
        this.typeId = typeId;
        this.describe = describe;
    }

    @NotNull
    public static EnumEntries<RotaCashOnlyTypeEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getTypeId() {
        return typeId;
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
        return this.describe;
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
         * Objects.equals handles a null id without unboxing; 2 gives BLIND_TYPE, while null or 4
         * gives MING_TYPE.
         */
        @JvmStatic
        @NotNull
        public final RotaCashOnlyTypeEnum findByTypeId(@Nullable final Integer targetId) {
            for (final RotaCashOnlyTypeEnum typeEnum : RotaCashOnlyTypeEnum.values()) {
                if (Objects.equals(typeEnum.getTypeId(), targetId)) {
                    return typeEnum;
                }
            }
            return RotaCashOnlyTypeEnum.MING_TYPE;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Java-facing static form of findByTypeId, with the same MING_TYPE fallback.
     */
    @JvmStatic
    @NotNull
    public static final RotaCashOnlyTypeEnum getTypeById(@Nullable final Integer targetId) {
        return RotaCashOnlyTypeEnum.Companion.findByTypeId(targetId);
    }
}
