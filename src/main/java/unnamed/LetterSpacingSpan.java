/*
 * Span that sets a fixed letter spacing on the paint both when measuring and when drawing, so the
 * laid-out width matches the drawn text. A NaN spacing leaves the paint untouched.
 */
package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class LetterSpacingSpan extends MetricAffectingSpan implements SpanMarker {
    private final float spacing;

    public LetterSpacingSpan(final float spacing) {
        this.spacing = spacing;
    }

    private void applySpacing(final TextPaint paint) {
        if (!Float.isNaN(spacing)) {
            paint.setLetterSpacing(spacing);
        }
    }

    @Override
    public void updateDrawState(final TextPaint paint) {
        applySpacing(paint);
    }

    @Override
    public void updateMeasureState(final TextPaint paint) {
        applySpacing(paint);
    }
}
