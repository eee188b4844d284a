// Stand-in for Yoga's YogaValue (the layout engine is not in this build): a style value in points
// or percent, or undefined.
package com.facebook.yoga;

public class YogaValue {
    /** The undefined value. */
    static final YogaValue UNDEFINED = new YogaValue(Float.NaN, false);

    public final float value;
    public final boolean percent;

    public YogaValue(float value, boolean percent) {
        this.value = value;
        this.percent = percent;
    }

    @Override
    public String toString() {
        return Float.isNaN(value) ? "undefined" : percent ? value + "%" : Float.toString(value);
    }
}
