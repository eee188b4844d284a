// Stand-in for MPAndroidChart's BarEntry (not served here): a bar, either one value or a stack of
// values whose sum is its y value.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    private float[] yVals;
    private float negativeSum;
    private float positiveSum;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    /**
     * A stacked bar; its y value is the sum of the parts.
     */
    public BarEntry(float x, float[] yVals) {
        super(x, sum(yVals));
        setYVals(yVals);
    }

    private static float sum(float[] values) {
        float total = 0f;
        if (values != null) {
            for (float v : values) {
                total += v;
            }
        }
        return total;
    }

    /**
     * The stacked parts, or null for a plain bar.
     */
    public float[] getYVals() {
        return yVals;
    }

    /**
     * Sets the stacked parts and recomputes the y value and the sums.
     */
    public void setYVals(float[] yVals) {
        this.yVals = yVals;
        setY(sum(yVals));
        negativeSum = 0f;
        positiveSum = 0f;
        if (yVals != null) {
            for (float v : yVals) {
                if (v <= 0f) {
                    negativeSum += Math.abs(v);
                } else {
                    positiveSum += v;
                }
            }
        }
    }

    public boolean isStacked() {
        return yVals != null;
    }

    /**
     * The size of the negative parts of the stack, as a positive number.
     */
    public float getNegativeSum() {
        return negativeSum;
    }

    public float getPositiveSum() {
        return positiveSum;
    }
}
