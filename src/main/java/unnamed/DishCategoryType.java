/*
 * Maps two content-selection modes to integer codes and display labels. Callers turn a stored code
 * back into a mode through the companion object's fromCode. The same label string is exposed both
 * as getLabel and, for the ContentSource contract, as getContent.
 */
package unnamed;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public enum DishCategoryType implements ContentSource {

    DISH_TYPE(0, "指定菜品"),
    CATEGORY_TYPE(1, "指定分类"),
    ;

    @NotNull
    public static final Companion Companion;

    private final int code;

    @NotNull
    private final String content;

    DishCategoryType(final int code, final String content) {
        this.code = code;
        this.content = content;
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getLabel() {
        return this.content;
    }

    @Override
    @NotNull
    public String getContent() {
        return this.content;
    }

    static {
        // Runs after the enum constants are created, so fromCode can use values() as soon as
        // Companion is reachable.
        Companion = new Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {
        private Companion() {
        }

        @JvmStatic
        @NotNull
        public final DishCategoryType fromCode(final int code) {
            DishCategoryType result = null;
            DishCategoryType[] types = DishCategoryType.values();
            int index = 0;

            for (int length = types.length; index < length; ++index) {
                DishCategoryType type = types[index];
                if (type.getCode() == code) {
                    result = type;
                    break;
                }
            }

            // Unknown codes fall back to DISH_TYPE
            return result != null ? result : DishCategoryType.DISH_TYPE;
        }

        /**
         * Public entry that takes the marker argument and only delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
