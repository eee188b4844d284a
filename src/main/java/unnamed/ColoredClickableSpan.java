package unnamed;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn in one colour, underlined or not; callers give onClick.
 */
public abstract class ColoredClickableSpan extends ClickableSpan {
    protected final Context context;
    private final int color;
    private final boolean underline;

    public ColoredClickableSpan(Context context, @ColorInt int color, boolean underline) {
        this.context = context;
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
