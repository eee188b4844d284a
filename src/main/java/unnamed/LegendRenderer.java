/*
 * Builds and draws a chart legend. computeEntries turns each data set into LineDataStyle entries,
 * roughly one per color, with special cases for stacked bars, pie slices and candle sets. It then
 * appends any extra entries, hands the list to LegendSettings and has the legend measure itself
 * with labelPaint. drawLegend reads those entries together with the line sizes, label sizes and
 * break points that the measurement produced. It picks a start point from alignment, orientation
 * and direction, then walks the entries, drawing forms through drawForm and text through
 * drawLabel. computeEntries has to run again whenever data or legend settings change, because
 * drawing indexes the measured lists by entry position.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LegendRenderer extends BaseDelegate {

    /**
     * Used both to measure labels in computeEntries and to draw them; its left text alignment is
     * what the right-to-left offsets in drawLegend assume.
     */
    protected Paint labelPaint;
    /**
     * Shared by every drawForm call; style, stroke width and path effect are set for each form
     * before drawing.
     */
    protected Paint formPaint;
    protected LegendSettings legend;

    /**
     * The same list instance is cleared and refilled on each computeEntries call and then passed
     * to legend.setEntries.
     */
    protected List<LineDataStyle> entries = new ArrayList<>(16);

    protected Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    public LegendRenderer(ViewPortHandler viewPortHandler, LegendSettings legend) {
        super(viewPortHandler);
        this.legend = legend;

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // This 9 dp size is only a starting value; computeEntries and drawLegend both overwrite it
        // with legend.getTextSize().
        labelPaint.setTextSize(DimensionUtils.convertDpToPixel(9f));
        labelPaint.setTextAlign(Paint.Align.LEFT);

        formPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        formPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Prepares the legend and calculates all needed forms, labels and colors.
     */
    public void computeEntries(ChartData<?> data) {

        // With a custom legend, the entries already set on the legend are kept and extra entries
        // are not appended; only the paint setup and measurement below run.
        if (!legend.isLegendCustom()) {
            entries.clear();

            for (int i = 0; i < data.getDataSetCount(); i++) {

                ChartDataSet dataSet = data.getDataSetByIndex(i);

                if (dataSet == null)
                    continue;

                List<Integer> clrs = dataSet.getColors();
                int entryCount = dataSet.getEntryCount();

                // if we have a barchart with stacked bars
                if (dataSet instanceof BarDataSet &&
                        ((BarDataSet) dataSet).isStacked()) {
                    // A stacked bar set yields one entry per segment color, capped by both the
                    // color count and the stack size, followed by one form-less entry that carries
                    // the set label.
                    BarDataSet bds = (BarDataSet) dataSet;
                    String[] sLabels = bds.getStackLabels();

                    for (int j = 0; j < clrs.size() && j < bds.getStackSize(); j++) {

                        String label;

                        if (sLabels.length > 0) {
                            // Because j stays below getStackSize(), the modulo leaves j unchanged,
                            // and indexes past the end of the label array get null. Example: a
                            // stack size of 3 with two stack labels gives A, B, null, and the null
                            // entry is drawn as a stacked form without text.
                            int labelIndex = j % bds.getStackSize();
                            label = labelIndex < sLabels.length ?
                                    sLabels[labelIndex] : null;
                        } else {
                            label = null;
                        }

                        entries.add(new LineDataStyle(
                                label,
                                dataSet.getForm(),
                                dataSet.getFormSize(),
                                dataSet.getFormLineWidth(),
                                dataSet.getFormLineDashEffect(),
                                clrs.get(j)));
                    }

                    // Form NONE with NaN sizes means drawLegend draws no shape for this entry,
                    // only the set label.
                    if (bds.getLabel() != null) {
                        entries.add(new LineDataStyle(
                                dataSet.getLabel(),
                                LegendSettings.Form.NONE,
                                Float.NaN,
                                Float.NaN,
                                null,
                                1122867));
                    }
                } else if (dataSet instanceof IPieDataSet) {   // if we have a dataset corresp. to a piechart

                    IPieDataSet pds = (IPieDataSet) dataSet;

                    // One entry per pie slice, labeled with that slice's PieEntry label and
                    // stopping at the shorter of the color list and the entry count; the cast
                    // expects every entry to be a PieEntry.
                    for (int j = 0; j < clrs.size() && j < entryCount; j++) {
                        entries.add(
                                new LineDataStyle(((PieEntry) pds.getEntryForIndex(j)).getLabel(),
                                        dataSet.getForm(),
                                        dataSet.getFormSize(),
                                        dataSet.getFormLineWidth(),
                                        dataSet.getFormLineDashEffect(),
                                        clrs.get(j)));
                    }

                    if (pds.getLabel() != null) {
                        entries.add(new LineDataStyle(
                                dataSet.getLabel(),
                                LegendSettings.Form.NONE,
                                Float.NaN,
                                Float.NaN,
                                null,
                                1122867));
                    }
                } else {  // all other cases
                    // Candle sets whose shadow color differs from 1122867 get exactly two entries:
                    // an unlabeled one in the shadow color and a labeled one in the decreasing
                    // color.
                    if (dataSet instanceof CandleDataSetConfig && ((CandleDataSetConfig) dataSet).getShadowColor() != 1122867) {
                        int shadowclr = ((CandleDataSetConfig) dataSet).getShadowColor();
                        int decreasingclr = ((CandleDataSetConfig) dataSet).getDecreasingColor();

                        entries.add(new LineDataStyle(
                                null,
                                dataSet.getForm(),
                                dataSet.getFormSize(),
                                dataSet.getFormLineWidth(),
                                dataSet.getFormLineDashEffect(),
                                shadowclr));

                        entries.add(new LineDataStyle(
                                dataSet.getLabel(),
                                dataSet.getForm(),
                                dataSet.getFormSize(),
                                dataSet.getFormLineWidth(),
                                dataSet.getFormLineDashEffect(),
                                decreasingclr));

                    } else { // all others
                        // Other sets get one entry per color up to the entry count, and only the
                        // last of these carries the set label.
                        for (int j = 0; j < clrs.size() && j < entryCount; j++) {
                            // Example: 3 colors and 5 entries give null labels at j = 0 and 1 and
                            // the label at j = 2. With 3 colors and 2 entries the loop runs only
                            // to j = 1, which gets the label. Null-labeled entries are drawn as a
                            // stack of forms just before the labeled one.
                            String label = null;

                            // if multiple colors are set for a DataSet, group them
                            if (j < clrs.size() - 1 && j < entryCount - 1) {
                                label = null;
                            } else {
                                label = data.getDataSetByIndex(i).getLabel();
                            }
                            entries.add(new LineDataStyle(
                                    label,
                                    dataSet.getForm(),
                                    dataSet.getFormSize(),
                                    dataSet.getFormLineWidth(),
                                    dataSet.getFormLineDashEffect(),
                                    clrs.get(j)));
                        }
                    }
                }
            }
            // Extra entries are placed after the entries derived from the data.
            if (this.legend.getExtraEntries() != null) {
                Collections.addAll(entries, this.legend.getExtraEntries());
            }
            this.legend.setEntries(entries);
        }

        // labelPaint must carry the legend's typeface, size and color before calculateDimensions,
        // because label widths and line heights are measured with it.
        Typeface tf = legend.getTypeface();
        if (tf != null)
            labelPaint.setTypeface(tf);

        labelPaint.setTextSize(legend.getTextSize());
        labelPaint.setColor(legend.getTextColor());
        // Fills the legend's needed width and height, line sizes, label sizes and break points,
        // all of which drawLegend reads.
        this.legend.calculateDimensions(labelPaint, delegate);

    }

    /**
     * Reused for LINE forms and reset before each use, so segments from earlier entries are not
     * drawn again.
     */
    private Path path = new Path();

    /**
     * 画指定的图例样式
     */
    protected void drawForm(
            Canvas c,
            float x,
            float y,
            LineDataStyle entry,
            LegendSettings legend) {

        // Entries whose color is 0, 1122867 or 1122868 draw no form; returning before save() keeps
        // save and restore calls balanced.
        if (entry.color == 1122868 || entry.color == 1122867 || entry.color == 0)
            return;

        int saveCnt = c.save();

        // An entry's own form wins unless it is DEFAULT, in which case the legend's form is used;
        // if that is also DEFAULT, the switch draws a circle.
        LegendSettings.Form form = entry.axisDependency == LegendSettings.Form.DEFAULT
                ? legend.getForm() : entry.axisDependency;

        formPaint.setColor(entry.color);

        // entry.lineWidth is read as the form size in dp, with NaN falling back to
        // legend.getFormSize(); every shape spans x to x + formsize and is centered on y.
        final float formsize = DimensionUtils.convertDpToPixel(Float.isNaN(entry.lineWidth)
                ? legend.getFormSize()
                : entry.lineWidth);
        final float half = formsize / 2f;

        switch (form) {
            case NONE:
                // Do nothing
                break;

            case DEFAULT:
            case CIRCLE:
                formPaint.setStyle(Paint.Style.FILL);
                // Example: x = 10 with formsize 8 puts the center at (14, y) with radius 4, so the
                // circle spans 10 to 18 like the other forms.
                c.drawCircle(x + half, y, half, formPaint);
                break;

            case SQUARE:
                formPaint.setStyle(Paint.Style.FILL);
                c.drawRect(x, y - half, x + formsize, y + half, formPaint);
                break;

            case LINE: {

                // entry.circleRadius supplies the stroke width in dp, with NaN falling back to the
                // legend's line width; a null dash effect falls back to the legend's effect.
                final float linew = DimensionUtils.convertDpToPixel(Float.isNaN(entry.circleRadius)
                        ? legend.getFormLineWidth()
                        : entry.circleRadius);
                final DashPathEffect dashPathEffect = entry.dashPathEffect == null
                        ? legend.getFormLineDashEffect()
                        : entry.dashPathEffect;

                formPaint.setStyle(Paint.Style.STROKE);
                formPaint.setStrokeWidth(linew);
                formPaint.setPathEffect(dashPathEffect);

                path.reset();
                path.moveTo(x, y);
                path.lineTo(x + formsize, y);

                c.drawPath(path, formPaint);

                break;
            }
        }

        // Restores the canvas state saved above; paint changes are not undone, which is why each
        // case sets its own paint style.
        c.restoreToCount(saveCnt);
    }

    /**
     * Draws the Legend.
     */
    public void drawLegend(Canvas c) {

        if (!legend.isEnabled())
            return;

        // Paint settings are applied again so drawing uses the legend's current typeface, size and
        // color even if they changed after computeEntries.
        Typeface tf = legend.getTypeface();
        if (tf != null)
            labelPaint.setTypeface(tf);

        labelPaint.setTextSize(legend.getTextSize());
        labelPaint.setColor(legend.getTextColor());

        final float labelLineHeight = DimensionUtils.getLineHeight(labelPaint, fontMetrics);
        // Forms sit half a capital-letter height above the label baseline, which lies one line
        // height below the row top. Example: a line height of 12 and a text height of 8 put form
        // centers at row top + 8 and baselines at row top + 12.
        final float formYOffset = labelLineHeight - DimensionUtils.calcTextHeight(labelPaint, "ABC") / 2f;
        final float formToTextSpace = DimensionUtils.convertDpToPixel(legend.getFormToTextSpace());
        final float xEntrySpace = DimensionUtils.convertDpToPixel(legend.getXEntrySpace());
        final float stackSpace = DimensionUtils.convertDpToPixel(legend.getStackSpace());
        final float defaultFormSize = DimensionUtils.convertDpToPixel(legend.getFormSize());

        // The row pitch used below is the line height plus this spacing, which combines the font's
        // line spacing with the legend's y entry space in pixels.
        final float labelLineSpacing = DimensionUtils.getLineSpacing(labelPaint, fontMetrics) + DimensionUtils.convertDpToPixel(legend.getYEntrySpace());

        LineDataStyle[] entries = legend.getEntries();
        LegendSettings.LegendOrientation orientation = legend.getOrientation();
        LegendSettings.LegendHorizontalAlignment horizontalAlignment = legend.getHorizontalAlignment();
        LegendSettings.LegendVerticalAlignment verticalAlignment = legend.getVerticalAlignment();
        LegendSettings.LegendDirection direction = legend.getDirection();
        float offsetYLocal = legend.getYOffset();
        float startXLocal = legend.getXOffset();
        float posX = 0.f, posY = 0.f;

        // 初始水平位置，依赖于标签的对齐
        // 左向右时，向右增长；右向左时，向右减小
        switch (horizontalAlignment) {
            // LEFT adds the content area's left edge only for non-vertical legends; right-to-left
            // starts at the block's right edge because entries then advance leftward. Example:
            // contentLeft 20, x offset 5 and neededWidth 100 give a start of 25 left-to-right or
            // 125 right-to-left.
            case LEFT:

                // 左对齐，视为使用左内边框
                if (orientation != LegendSettings.LegendOrientation.VERTICAL)
                    startXLocal += delegate.contentLeft();

                posX = startXLocal;

                if (direction == LegendSettings.LegendDirection.RIGHT_TO_LEFT)
                    posX += this.legend.neededWidth;
                break;

            // RIGHT measures from the chart width for vertical legends and from the content area's
            // right edge otherwise; left-to-right then steps back by neededWidth so the block ends
            // at that edge.
            case RIGHT:

                // 右对齐时，依赖于视图口宽度
                if (orientation ==
                        LegendSettings.LegendOrientation.VERTICAL)
                    posX = delegate.getChartWidth() - startXLocal;
                else
                    posX = delegate.contentRight() - startXLocal;

                if (direction == LegendSettings.LegendDirection.LEFT_TO_RIGHT)
                    posX -= this.legend.neededWidth;
                break;

            // CENTER starts from the middle of the chart for vertical legends or of the content
            // area otherwise, and the x offset moves it in the reading direction.
            case CENTER:
                if (orientation == LegendSettings.LegendOrientation.VERTICAL) {
                    posX = delegate.getChartWidth() / 2f;
                } else {
                    posX = delegate.contentLeft() + delegate.contentWidth() / 2f;
                }

                posX += direction == LegendSettings.LegendDirection.LEFT_TO_RIGHT
                        ? +startXLocal
                        : -startXLocal;

                // 中心化垂直标签时，计算需要的全宽
                if (orientation == LegendSettings.LegendOrientation.VERTICAL) {
                    // Vertical legends are drawn from one edge, so the start is moved by half of
                    // neededWidth to center the block; horizontal lines are centered one line at a
                    // time in the entry loop instead.
                    posX += direction == LegendSettings.LegendDirection.LEFT_TO_RIGHT
                            ? -this.legend.neededWidth / 2.0 + startXLocal
                            : this.legend.neededWidth / 2.0 - startXLocal;
                }
                break;
        }

        switch (orientation) {

            case HORIZONTAL: {

                // Lists from calculateDimensions: the width of each line, the label sizes indexed
                // like entries, and whether entry i starts a new line.
                List<FSize> calculatedLineSizes = this.legend.getCalculatedLineSizes();
                List<FSize> calculatedLabelSizes = this.legend.getCalculatedLabelSizes();
                List<Boolean> calculatedLabelBreakPoints = this.legend.getCalculatedLabelBreakPoints();

                posY = 0f;

                // Sets the top of the whole block: offset from the top, neededHeight plus the
                // offset above the bottom, or centered and then shifted by the offset.
                switch (verticalAlignment) {
                    case TOP:
                        posY = offsetYLocal;
                        break;

                    case BOTTOM:
                        posY = delegate.getChartHeight() - offsetYLocal - this.legend.neededHeight;
                        break;

                    case CENTER:
                        posY = (delegate.getChartHeight()
                                - this.legend.neededHeight) / 2f + offsetYLocal;
                        break;
                }

                // 初始最小列的起始位置，依赖于对齐
                float calculatedPosX = posX;
                // The x and y values below move as entries are drawn, while posX stays as the line
                // start.
                float calculatedPosY = posY;

                // 当前行索引，居中时用于取行宽
                int lineIndex = 0;

                for (int i = 0, count = entries.length; i < count; i++) {

                    LineDataStyle entry = entries[i];
                    // A NONE form takes no space; formSize falls back to the default when the
                    // entry's lineWidth is NaN.
                    boolean drawingForm = entry.axisDependency != LegendSettings.Form.NONE;

                    final float formSize = Float.isNaN(entry.lineWidth) ? defaultFormSize : DimensionUtils.convertDpToPixel(entry.lineWidth);
                    String label = entry.label;

                    // 如果换行，重置列的开始
                    if (i < calculatedLabelBreakPoints.size() && calculatedLabelBreakPoints.get(i)) {
                        // A break point returns to the start column and moves down one row, which
                        // is the line height plus the spacing.
                        calculatedPosX = posX;
                        calculatedPosY += labelLineHeight + labelLineSpacing;
                    }

                    // 在对齐中心时，从中间计算位置
                    if (calculatedPosX == posX &&
                            horizontalAlignment == LegendSettings.LegendHorizontalAlignment.CENTER &&
                            lineIndex < calculatedLineSizes.size()) {
                        calculatedPosX += (direction == LegendSettings.LegendDirection.RIGHT_TO_LEFT
                                ? calculatedLineSizes.get(lineIndex).width
                                : -calculatedLineSizes.get(lineIndex).width) / 2f;
                        lineIndex++;
                    }

                    // An entry with no label is part of a stack: its form is followed only by
                    // stackSpace, with no text.
                    boolean isStacked = label == null;

                    if (drawingForm) {
                        // drawForm always paints from x rightward, so right-to-left first moves
                        // left by the form size and left-to-right advances after drawing.
                        if (direction == LegendSettings.LegendDirection.RIGHT_TO_LEFT)
                            calculatedPosX -= formSize;

                        drawForm(c, calculatedPosX, calculatedPosY + formYOffset, entry, this.legend);

                        if (direction == LegendSettings.LegendDirection.LEFT_TO_RIGHT)
                            calculatedPosX += formSize;
                    }

                    if (!isStacked) {
                        if (drawingForm)
                            calculatedPosX += direction == LegendSettings.LegendDirection.RIGHT_TO_LEFT
                                    ? -formToTextSpace
                                    : formToTextSpace;

                        // Text is left-aligned, so right-to-left moves back by the measured width
                        // of label i before drawing it at the baseline, one line height below the
                        // row top.
                        if (direction == LegendSettings.LegendDirection.RIGHT_TO_LEFT)
                            calculatedPosX -= calculatedLabelSizes.get(i).width;

                        drawLabel(c, calculatedPosX, calculatedPosY + labelLineHeight, label);

                        if (direction == LegendSettings.LegendDirection.LEFT_TO_RIGHT)
                            calculatedPosX += calculatedLabelSizes.get(i).width;

                        calculatedPosX += direction == LegendSettings.LegendDirection.RIGHT_TO_LEFT
                                ? -xEntrySpace
                                : xEntrySpace;
                    } else
                        calculatedPosX += direction == LegendSettings.LegendDirection.RIGHT_TO_LEFT
                                ? -stackSpace
                                : stackSpace;
                }

                break;
            }

            case VERTICAL: {
                // 起始位置依赖于垂直对齐
                float calculatedPosX = posX, calculatedPosY = 0f;

                // TOP and BOTTOM use the full chart height when the legend is horizontally
                // centered, and the content area edges otherwise.
                switch (verticalAlignment) {
                    case TOP:
                        calculatedPosY = (horizontalAlignment == LegendSettings.LegendHorizontalAlignment.CENTER
                                ? 0.f
                                : delegate.contentTop()) + offsetYLocal;
                        break;

                    case BOTTOM:
                        calculatedPosY = (horizontalAlignment == LegendSettings.LegendHorizontalAlignment.CENTER
                                ? delegate.getChartHeight()
                                : delegate.contentBottom()) - (this.legend.neededHeight + offsetYLocal);
                        break;

                    case CENTER:
                        calculatedPosY = delegate.getChartHeight() / 2f - this.legend.neededHeight / 2f + this.legend.getYOffset();
                        break;
                }

                // newStack records that a label-less entry has been seen, and stack holds the
                // width taken by consecutive label-less forms in the current row.
                boolean newStack = false;
                // 堆叠图形在当前行内的累计宽度
                float stack = 0f;

                for (int i = 0; i < entries.length; i++) {
                    final LineDataStyle e = entries[i];
                    final boolean drawingForm = e.axisDependency != LegendSettings.Form.NONE;
                    final float formSize = Float.isNaN(e.lineWidth) ? defaultFormSize : DimensionUtils.convertDpToPixel(e.lineWidth);

                    String label = e.label;

                    float x = calculatedPosX;

                    if (drawingForm) {
                        // Left-to-right places each stacked form after the earlier ones. Example:
                        // two 8 px forms with stackSpace 3 leave stack at 22, so the next form
                        // starts at posX + 22.
                        x = direction == LegendSettings.LegendDirection.LEFT_TO_RIGHT
                                ? calculatedPosX + stack
                                : calculatedPosX - (formSize - stack);

                        drawForm(c, x, calculatedPosY + formYOffset, e, this.legend);

                        if (direction == LegendSettings.LegendDirection.LEFT_TO_RIGHT) {
                            x += formSize;
                        }
                    }

                    if (label != null) {
                        // Once a stack has been seen, the label restarts at the column start and
                        // is drawn one row lower, below its forms. newStack is never cleared
                        // inside the loop, so every later labeled entry takes that path.
                        if (drawingForm && !newStack) {
                            x += direction == LegendSettings.LegendDirection.LEFT_TO_RIGHT
                                    ? formToTextSpace
                                    : -formToTextSpace;
                        } else if (newStack)
                            x = calculatedPosX;

                        if (direction == LegendSettings.LegendDirection.RIGHT_TO_LEFT)
                            x -= DimensionUtils.calcTextWidth(labelPaint, label);

                        if (!newStack) {
                            drawLabel(c, x, calculatedPosY + labelLineHeight, label);
                        } else {
                            calculatedPosY += labelLineHeight + labelLineSpacing;
                            drawLabel(c, x, calculatedPosY + labelLineHeight, label);
                        }

                        // Each labeled entry ends its row: move down one row and start a new,
                        // empty stack.
                        calculatedPosY += labelLineHeight + labelLineSpacing;
                        stack = 0f;

                    } else {
                        stack += formSize + stackSpace;
                        newStack = true;
                    }
                }
                break;
            }
        }

    }

    /**
     * y is the text baseline, and with the left alignment set in the constructor, x is the text's
     * left edge.
     */
    protected void drawLabel(Canvas c, float x, float y, String label) {
        c.drawText(label, x, y, labelPaint);
    }

    /**
     * Returns the live paint, so changes to it, such as its alignment, affect both measurement and
     * the direction offsets in drawLegend.
     */
    public Paint getLabelPaint() {
        return labelPaint;
    }
}
