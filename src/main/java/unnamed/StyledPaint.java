/*
 * A Paint that keeps the color set by callers apart from the color it draws with, scaling that
 * color's alpha by alphaFactor. It also carries a vertical alignment, a font family and a typeface
 * style. setColor, setAlphaFactor and reset keep the stored color and the drawn color in step.
 * copy duplicates both the Paint state and these extra fields.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;

public class StyledPaint extends Paint {
    public final StyledPaint copy() {
        StyledPaint newPaint = new StyledPaint();
        // getColor returns the already scaled color, so the copy draws with it at first. The
        // fields set below then restore the unscaled color and factor, so a later setAlphaFactor
        // on the copy works from the original.
        newPaint.setColor(getColor());
        newPaint.setFlags(getFlags());
        newPaint.setDither(isDither());

        Shader shader = getShader();
        if (shader != null) {
            // Calls Shader's declared "copy" method by reflection; if that returns null or a
            // non-Shader, both paints share the same shader.
            Object o = ReflectionUtils2.invokeDeclaredMethod(Shader.class, "copy", shader, new Class[0], new Object[0]);
            if (o != null && o instanceof Shader) {
                shader = (Shader) o;
            }
            newPaint.setShader(shader);
        }

        newPaint.setStrokeJoin(getStrokeJoin());
        newPaint.setStrokeMiter(getStrokeMiter());
        newPaint.setStrokeWidth(getStrokeWidth());
        newPaint.setStrokeCap(getStrokeCap());
        newPaint.setStyle(getStyle());

        newPaint.setTextSize(getTextSize());
        newPaint.setTextAlign(getTextAlign());
        newPaint.setTypeface(getTypeface());
        newPaint.verticalAlign = verticalAlign;
        newPaint.alphaFactor = alphaFactor;
        newPaint.color = color;
        newPaint.fontFamily = fontFamily;
        newPaint.typefaceStyle = typefaceStyle;
        return newPaint;
    }

    public VerticalAlign verticalAlign = VerticalAlign.NORMAL;
    /**
     * Taken from the Paint state during construction; reset recomputes it the same way.
     */
    private float alphaFactor = getAlpha() / 255.0F;
    private int color = getColor();

    /**
     * setTypefaceStyle and setFontFamily each rebuild the typeface from both fields, so the two
     * can be set in either order.
     */
    private int typefaceStyle;

    /**
     * @param alphaFactor factor applied to the alpha of the current color
     */
    public final void setAlphaFactor(float alphaFactor) {
        this.alphaFactor = alphaFactor;
        setColor(this.color);
    }

    public final void setTypefaceStyle(int typefaceStyle) {
        this.typefaceStyle = typefaceStyle;
        setTypeface(Typeface.create(fontFamily, typefaceStyle));
    }

    private String fontFamily;

    public final void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
        setTypeface(Typeface.create(fontFamily, typefaceStyle));
    }

    @Override
    public final void reset() {
        verticalAlign = VerticalAlign.NORMAL;
        super.reset();
        // After super.reset, the color fields are read back from the reset Paint so they agree
        // with it.
        alphaFactor = getAlpha() / 255.0F;
        color = getColor();
        fontFamily = null;
        typefaceStyle = 0;
    }

    @Override
    public final void setColor(int color) {
        this.color = color;
        // Keeps RGB and replaces alpha with alpha times alphaFactor, truncated. For example,
        // 0x80FF0000 (alpha 128) with factor 0.5 draws as 0x40FF0000.
        super.setColor((color & 0xffffff) | (((int) (Color.alpha(color) * alphaFactor) & 0xff) << 24));
    }

    public enum VerticalAlign {
        NORMAL, TOP, BOTTOM, MIDDLE
    }
}
