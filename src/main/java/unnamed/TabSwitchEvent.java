/*
 * Immutable event carrying two nullable tab types, first and second. eventName is a public static,
 * reassignable string shared across all instances.
 */
package unnamed;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TabSwitchEvent {

    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    @JvmField
    public static String eventName = "TabSwitchEvent";
    @Nullable
    private final TabRegistry.TabType first;
    @Nullable
    private final TabRegistry.TabType second;

    public TabSwitchEvent(@Nullable TabRegistry.TabType first, @Nullable TabRegistry.TabType second) {
        this.first = first;
        this.second = second;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes a DefaultConstructorMarker, which the Companion field passes as null, and
         * delegates to the private constructor.
         */
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
