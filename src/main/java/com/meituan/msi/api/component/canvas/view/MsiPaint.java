/*
 * An Android Paint that adds an alpha factor multiplied into each color's own alpha, a vertical
 * padding mode, and a font family and style combined into one typeface. setColor keeps the
 * unscaled color as baseColor, so a new factor can be reapplied. copy clones the paint's settings
 * and these extra fields.
 */
package com.meituan.msi.api.component.canvas.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

import unnamed.ReflectUtil;

public class MsiPaint extends Paint {
    public enum PaintPadding {
        NORMAL, TOP, BOTTOM, MIDDLE
    }

    /**
     * Multiplier applied to each color's alpha; initialised from the paint's alpha scaled to 0..1.
     */
    private float alpha;
    private int baseColor;
    public PaintPadding padding = PaintPadding.NORMAL;

    private String fontFamily;
    private int fontStyle;

    public MsiPaint() {
        super();
        this.alpha = ((float) getAlpha()) / 255;
        this.baseColor = getColor();
    }

    public final MsiPaint copy() {
        MsiPaint p = new MsiPaint();
        p.setColor(this.getColor());
        p.setFlags(this.getFlags());
        p.setDither(this.isDither());
        Shader s = this.getShader();
        if (s != null) {
            // Shader.copy is not public, so it is called by reflection
            Object copy = ReflectUtil.invokeMethod(Shader.class, "copy", s, new Class[]{}, new Object[]{});
            // If reflection yields no Shader, the original shader is shared by both paints.
            p.setShader(copy instanceof Shader ? (Shader) copy : s);
        }
        p.setStrokeJoin(this.getStrokeJoin());
        p.setStrokeMiter(this.getStrokeMiter());
        p.setStrokeWidth(this.getStrokeWidth());
        p.setStrokeCap(this.getStrokeCap());
        p.setStyle(this.getStyle());
        p.setTextSize(this.getTextSize());
        p.setTextAlign(this.getTextAlign());
        p.setTypeface(this.getTypeface());
        p.padding = this.padding;
        p.alpha = this.alpha;
        p.baseColor = this.baseColor;
        p.fontFamily = this.fontFamily;
        p.fontStyle = this.fontStyle;
        return p;
    }

    public final void setAlphaFactor(float alphaFactor) {
        // Reapplying baseColor recomputes the effective alpha with the new factor.
        alpha = alphaFactor;
        setColor(baseColor);
    }

    public final void setFontStyle(int fontStyle) {
        this.fontStyle = fontStyle;
        // Typeface.create combines the stored family and style, so setting either keeps the other.
        setTypeface(Typeface.create(fontFamily, fontStyle));
    }

    public final void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
        setTypeface(Typeface.create(fontFamily, fontStyle));
    }

    @Override
    public final void reset() {
        padding = PaintPadding.NORMAL;
        super.reset();
        // Factor and base color are reread from the freshly reset paint.
        this.alpha = ((float) getAlpha()) / 255;
        this.baseColor = getColor();
        this.fontFamily = null;
        this.fontStyle = 0;
    }

    @Override
    public final void setColor(int color) {
        // For example, factor 0.5 with 0x80FF0000 stores 0x40FF0000 while baseColor keeps
        // 0x80FF0000.
        baseColor = color;
        // the color's own alpha is scaled by the alpha factor
        super.setColor(color & 0xffffff | ((int) (Color.alpha(color) * alpha) & 0xff) << 24);
    }
}
