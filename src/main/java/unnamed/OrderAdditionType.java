/*
 * Names two kinds of add-on purchase offer, each carrying a fixed display label that getContent
 * returns as its content. The companion picks one of the two by a boolean flag.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum OrderAdditionType implements ContentSource {
    ORDER_FULL_ADDITION("满额加价购") {
        @Override
        @NotNull
        public String getContent() {
            return getLabel();
        }
    },
    EACH_ORDER_FULL_ADDITION("每满额加价购") {
        @Override
        @NotNull
        public String getContent() {
            return getLabel();
        }
    };

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @NotNull
    private final String label;

    OrderAdditionType(String label) {
        this.label = label;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    public static final class Companion {
        @NotNull
        public final String getContentFor(boolean isEach) {
            // true selects EACH_ORDER_FULL_ADDITION and false selects ORDER_FULL_ADDITION, so
            // getContentFor(true) returns the former's label.
            String content = (isEach ? OrderAdditionType.EACH_ORDER_FULL_ADDITION : OrderAdditionType.ORDER_FULL_ADDITION).getContent();
            // Fails fast with a null-check exception if an override of getContent ever returns
            // null.
            Intrinsics.checkNotNullExpressionValue(content, "getContent(...)");
            return content;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }
}
