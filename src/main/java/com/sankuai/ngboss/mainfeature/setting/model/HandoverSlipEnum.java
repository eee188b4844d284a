/*
 * Ways to print handover slips: a single slip, one per settlement day, or ask at print time. Each
 * has an integer id and a name that serves as the SelectItem name. getTypeById forwards a nullable
 * Integer to the Companion HandoverSlipLookup, which returns the matching constant or CHOOSE. All
 * other SelectItem methods delegate to SelectableItemDefaults.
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

public enum HandoverSlipEnum implements SelectItem {
    SINGLE(1, "打印一张"),
    MULTIPLE(2, "按结算日分别打印"),
    CHOOSE(3, "打印交班单时询问");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<HandoverSlipEnum> getEntries() {
        return $ENTRIES;
    }

    public static final class HandoverSlipLookup {
        @JvmStatic
        @NotNull
        public final HandoverSlipEnum findByTypeId(@Nullable Integer typeId) {
            HandoverSlipEnum[] types = HandoverSlipEnum.values();
            int index = 0;
            int length = types.length;

            while (index < length) {
                HandoverSlipEnum type = types[index];
                // Checking for null before the comparison avoids unboxing a null Integer, which
                // would throw NullPointerException.
                if (typeId != null && type.getTypeId() == typeId) {
                    return type;
                }

                ++index;
            }

            // The fallback here is CHOOSE, the last constant, whereas DutyTypeEnum falls back to
            // its first.
            return HandoverSlipEnum.CHOOSE;
        }

        private HandoverSlipLookup() {
        }

        public HandoverSlipLookup(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The shared stateless lookup instance used by getTypeById.
     */
    @NotNull
    public static final HandoverSlipLookup Companion = new HandoverSlipLookup(null);

    @JvmStatic
    @NotNull
    public static final HandoverSlipEnum getTypeById(@Nullable Integer typeId) {
        return Companion.findByTypeId(typeId);
    }

    private final int typeId;
    @NotNull
    private final String typeName;

    HandoverSlipEnum(int typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public final int getTypeId() {
        return typeId;
    }

    @Override
    @NotNull
    public String getItemName() {
        return typeName;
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
