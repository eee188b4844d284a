/*
 * Read-only description of a button's look and state: sizes, colors, flags, gravity, line limit,
 * padding, text and drawables, on top of ReportPayload3.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ButtonStyle extends ReportPayload3 {

    int getTextSize();

    int getTextColor();

    int getIconSize();

    int getBackgroundColor();

    boolean isEnabled();

    boolean isSelected();

    boolean isVisible();

    int getGravity();

    int getMaxLines();

    int getPadding();

    String getLabel();

    Drawable getIcon();

    Drawable getSelectedIcon();

    Drawable getBackgroundDrawable();

    String getSubtitle();

}
