/*
 * Turns a BarDataSet's entries into a flat float buffer of bar rectangles, four values (left, top,
 * right, bottom) per bar. feed walks the entries and emits one rectangle for each plain bar, or
 * one for each segment of a stacked entry. It scales heights by the inherited scaleY and calls
 * reset at the end. setBarWidth and setInverted change the geometry of later feed calls.
 */
package unnamed;

import com.github.mikephil.charting.data.BarEntry;

public class BarBuffer extends FloatBuffer2<BarDataSet> {
    protected int dataSetIndex = 0;
    protected int dataSetCount;
    protected boolean inverted = false;
    protected float barWidth = 1f;
    protected boolean stacked;

    public BarBuffer(int size, int dataSetCount, boolean stacked) {
        super(size);
        this.dataSetCount = dataSetCount;
        this.stacked = stacked;
    }

    /**
     * Appends one rectangle and moves count on by four; the inherited data array must have room
     * for it.
     */
    protected void addBar(float left, float top, float right, float bottom) {
        data[count++] = left;
        data[count++] = top;
        data[count++] = right;
        data[count++] = bottom;
    }

    public void feed(BarDataSet data) {
        // The loop bound is data.M0() times the inherited scaleX, and the loop runs while i is
        // below that float.
        float size = data.M0() * scaleX;

        // Half the bar width: a bar at x = 3 with width 0.8 spans 2.6 to 3.4.
        float barWidth = this.barWidth / 2f;

        for (int i = 0; i < size; i++) {

            BarEntry e = data.t(i);

            if (e == null)
                continue;

            float x = e.getX();
            float y = e.getY();
            float[] vals = e.getYVals();

            // Plain bars run from zero to y, and inverted swaps which edge is the top, so y = 5
            // gives bottom 5 and top 0. Only the edge away from zero is scaled: with scaleY 0.5, y
            // = -4 gives top 0 and bottom -2.
            if (!stacked || vals == null) {
                float left = x - barWidth;
                float right = x + barWidth;
                float bottom, top;

                if (inverted) {
                    bottom = y >= 0 ? y : 0;
                    top = y <= 0 ? y : 0;
                } else {
                    top = y >= 0 ? y : 0;
                    bottom = y <= 0 ? y : 0;
                }

                // multiply the height of the rect with the phase
                if (top > 0)
                    top *= scaleY;
                else
                    bottom *= scaleY;

                addBar(left, top, right, bottom);
            } else {
                // Positive segments grow up from zero in posY, and negative segments climb from
                // -getNegativeSum() toward zero in negY. For vals {2, -3, 4} with a negative sum
                // of 3, the segments are 0..2, -3..0 and 2..6.
                float posY = 0f;
                float negY = -e.getNegativeSum();
                float yStart = 0f;

                // fill the stack
                for (int k = 0; k < vals.length; k++) {

                    float value = vals[k];

                    // A zero value, while either running total is still zero, becomes a
                    // zero-height segment at 0 rather than a sliver on top of the stack.
                    if (value == 0.0f && (posY == 0.0f || negY == 0.0f)) {
                        // Take care of the situation of a 0.0 value, which overlaps a non-zero bar
                        y = value;
                        yStart = y;
                    } else if (value >= 0.0f) {
                        y = posY;
                        yStart = posY + value;
                        posY = yStart;

                    } else {
                        y = negY;
                        yStart = negY + Math.abs(value);
                        negY += Math.abs(value);
                    }

                    float left = x - barWidth;
                    float right = x + barWidth;
                    float bottom, top;

                    if (inverted) {
                        bottom = y >= yStart ? y : yStart;
                        top = y <= yStart ? y : yStart;
                    } else {
                        top = y >= yStart ? y : yStart;
                        bottom = y <= yStart ? y : yStart;
                    }

                    // multiply the height of the rect with the phase
                    top *= scaleY;
                    bottom *= scaleY;

                    // Both edges were scaled by scaleY, unlike the plain case, so the whole stack
                    // shrinks toward zero.
                    addBar(left, top, right, bottom);
                }
            }
        }

        // Runs once, after every bar of the set has been written.
        reset();
    }

    public void setBarWidth(float barWidth) {
        this.barWidth = barWidth;
    }

    public void setDataSetIndex(int dataSetIndex) {
        this.dataSetIndex = dataSetIndex;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }
}
