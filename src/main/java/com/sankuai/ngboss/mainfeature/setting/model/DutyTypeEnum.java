/*
 * Shift handover modes, per cashier or per shift. Each has an integer id, a short name that serves
 * as the SelectItem name, and a longer description returned as the note name. getTypeById forwards
 * to the Companion DutyTypeLookup, which accepts a nullable Integer and always returns a constant,
 * falling back to PERSON_TYPE. The remaining SelectItem methods delegate to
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

public enum DutyTypeEnum implements SelectItem {
    PERSON_TYPE(1, "按人交班", "每个收银员自己交班，交班只包含自己当班期间的业务数据"),
    CLASS_TYPE(2, "按班次交班", "按班次统一交班，例如早班、晚班，多个收银员在同一个班次要求一起交班时可选择此模式");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<DutyTypeEnum> getEntries() {
        return $ENTRIES;
    }

    public static final class DutyTypeLookup {
        @JvmStatic
        @NotNull
        public final DutyTypeEnum findByTypeId(@Nullable Integer typeId) {
            DutyTypeEnum[] types = DutyTypeEnum.values();
            int index = 0;
            int length = types.length;

            while (index < length) {
                DutyTypeEnum type = types[index];
                // The null check must come first, because comparing the int id with a null Integer
                // would unbox it and throw NullPointerException.
                if (typeId != null && type.getTypeId() == typeId) {
                    return type;
                }

                ++index;
            }

            return DutyTypeEnum.PERSON_TYPE;
        }

        private DutyTypeLookup() {
        }

        public DutyTypeLookup(DefaultConstructorMarker marker) {
            this();
        }
    }

    @NotNull
    public static final DutyTypeLookup Companion = new DutyTypeLookup(null);

    @JvmStatic
    @NotNull
    public static final DutyTypeEnum getTypeById(@Nullable Integer typeId) {
        return Companion.findByTypeId(typeId);
    }

    private final int typeId;
    @NotNull
    private final String typeName;
    @NotNull
    private final String describe;

    DutyTypeEnum(int typeId, String typeName, String describe) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.describe = describe;
    }

    public final int getTypeId() {
        return typeId;
    }

    @Override
    @NotNull
    public String getItemName() {
        return typeName;
    }

    /**
     * Unlike the other SelectItem methods, the note name here is the stored description, not the
     * SelectableItemDefaults result.
     */
    @Override
    @NotNull
    public String getNoteName() {
        return describe;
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
    public boolean isLowVersion() {
        return SelectableItemDefaults.isLowVersion(this);
    }
}
