/*
 * Immutable integer rectangle with value equality, derived width, height and centre, and one
 * shared empty instance reachable through a static getter or the Companion.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScreenRect {
    @NotNull public static final ScreenRect.Companion companion = new ScreenRect.Companion((DefaultConstructorMarker)null);
    @NotNull private static final ScreenRect EMPTY = new ScreenRect(0, 0, 0, 0);
    /**
     * Stored exactly as given with no ordering check, so width or height turns negative when right
     * < left or bottom < top.
     */
    private final int top;
    private final int left;
    private final int right;
    private final int bottom;

    public final int getHeight() {
        return this.bottom - this.top;
    }

    public final int getWidth() {
        return this.right - this.left;
    }

    public final int getCenterX() {
        // Integer division truncates: left 10 and right 15 give a width of 5 and a centre of 12.
        return this.left + this.getWidth() / 2;
    }

    public final int getCenterY() {
        return this.top + this.getHeight() / 2;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else {
            if (obj instanceof ScreenRect) {
                ScreenRect other = (ScreenRect)obj;
                if (this.left != other.left) {
                    return false;
                }

                if (this.top != other.top) {
                    return false;
                }

                if (this.right != other.right) {
                    return false;
                }

                if (this.bottom != other.bottom) {
                    return false;
                }

                return true;
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, so equal rectangles hash equally;
        // for example, (0,0,0,0) hashes to 0.
        return ((this.left * 31 + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    @NotNull
    @Override
    public String toString() {
        return "Rect(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }

    public static final ScreenRect getEmpty() {
        return ScreenRect.EMPTY;
    }

    /**
     * Arguments are left, top, right and bottom, in that order.
     */
    public ScreenRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public static final class Companion {
        @NotNull
        public final ScreenRect getEmpty() {
            return ScreenRect.getEmpty();
        }

        private Companion() {
        }

        /**
         * Its only job is to forward to the private constructor; the marker is not used.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
