/*
 * A Paint for canvas text that adds an overall alpha factor on top of the color, a font family and
 * style, and a baseline setting. setColor stores the color unscaled and sets the paint's real
 * color with its alpha multiplied by the factor, so changing the factor reapplies it to the stored
 * color. The typeface is rebuilt from family and style whenever either one changes.
 */
package com.meituan.msi.api.component.canvas.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

import unnamed.ReflectUtil;

/**
 * 支持整体透明度、字体与文字基线设置的 Paint。
 */
public class TextPaint2 extends Paint {

    public enum TextBaseline {
        NORMAL,
        TOP,
        BOTTOM,
        MIDDLE
    }

    /**
     * Only stored, reset and copied here; any vertical alignment based on it is left to callers.
     */
    public TextBaseline baseline = TextBaseline.NORMAL;
    private String fontFamily;
    private int fontStyle;
    /**
     * Factor that scales the color's alpha. It starts as the paint's alpha divided by 255.
     */
    private float alpha;
    /**
     * The color as last passed to setColor, before the factor is applied.
     */
    private int color;

    {
        // For an opaque default paint, 255/255 gives a factor of 1.0, so colors start unchanged.
        this.alpha = (float) getAlpha() / 255;
        this.color = getColor();
    }


    /**
     * The copy keeps the alpha factor, unscaled color and font. The shader is copied by
     * reflection if possible, otherwise the same instance is shared.
     */
    public final TextPaint2 copy() {
        TextPaint2 p = new TextPaint2();
        // This sets the copy's real color to this paint's already-scaled color. The fields copied
        // below then restore the unscaled color and the factor without applying them again.
        p.setColor(getColor());
        p.setFlags(getFlags());
        p.setDither(isDither());
        if (getShader() != null) {
            Object shader = ReflectUtil.invokeMethod(Shader.class, "copy", getShader(), new Class[]{}, new Object[]{});
            p.setShader(shader instanceof Shader ? (Shader) shader : getShader());
        }
        p.setStrokeJoin(getStrokeJoin());
        p.setStrokeMiter(getStrokeMiter());
        p.setStrokeWidth(getStrokeWidth());
        p.setStrokeCap(getStrokeCap());
        p.setStyle(getStyle());
        p.setTextSize(getTextSize());
        p.setTextAlign(getTextAlign());
        p.setTypeface(getTypeface());
        p.baseline = baseline;
        p.alpha = alpha;
        p.color = color;
        p.fontFamily = fontFamily;
        p.fontStyle = fontStyle;
        return p;
    }

    public final void setAlphaFactor(float alpha) {
        this.alpha = alpha;
        // Reapplying the stored unscaled color makes the new factor take effect. For example, a
        // color alpha of 200 with factor 0.5 gives a real alpha of 100.
        setColor(this.color);
    }

    @Override
    public final void setColor(int color) {
        this.color = color;
        // The mask keeps the scaled alpha to one byte before it is shifted into place. For
        // example, 255 × 0.4 = 102 (0x66), so 0xFF112233 becomes 0x66112233.
        int a = (int) (Color.alpha(color) * alpha) & 0xFF;
        super.setColor(color & 0xFFFFFF | a << 24);
    }

    @Override
    public final void reset() {
        this.baseline = TextBaseline.NORMAL;
        super.reset();
        // After super.reset restores the default color, the factor and stored color are read back
        // from it and the font settings are cleared.
        this.alpha = (float) getAlpha() / 255;
        this.color = getColor();
        this.fontFamily = null;
        this.fontStyle = 0;
    }

    public final void setFontFamily(String fontFace) {
        this.fontFamily = fontFace;
        // Typeface.create with a null family returns the default family in the current style.
        setTypeface(Typeface.create(fontFamily, fontStyle));
    }

    public final void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
        setTypeface(Typeface.create(fontFamily, fontStyle));
    }
}
