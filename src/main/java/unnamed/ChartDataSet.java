/*
 * Describes one chart series for the rendering code. It covers entry lookup by x value or by
 * index, and the x and y bounds computed by calcMinMax. It also covers per-entry and circle
 * colors, value text settings, line width and dash, highlight and visibility flags, and the axis
 * the series is plotted against. Only the contract is declared here; behavior comes from the
 * implementations.
 */
package unnamed;

import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ChartDataSet<T extends Entry> {
    ValueTransformer.AxisDependency getAxisDependency();

    boolean isHighlightable();

    boolean isVisible();

    T getEntryForXValue(float xValue, float xDelta, ChartDirection.Rounding rounding);

    T getEntryForIndex(int index);

    T getEntryForXValue(float xValue, float xDelta);

    int getEntryIndex(T e);

    float getYMax();

    float getXMin();

    float getXMax();

    float getYMin();

    PointF2 getOffset();

    void setFormatter(EntryValueFormatter f);

    int getEntryCount();

    String getLabel();

    List<Integer> getColors();

    int getColor(int index);

    LegendSettings.Form getForm();

    void calcMinMax(float start, float end);

    EntryValueFormatter getFormatter();

    float getValueTextSize();

    Typeface getValueTypeface();

    boolean isDrawValuesEnabled();

    int getCircleColor(int index);

    float getAlpha();

    int getCircleColorCount();

    float getLineWidth();

    DashPathEffect getDashPathEffect();

    boolean isHighlightEnabled();

    boolean isDrawCirclesEnabled();

    List<T> getEntriesForXValue(float xValue);

    void notifyDataSetChanged();

}
