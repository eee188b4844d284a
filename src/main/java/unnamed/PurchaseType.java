/*
 * Pairs each purchase kind with an integer code and a display content string, and finds a kind by
 * that content. The codes do not follow declaration order: SINGLE_TYPE comes first with code 1 and
 * MULTI_TYPE has code 0, so code and ordinal differ.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum PurchaseType implements ContentSource {
    SINGLE_TYPE(1, "\u4ec5\u8d2d\u4e70\u76f8\u540c\u83dc\u54c1"),
    MULTI_TYPE(0, "\u8d2d\u4e70\u4e0d\u540c\u83dc\u54c1");

    private final int code;
    @NotNull
    private final String content;
    @NotNull
    private static final EnumEntries valueMap = EnumEntriesKt.enumEntries((Enum[]) values());
    @NotNull
    public static final Companion Companion = new Companion(null);

    private PurchaseType(int code, String content) {
        this.code = code;
        this.content = content;
    }

    public final int getCode() {
        return this.code;
    }

    @Override
    @NotNull
    public String getContent() {
        return this.content;
    }

    public static final class Companion {
        @NotNull
        public final PurchaseType fromContent(@NotNull String title) {
            Intrinsics.checkNotNullParameter(title, "title");
            for (PurchaseType type : PurchaseType.values()) {
                // Uses exact, null-safe string equality, so a title must match a content string
                // character for character.
                if (Intrinsics.areEqual(type.getContent(), title)) {
                    return type;
                }
            }
            // Titles without a match fall back to SINGLE_TYPE.
            return PurchaseType.SINGLE_TYPE;
        }

        private Companion() {
        }

        /**
         * The marker is unused; this overload only lets the static Companion field construct the
         * companion.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
