/*
 * Immutable watermark settings that can be created only through Builder. Builder's build replaces
 * each numeric field still at zero with a default, then passes itself to the private constructor,
 * which copies the values. Because Builder offers only setText, the color, alpha, size and
 * rotation always come from those defaults.
 */
package unnamed;

public class WaterMarkConfig {

    private final String text;

    private final int textColor;

    private final int alpha;

    private final float textSize;

    private final float rotation;

    /**
     * Reads the builder after build has filled in defaults, so the numeric fields never carry the
     * builder's zeros.
     */
    private WaterMarkConfig(Builder builder) {
        this.text = builder.text;
        this.textColor = builder.textColor;
        this.alpha = builder.alpha;
        this.textSize = builder.textSize;
        this.rotation = builder.rotation;
    }

    public float getRotation() {
        return rotation;
    }

    public String getText() {
        return text;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    @Override
    public String toString() {
        // alpha is left out of this string.
        return "WaterMarkConfig{" +
                "mWaterMarkText='" + text + '\'' +
                ", mWaterMarkTextColor=" + textColor +
                ", mWaterMarkTextSize=" + textSize +
                ", mWaterMarkRotation=" + rotation +
                '}';
    }

    /**
     * build writes the defaults back into the builder's own fields, so a second build call sees
     * them as already set.
     */
    public static class Builder {
        private String text;
        private int textColor;
        private int alpha;
        private float textSize;
        private float rotation;

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public WaterMarkConfig build() {
            // Zero counts as unset: the color becomes 0xff000000, the alpha 15, the size
            // ScreenUtils2.spToPx(10f) and the rotation -20f. A text that was never set stays
            // null.
            if (textColor == 0) {
                textColor = 0xff000000;
            }
            if (alpha == 0) {
                alpha = 15;
            }
            if (textSize == 0) {
                textSize = ScreenUtils2.spToPx(10f);
            }
            if (rotation == 0) {
                rotation = -20f;
            }
            return new WaterMarkConfig(this);
        }
    }
}
