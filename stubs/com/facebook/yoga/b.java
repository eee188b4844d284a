// Stand-in for Yoga's YogaValue (the layout engine is not in this build), under the shrunk name
// "b" that its callers use: a style value in points or percent, or undefined.
package com.facebook.yoga;

public class b {
    /** The undefined value. */
    static final b UNDEFINED = new b(Float.NaN, false);

    public final float value;
    public final boolean percent;

    public b(float value, boolean percent) {
        this.value = value;
        this.percent = percent;
    }

    @Override
    public String toString() {
        return Float.isNaN(value) ? "undefined" : percent ? value + "%" : Float.toString(value);
    }
}
