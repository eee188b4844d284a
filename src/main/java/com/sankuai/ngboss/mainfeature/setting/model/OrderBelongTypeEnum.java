/*
 * Defines the two ways orders paid on terminals other than the main register are assigned to a
 * shift. Each constant carries a numeric id, a short label and a longer explanation. Through
 * SelectItem, getItemName gives the label and getNoteName the explanation, and the remaining
 * SelectItem methods defer to SelectableItemDefaults. The static getTypeById forwards to
 * Companion.findByTypeId, which maps a stored id back to a constant and falls back to MAIN_POS
 * when nothing matches, null included.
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

public enum OrderBelongTypeEnum implements SelectItem {

    // 通过手机点餐、点菜宝、点餐助手、平板点餐等终端结账的订单将自动归属到主收银POS的当前班次中，如店内有以上业务，请您在主POS上开班。
    MAIN_POS(1, "归主收银POS", "设置后，通过手机点餐、点菜宝、点餐助手、平板点餐等终端结账的订单将自动归属到主收银POS的当前班次中，如店内有以上业务，请您在主POS上开班。"),

    // 通过手机点餐、点菜宝、点餐助手、平板点餐等终端结账的订单不属于任何班次，可在交班时通过【订单认领】功能将订单归属到当前班次中。
    CLAIM(2, "交班时认领", "设置后，通过手机点餐、点菜宝、点餐助手、平板点餐等终端结账的订单不属于任何班次，可在交班时通过【订单认领】功能将订单归属到当前班次中。");

    /**
     * Built once at class load from values(), so getEntries returns the same list on every call
     * instead of copying the constants each time.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int typeId;

    @NotNull
    private final String typeName;

    @NotNull
    private final String describe;

    OrderBelongTypeEnum(final int typeId, @NotNull final String typeName, @NotNull final String describe) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.describe = describe;
    }

    @NotNull
    public static EnumEntries<OrderBelongTypeEnum> getEntries() {
        return $ENTRIES;
    }

    public final int getTypeId() {
        return typeId;
    }

    @NotNull
    public final String getTypeName() {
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

    /**
     * Unlike several sibling enums, both name methods are overridden here, so a list row can show
     * the label with the explanation beneath it.
     */
    @Override
    public @NotNull String getItemName() {
        return this.typeName;
    }

    @Override
    public @NotNull String getNoteName() {
        return this.describe;
    }

    @Override
    public boolean isLowVersion() {
        return SelectableItemDefaults.isLowVersion(this);
    }

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        /**
         * Linear scan that compares the autoboxed id with Objects.equals, so a null targetId
         * matches nothing and is never unboxed; for example 2 returns CLAIM, while 5 or null
         * returns MAIN_POS.
         */
        @JvmStatic
        @NotNull
        public final OrderBelongTypeEnum findByTypeId(@Nullable final Integer targetId) {
            for (final OrderBelongTypeEnum typeEnum : OrderBelongTypeEnum.values()) {
                if (Objects.equals(typeEnum.getTypeId(), targetId)) {
                    return typeEnum;
                }
            }
            return OrderBelongTypeEnum.MAIN_POS;
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored and this just chains to the private constructor; the
         * static Companion field is created through it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Static entry point for Java callers, giving the same result as Companion.findByTypeId,
     * default included.
     */
    @JvmStatic
    @NotNull
    public static final OrderBelongTypeEnum getTypeById(@Nullable final Integer targetId) {
        return OrderBelongTypeEnum.Companion.findByTypeId(targetId);
    }
}
