/*
 * Base chart data set that holds the styling its subclasses share: two color lists cycled by
 * index, an optional value formatter, a typeface, a label, an axis dependency, legend form values
 * and several flags. Both constructors seed each color list with one entry, so the index lookups
 * work before any setter runs. Most getters return one field as it stands. getFormatter and
 * isHighlightable both depend on whether a formatter has been set.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractChartDataSet<T extends Entry> implements ChartDataSet<T> {

    /** all the colors that are used for this DataSet */
    protected List<Integer> colors = null;

    /**
     * Read only by getColor, apart from colors, which getCircleColor reads; the default
     * constructor seeds it with black.
     */
    protected List<Integer> valueColors = null;

    /**
     * Stays null until setFormatter gets a non-null value; while it is null, isHighlightable is
     * true and getFormatter falls back to the default formatter.
     */
    protected transient EntryValueFormatter formatter;

    protected Typeface typeface;

    private String label = "DataSet";
    protected ValueTransformer.AxisDependency axisDependency = ValueTransformer.AxisDependency.LEFT;

    protected boolean drawValues = true;
    private LegendSettings.Form form = LegendSettings.Form.DEFAULT;
    /**
     * NaN until changed, and no method here changes it or formLineWidth; getLineWidth returns
     * formSize and getXMax returns formLineWidth.
     */
    private float formSize = Float.NaN;
    private float formLineWidth = Float.NaN;
    private DashPathEffect formLineDashEffect = null;

    protected boolean highlightEnabled = true;

    /**
     * Returned by isDrawCirclesEnabled, not by isDrawValuesEnabled, which reads drawValues.
     */
    protected boolean drawValuesFlag = true;

    protected PointF2 valueStyle = new PointF2();

    /**
     * Returned by getXMin, so that getter yields 17 unless a subclass assigns this field.
     */
    protected float textSize = 17f;

    protected boolean visible = true;

    /**
     * Seeding one color per list keeps the modulo in getColor and getCircleColor from dividing by
     * zero until setColors swaps in another list.
     */
    public AbstractChartDataSet() {
        colors = new ArrayList<Integer>();
        valueColors = new ArrayList<Integer>();

        // default colors
        colors.add(Color.rgb(140, 234, 255));
        valueColors.add(Color.BLACK);
    }

    /**
     * Use this constructor to create a DataSet with a custom name.
     *
     * @param label name of this DataSet
     */
    public AbstractChartDataSet(String label) {
        // this() must run first so that a labelled set also gets the default color lists.
        this();
        this.label = label;
    }

    @Override
    public EntryValueFormatter getFormatter() {
        // When no formatter is stored, the shared default from DimensionUtils is returned in its
        // place; the stored one is used only once setFormatter has given a non-null value.
        if (isHighlightable()) {
            return DimensionUtils.getDefaultValueFormatter();
        }
        return formatter;
    }

    @Override
    public int getColor(int index) {
        // Cycles through valueColors by index: with the single default entry, index 5 gives 5 % 1
        // = 0 and returns black. A negative index whose remainder is negative throws instead.
        return valueColors.get(index % valueColors.size()).intValue();
    }

    @Override
    public List<Integer> getColors() {
        return colors;
    }

    @Override
    public boolean isHighlightEnabled() {
        return highlightEnabled;
    }

    @Override
    public ValueTransformer.AxisDependency getMode() {
        return axisDependency;
    }

    @Override
    public PointF2 getValueFormatter() {
        return valueStyle;
    }

    @Override
    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void reset() {
        // Only raises the change notification; no field of this class is cleared or restored.
        notifyDataSetChanged();
    }


    public void setColors(List<Integer> colors) {
        // Stores the caller's list itself. A null or empty list makes getCircleColor throw,
        // because it takes the list size modulo.
        this.colors = colors;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }


    @Override
    public void setFormatter(EntryValueFormatter f) {
        // A null argument is ignored, so once a formatter is set this setter cannot clear it.
        if (f == null) {
            return;
        } else {
            formatter = f;
        }
    }

    /**
     * returns the label string that describes the DataSet
     */
    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return formLineDashEffect;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawValuesFlag;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public LegendSettings.Form getAxisDependency() {
        return form;
    }

    @Override
    public float getXMin() {
        return textSize;
    }

    @Override
    public float getXMax() {
        return formLineWidth;
    }

    @Override
    public int getCircleColor(int index) {
        // Same cycling as getColor but over colors: with three colors, index 4 gives 4 % 3 = 1,
        // the second color.
        return colors.get(index % colors.size()).intValue();
    }

    @Override
    public float getLineWidth() {
        return formSize;
    }

    @Override
    public boolean isHighlightable() {
        // True exactly when no formatter has been stored; it does not read highlightEnabled.
        return formatter == null;
    }

    @Override
    public Typeface getValueTypeface() {
        return typeface;
    }

}
