/*
 * Holds one mutable int count behind a plain getter and setter, with no synchronization, plus a
 * static companion that has no members beyond its constructors.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CounterHolder {

    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * Starts at 0 by the Java field default until setCount is called.
     */
    private int count;

    public final int getCount() {
        return count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The DefaultConstructorMarker argument is ignored; this only delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
