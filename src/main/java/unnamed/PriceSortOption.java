/*
 * Two dish-price choices, each with an int code and a Chinese title. getContent prefixes the title
 * with "免", and fromTitle matches against that prefixed string.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PriceSortOption implements ContentSource {
    MINIMUM(1, "价格最低菜品"),
    MAXIMUM(2, "价格最高菜品");
    
    private static final EnumEntries VALUE_MAP = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion COMPANION = new Companion(null);
    private final int code;
    @NotNull
    private final String title;

    private PriceSortOption(int code, String title) {
        this.code = code;
        this.title = title;
    }

    public final int getCode() {
        return this.code;
    }

    @Override // ContentSource
    @NotNull
    public String getContent() {
        // For example, MAXIMUM yields "免价格最高菜品".
        return "免" + this.title;
    }

    public static final class Companion {
        @NotNull
        public final PriceSortOption fromTitle(@NotNull String title) {
            PriceSortOption priceSortOption;
            Intrinsics.checkNotNullParameter(title, "title");
            PriceSortOption[] values = PriceSortOption.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    priceSortOption = null;
                    break;
                }
                priceSortOption = values[i];
                if (!Intrinsics.areEqual(priceSortOption.getContent(), title)) {
                    i++;
                } else {
                    break;
                }
            }
            return priceSortOption == null ? PriceSortOption.MINIMUM : priceSortOption;
        }

        private Companion() {
        }

        /**
         * Constructor used by the COMPANION initializer; it only delegates to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
