/*
 * Each constant pairs a code with display text. Code 1 marks inheriting the parent's setting and
 * code 2 marks a custom setting. Several constants share a code, and some share text as well, so
 * neither identifies a constant on its own. The Companion interprets raw codes against
 * INHERIT_BASE's code.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 继承方式：1 表示与上级一致，2 表示自定义。
 */
public enum InheritMode implements ContentSource {
    /**
     * 自定义出品部门
     */
    NO_INHERIT_DEPARTMENT(2, "自定义出品部门"),
    /**
     * 自定义税目
     */
    NO_INHERIT_TAX_RATE(2, "自定义税目"),
    /**
     * 自定义税目
     */
    NO_INHERIT_TAX_RATE_ITEM(2, "自定义税目"),
    /**
     * 继承自一级分类
     */
    INHERIT_FOR_CATEGORY(1, "与一级分类一致"),
    /**
     * 继承自菜品分类
     */
    INHERIT_FOR_DISH(1, "与菜品分类一致"),
    /**
     * 继承自加料分类
     */
    INHERIT_FOR_SIDE(1, "与加料分类一致"),
    /**
     * 继承自餐盒分类
     */
    INHERIT_FOR_BOX(1, "与餐盒分类一致"),
    /**
     * 继承自一级分类
     */
    INHERIT_BASE(1, "与一级分类一致"),
    /**
     * 自定义
     */
    NO_INHERIT_BASE(2, "自定义");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion(null);
    private final int code;
    @NotNull
    private final String content;

    /**
     * Returns the same text as getContent.
     */
    @NotNull
    public final String getText() {
        return this.content;
    }

    public final int getCode() {
        return this.code;
    }

    InheritMode(int code, String content) {
        this.code = code;
        this.content = content;
    }

    @Override
    @NotNull
    public String getContent() {
        return this.content;
    }

    public static final class Companion {
        /**
         * 为空或等于 INHERIT_BASE 的编码时返回 0，否则返回 1
         */
        public final int getInheritFlag(@Nullable Integer code) {
            // For example, null and 1 give 0, while 2 gives 1.
            return (code != null ? code.intValue() : InheritMode.INHERIT_BASE.getCode()) == InheritMode.INHERIT_BASE.getCode() ? 0 : 1;
        }

        public final boolean isInherited(@Nullable Integer code) {
            // A null code defaults to 1, which equals INHERIT_BASE's code, so null counts as
            // inherited; 2 gives false.
            return (code != null ? code.intValue() : 1) == InheritMode.INHERIT_BASE.getCode();
        }

        private Companion() {
        }

        /**
         * Delegates to the private constructor; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
