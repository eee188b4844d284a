/*
 * Text span that applies a custom typeface and font feature settings to the text it covers. The
 * draw pass and the measure pass both call the same applyFont routine, so the widths used for
 * layout match the glyphs that are painted. The typeface is built from the paint's current
 * typeface plus the stored weight, style, font family and asset manager. Feature settings are then
 * set and subpixel positioning is turned on.
 */
package unnamed;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class FontFeatureSpan extends MetricAffectingSpan implements SpanMarker{

    private final int weight;
    private final int style;
    private final @Nullable String fontFeatureSettings;
    private final @Nullable String fontFamily;
    private final AssetManager assetManager;

    public FontFeatureSpan(int weight, int style, @Nullable String fontFeatureSettings,@Nullable String fontFamily, @NonNull AssetManager assetManager) {
        this.weight = weight;
        this.style = style;
        this.fontFeatureSettings = fontFeatureSettings;
        this.fontFamily = fontFamily;
        this.assetManager = assetManager;
    }

    /**
     * 设置paint的字体
     */
    private static void applyFont(final Paint paint, int weight, int style, @Nullable String fontFeatureSettings,@Nullable String fontFamily, AssetManager assetManager) {
        Typeface typeface = TypefaceBuilder.create(paint.getTypeface(), weight, style, fontFamily, assetManager);
        paint.setFontFeatureSettings(fontFeatureSettings);
        paint.setTypeface(typeface);
        // Subpixel text keeps fractional glyph positions, which helps measured and drawn widths
        // agree.
        paint.setSubpixelText(true);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        applyFont(tp, weight, style, fontFeatureSettings, fontFamily, assetManager);
    }

    @Override
    public void updateMeasureState(@NonNull TextPaint textPaint) {
        applyFont(textPaint, weight, style, fontFeatureSettings, fontFamily, assetManager);
    }
}
