package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Immutable screen point of a touch, in raw screen pixels.
 */
public final class TouchPoint {
    @NotNull public static final TouchPoint.Companion companion = new TouchPoint.Companion((DefaultConstructorMarker) null);
    /**
     * Shared origin instance returned by getEmpty.
     */
    @NotNull private static final TouchPoint EMPTY = new TouchPoint(0f, 0f);
    private final float x;
    private final float y;

    public TouchPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the point at the origin.
         */
        @NotNull
        public final TouchPoint getEmpty() {
            return EMPTY;
        }
    }
}
