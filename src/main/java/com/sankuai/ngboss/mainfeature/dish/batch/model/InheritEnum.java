/*
 * Describes whether a dish setting follows its category (type 1) or is set on its own (type 2),
 * with a display label exposed as ContentSource content. The companion's helpers read a nullable
 * type code and treat null as inheriting.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ContentSource;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InheritEnum implements ContentSource {
    /**
     * Type 2 marks a custom value; the three NO_INHERIT constants before the base ones differ only
     * by name, and two of them share the same text.
     */
    NO_INHERIT_DEPARTMENT(2, "自定义出品部门"),
    NO_INHERIT_TAX_RATE(2, "自定义税目"),
    NO_INHERIT_TAX_RATE_ITEM(2, "自定义税目"),
    /**
     * Type 1 marks inheritance, so several constants share a type and the type alone cannot tell
     * them apart.
     */
    INHERIT_FOR_CATEGORY(1, "与一级分类一致"),
    INHERIT_FOR_DISH(1, "与菜品分类一致"),
    INHERIT_FOR_SIDE(1, "与加料分类一致"),
    INHERIT_FOR_BOX(1, "与餐盒分类一致"),
    INHERIT_BASE(1, "与一级分类一致"),
    NO_INHERIT_BASE(2, "自定义");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final InheritEnum.Companion Companion = new InheritEnum.Companion(null);
    private final int type;
    @NotNull
    private final String desc;

    @Override
    @NotNull
    public String getContent() {
        return this.desc;
    }

    @NotNull
    public final String getDesc() {
        return this.desc;
    }

    public final int getType() {
        return this.type;
    }

    private InheritEnum(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    @NotNull
    public static EnumEntries<InheritEnum> getEntries() {
        return $ENTRIES;
    }

    public static final class Companion {
        /**
         * Null defaults to 1, so null or 1 gives true; 2 or any other value, such as 5, gives
         * false.
         */
        public final boolean isInheritBase(@Nullable Integer type) {
            int value = type != null ? type : 1;
            return value == InheritEnum.INHERIT_BASE.getType();
        }

        /**
         * Inverse of the type codes: null or 1 gives 0, and any other value gives 1, for example 2
         * becomes 1.
         */
        public final int inheritFlag(@Nullable Integer type) {
            int value = type != null ? type : InheritEnum.INHERIT_BASE.getType();
            return value == InheritEnum.INHERIT_BASE.getType() ? 0 : 1;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
