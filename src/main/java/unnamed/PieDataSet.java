/*
 * Pie chart data set that holds slice entries and drawing settings and exposes them to renderers
 * through IPieDataSet getters. The settings cover slice spacing, value text size and position,
 * radii, label flags and an optional maximum angle. Only value text size and slice space have
 * setters here; both take dp and store pixels converted by DimensionUtils.
 */
package unnamed;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * 饼图数据集
 */
public class PieDataSet extends ChartDirection<PieEntry> implements IPieDataSet {
    /**
     * 不同模块间的间隔
     */
    private float sliceSpace = 0f;
    /**
     * 值大小
     */
    private float valueTextSize = 18f;
    /**
     * 值位置
     */
    private ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    /**
     * Copied from xValuePosition's default when the object is built, so it starts at INSIDE_SLICE
     * and does not follow any later change to xValuePosition.
     */
    private ValuePosition yValuePosition = xValuePosition;
    /**
     * 颜色
     */
    private int valueTextColor = Color.BLACK;
    private boolean useValueColorForLine = false;
    /**
     * 点击大小
     */
    private float selectionShift = 1f;
    /**
     * 半径
     */
    private float holeRadius = 75f;
    /**
     * 内半径
     */
    private float innerRadius = 0.3f;
    /**
     * 外半径
     */
    private float outerRadius = 0.4f;
    /**
     * 是否显示标签
     */
    private boolean drawValues;
    private boolean drawEntryLabels = true;

    /**
     * 最大角度
     */
    private Integer maxAngle = null;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }

    @Override
    public boolean isUseValueColorForLine() {
        return useValueColorForLine;
    }

    @Override
    public boolean isDrawEntryLabels() {
        return drawEntryLabels;
    }

    @Override
    public float getOuterRadius() {
        return outerRadius;
    }

    @Override
    public float getHoleRadius() {
        return holeRadius;
    }

    @Override
    public float getValueTextSize() {
        return valueTextSize;
    }

    @Override
    public float getSliceSpace() {
        return sliceSpace;
    }

    @Override
    protected void addEntryInternal(PieEntry entry) {
        // Null entries are dropped silently instead of reaching addEntry.
        if (entry == null) {
            return;
        }
        addEntry(entry);
    }

    public void setValueTextSize(float size) {
        //dp转px
        float fontSize = DimensionUtils.convertDpToPixel(size);
        this.valueTextSize = fontSize;
    }

    public void setSliceSpace(float spaceDp) {
        // Clamped to the 0–20 dp range before conversion: 25 becomes 20 dp and -3 becomes 0.
        if (spaceDp > 20f)
            spaceDp = 20f;
        if (spaceDp < 0)
            spaceDp = 0f;

        this.sliceSpace = DimensionUtils.convertDpToPixel(spaceDp);
    }

    @Override
    public int getValueTextColor() {
        return valueTextColor;
    }

    @Override
    public boolean isDrawValues() {
        return drawValues;
    }


    @Override
    public ValuePosition getXValuePosition() {
        return xValuePosition;
    }

    @Override
    public float getSelectionShift() {
        return selectionShift;
    }

    @Override
    public float getInnerRadius() {
        return innerRadius;
    }

    @Nullable
    @Override
    public Integer getMaxAngle() {
        // Null by default, so callers must handle a missing value.
        return maxAngle;
    }

    public enum ValuePosition {
        INSIDE_SLICE,
        OUTSIDE_SLICE
    }


}
