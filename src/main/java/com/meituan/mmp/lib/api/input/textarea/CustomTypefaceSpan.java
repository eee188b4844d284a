/*
 * Wraps a Typeface in a span that applies it when text is both measured and drawn. If the paint
 * already had a bold or italic style that the new typeface lacks, that style is simulated.
 * create() returns a string covered end to end by one such span.
 */
package com.meituan.mmp.lib.api.input.textarea;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(Typeface typeface) {
        super("");
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, this.typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, this.typeface);
    }

    private static void applyTypeface(Paint paint, Typeface typeface) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        // These are the style bits set on the old typeface but missing from the new one: old
        // BOLD_ITALIC (3) with a BOLD typeface (1) gives 3 & ~1 = 2, so only the italic skew is
        // simulated.
        int fake = oldStyle & ~typeface.getStyle();

        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }

    public static SpannableString create(Typeface typeface, String text) {
        CustomTypefaceSpan span = new CustomTypefaceSpan(typeface);
        SpannableString string = new SpannableString(text);
        // INCLUSIVE_EXCLUSIVE extends the span over text inserted at the start but not at the end.
        string.setSpan(span, 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return string;
    }
}
