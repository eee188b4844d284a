/*
 * Dish sources whose counts can be calculated: in-store and two takeaway channels. Each has an
 * integer type and display text, and the text is the SelectItem name. The static getTypeById and
 * getTypeText forward to the shared Companion CalculateDishNumLookup, which scans values() in
 * declaration order. A miss yields null or an empty string, so callers must handle both. The
 * remaining SelectItem methods delegate to SelectableItemDefaults.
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

public enum CalculateDishNumEnum implements SelectItem {
    IN_STORE(1, "店内菜品"),
    MT_TAKEAWAY(2, "美团外卖菜品"),
    ELM_TAKEAWAY(3, "饿了么外卖菜品");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CalculateDishNumEnum> getEntries() {
        return $ENTRIES;
    }

    /**
     * Stateless holder of the lookups. Here values() resolves to the enclosing enum's static
     * method, so both methods see all three constants.
     */
    public static final class CalculateDishNumLookup {
        @JvmStatic
        @Nullable
        public final CalculateDishNumEnum findByType(int type) {
            // Types 1 to 3 map to IN_STORE, MT_TAKEAWAY and ELM_TAKEAWAY; any other value, such as
            // 0, falls through to null.
            for (CalculateDishNumEnum item : values()) {
                if (item.getType() == type) {
                    return item;
                }
            }
            return null;
        }

        @JvmStatic
        @NotNull
        public final String getTypeTextByType(int type) {
            for (CalculateDishNumEnum item : values()) {
                if (item.getType() == type) {
                    return item.getDishText();
                }
            }
            // An empty string, not null, marks an unknown type, so getTypeText(4) returns "".
            return "";
        }

        private CalculateDishNumLookup() {
        }

        /**
         * The marker is ignored, and the Companion field passes null; the call just runs the
         * private constructor.
         */
        public CalculateDishNumLookup(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The single shared lookup instance that the static helpers below route through.
     */
    @NotNull
    public static final CalculateDishNumLookup Companion = new CalculateDishNumLookup(null);

    @JvmStatic
    @Nullable
    public static final CalculateDishNumEnum getTypeById(int typeId) {
        return Companion.findByType(typeId);
    }

    @JvmStatic
    @NotNull
    public static final String getTypeText(int type) {
        return Companion.getTypeTextByType(type);
    }

    private final int type;
    @NotNull
    private final String dishText;

    CalculateDishNumEnum(int type, String dishText) {
        this.type = type;
        this.dishText = dishText;
    }

    public final int getType() {
        return type;
    }

    @NotNull
    public final String getDishText() {
        return dishText;
    }

    @Override
    @NotNull
    public String getItemName() {
        return dishText;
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
