/*
 * Two full-reduction promotion types, each pairing a numeric value with a display label. The
 * companion returns the per-threshold type's label when its flag is true and the plain type's
 * label otherwise.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FullReduceType2 implements ContentSource {
    FULL_REDUCE(0, "满减"),
    EVERY_FULL_REDUCE(1, "每满减");

    @NotNull
    public static final Companion Companion = new Companion(null);

    private final int value;
    @NotNull
    private final String label;

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final String getContentFor(boolean isEveryFullReduce) {
            return (isEveryFullReduce ? EVERY_FULL_REDUCE : FULL_REDUCE).getContent();
        }
    }

    private FullReduceType2(int value, String label) {
        this.value = value;
        this.label = label;
    }

    @NotNull
    public final String getLabel() {
        return label;
    }

    @Override
    @NotNull
    public String getContent() {
        // Same text as getLabel, exposed through ContentSource.
        return label;
    }
}
