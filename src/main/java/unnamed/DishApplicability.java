/*
 * Enumerates three dish-applicability choices, each pairing an integer code with a display label
 * that also serves as its ContentSource content. Callers turn a stored code back into an entry
 * through the static fromCode, which delegates to the Companion's linear search. Unknown codes
 * fall back to ALL_DISHES rather than null.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DishApplicability implements ContentSource {
    ALL_DISHES(1, "全部菜品"),
    PARTIALLY_APPLICABLE_DISHES(2, "部分适用菜品"),
    PARTIALLY_NO_APPLICABLE_DISHES(3, "部分不适用菜品");
    
    private final int code;
    @NotNull
    private final String label;
    private static final EnumEntries LOOKUP = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion(null);

    DishApplicability(int i, String str) {
        this.code = i;
        this.label = str;
    }

    @JvmStatic
    @NotNull
    public static final DishApplicability fromCode(int i) {
        return Companion.fromCode(i);
    }

    public final int getCode() {
        return this.code;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    @Override
    @NotNull
    public String getContent() {
        return this.label;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Delegates to the private constructor and ignores the marker argument, so the static
         * Companion field passes null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        @JvmStatic
        @NotNull
        public final DishApplicability fromCode(int code) {
            // Scans values() in declaration order and stops at the first entry whose code matches.
            // For example, code 3 gives PARTIALLY_NO_APPLICABLE_DISHES, while 0 or 7 leaves entry
            // null and yields ALL_DISHES.
            DishApplicability entry;
            DishApplicability[] values = DishApplicability.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    entry = null;
                    break;
                }
                entry = values[index];
                if (entry.getCode() == code) {
                    break;
                }
                index++;
            }
            DishApplicability entry2 = entry;
            return entry2 == null ? DishApplicability.ALL_DISHES : entry2;
        }
    }
}
