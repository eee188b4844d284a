/*
 * Two free-gift kinds, each carrying one display label that serves both as getText and as its
 * ContentSource content.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FreeGiftType implements ContentSource {

    FullFree("满赠"),
    PerFullFree("每满赠");

    @NotNull
    private final String text;

    FreeGiftType(String text) {
        this.text = text;
    }

    @NotNull
    public final String getText() {
        return text;
    }

    @Override
    @NotNull
    public String getContent() {
        return text;
    }

    @NotNull
    public static final Companion Companion = new Companion();

    private static final EnumEntries<FreeGiftType> entries = EnumEntriesKt.enumEntries(FreeGiftType.values());

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final String contentOf(boolean perFull) {
            // Maps the flag to a label: true yields PerFullFree's text and false yields
            // FullFree's.
            return (perFull ? PerFullFree : FullFree).getContent();
        }
    }
}
