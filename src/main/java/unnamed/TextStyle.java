/*
 * Mutable holder for a text size and an optional label, which stay 0 and null until their setters
 * run.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public final class TextStyle {
    private float textSize;
    @Nullable
    private String label;

    public final void setTextSize(float f) {
        this.textSize = f;
    }

    public final void setLabel(@Nullable String str) {
        this.label = str;
    }
}
