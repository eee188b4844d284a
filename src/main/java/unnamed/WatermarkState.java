/*
 * Mutable holder of an enabled flag and title, subtitle and description strings, which start empty
 * rather than null. Each string setter rejects null through kotlin's
 * Intrinsics.checkNotNullParameter before storing it, so the getters never return null. The
 * Companion holds no members, and its public constructor takes a DefaultConstructorMarker and
 * delegates to the private one.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class WatermarkState {

    @NotNull
    public static final WatermarkState.Companion Companion = new WatermarkState.Companion((DefaultConstructorMarker) null);
    /**
     * The flag is false until setEnabled is called.
     */
    private boolean enabled;
    @NotNull
    private String title = "";
    @NotNull
    private String subtitle = "";
    @NotNull
    private String description = "";

    public final boolean isEnabled() {
        return this.enabled;
    }

    @NotNull
    public final String getSubtitle() {
        return this.subtitle;
    }

    @NotNull
    public final String getDescription() {
        return this.description;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setSubtitle(@NotNull String subtitle) {
        // A null argument throws before assignment and leaves the old subtitle in place. "<set-?>"
        // is the parameter name reported in the exception.
        Intrinsics.checkNotNullParameter(subtitle, "<set-?>");
        this.subtitle = subtitle;
    }

    public final void setDescription(@NotNull String description) {
        // A null argument throws before assignment, so the description keeps its previous value.
        Intrinsics.checkNotNullParameter(description, "<set-?>");
        this.description = description;
    }

    public final void setTitle(@NotNull String title) {
        // A null argument throws before assignment, so the title keeps its previous value.
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        this.title = title;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
