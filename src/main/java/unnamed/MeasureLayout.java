/*
 * Widget container state for a constraint-style layout: padding, an RTL flag, a measured size, and
 * the inherited widgets array with widgetsCount. measureChild and solveChildren fill one shared
 * Measure.Args, hand it to a Measurer taken from the parent, and copy the measured width, height
 * and baseline back onto each child. onRootChanged flags every child for remeasuring.
 * resolveHorizontalPadding turns start and end padding into left and right values by direction.
 */
package unnamed;

public class MeasureLayout extends MeasureBase {
    /**
     * One Args object is reused for every child, so its results must be copied out before the next
     * measure call overwrites them.
     */
    protected Measure.Args measureArgs = new Measure.Args();
    private int measuredHeight = 0;
    private int measuredWidth = 0;
    /**
     * Cached by measureChild on first use; solveChildren reads the parent's measurer again on
     * every call instead.
     */
    Measure.Measurer measurer = null;
    private boolean rtl = false;
    private int paddingBottom = 0;
    private int paddingEnd = 0;
    private int paddingLeft = 0;
    private int paddingRight = 0;
    private int paddingStart = 0;
    private int paddingTop = 0;
    private int resolvedLeft = 0;
    private int resolvedRight = 0;

    public void resolveHorizontalPadding(boolean z) {
        // Runs only when start or end padding is positive; otherwise the resolved values keep what
        // they held. For example, start 8, end 2 and z true give left 2 and right 8.
        if (this.paddingStart > 0 || this.paddingEnd > 0) {
            if (z) {
                this.resolvedLeft = this.paddingEnd;
                this.resolvedRight = this.paddingStart;
                return;
            }
            this.resolvedLeft = this.paddingStart;
            this.resolvedRight = this.paddingEnd;
        }
    }

    public void invalidateAllChildren() {
        // Empty slots below widgetsCount are skipped.
        for (int i = 0; i < this.widgetsCount; i++) {
            ConstraintWidget constraintWidget = this.widgets[i];
            if (constraintWidget != null) {
                constraintWidget.setMeasureRequested(true);
            }
        }
    }

    public void setBounds(int i, int i2, int i3, int i4) {
    }

    protected void measureChild(ConstraintWidget constraintWidget, ConstraintWidget.DimensionBehaviour dimensionBehaviour, int i, ConstraintWidget.DimensionBehaviour dimensionBehaviour2, int i2) {
        // The measurer is read from the parent, which must be an ImageResult2, the first time any
        // child is measured.
        while (this.measurer == null && getParent() != null) {
            this.measurer = ((ImageResult2) getParent()).getMeasurer();
        }
        this.measureArgs.horizontalBehavior = dimensionBehaviour;
        this.measureArgs.verticalBehavior = dimensionBehaviour2;
        this.measureArgs.width = i;
        this.measureArgs.height = i2;
        this.measurer.measure(constraintWidget, this.measureArgs);
        // Both the baseline flag and the baseline distance are copied here, whereas solveChildren
        // copies only the distance.
        constraintWidget.setWidth(this.measureArgs.measuredWidth);
        constraintWidget.setHeight(this.measureArgs.measuredHeight);
        constraintWidget.setHasBaseline(this.measureArgs.measuredHasBaseline);
        constraintWidget.setBaselineDistance(this.measureArgs.measuredBaseline);
    }

    protected boolean solveChildren() {
        Measure.Measurer measurer;
        ConstraintWidget parentWidget = this.parent;
        if (parentWidget != null) {
            measurer = ((ImageResult2) parentWidget).getMeasurer();
        } else {
            measurer = null;
        }
        // With no parent or no measurer, nothing is measured and false reports that the children
        // were not solved.
        if (measurer == null) {
            return false;
        }
        int i = 0;
        while (true) {
            int i2 = this.widgetsCount;
            if (i >= i2) {
                return true;
            }
            ConstraintWidget constraintWidget = this.widgets[i];
            // Empty slots and Guideline2 widgets are not measured.
            if (!(constraintWidget == null || (constraintWidget instanceof Guideline2))) {
                ConstraintWidget.DimensionBehaviour v = constraintWidget.getDimensionBehaviour(0);
                ConstraintWidget.DimensionBehaviour v2 = constraintWidget.getDimensionBehaviour(1);
                boolean z = true;
                // z stays true only when both axes are MATCH_CONSTRAINT and neither default is 1;
                // such widgets are skipped. For example, a MATCH_CONSTRAINT width with default 0
                // and a WRAP_CONTENT height give z false, so the width is measured as
                // WRAP_CONTENT.
                if (v != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || constraintWidget.matchConstraintDefaultWidth == 1 || v2 != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || constraintWidget.matchConstraintDefaultHeight == 1) {
                    z = false;
                }
                if (!z) {
                    if (v == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                        v = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                    }
                    if (v2 == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                        v2 = ConstraintWidget.DimensionBehaviour.WRAP_CONTENT;
                    }
                    this.measureArgs.horizontalBehavior = v;
                    this.measureArgs.verticalBehavior = v2;
                    // The widget's current size goes in as the requested size.
                    this.measureArgs.width = constraintWidget.getWidth();
                    this.measureArgs.height = constraintWidget.getHeight();
                    measurer.measure(constraintWidget, this.measureArgs);
                    constraintWidget.setWidth(this.measureArgs.measuredWidth);
                    constraintWidget.setHeight(this.measureArgs.measuredHeight);
                    constraintWidget.setBaselineDistance(this.measureArgs.measuredBaseline);
                }
            }
            i++;
        }
    }

    public void setMeasuredDimension(int i, int i2) {
        this.measuredWidth = i;
        this.measuredHeight = i2;
    }

    public void setPadding(int i) {
        // All six raw paddings get the same value, but resolvedLeft and resolvedRight change only
        // when resolveHorizontalPadding runs.
        this.paddingRight = i;
        this.paddingLeft = i;
        this.paddingBottom = i;
        this.paddingTop = i;
        this.paddingStart = i;
        this.paddingEnd = i;
    }

    public void setPaddingHorizontal(int i) {
        // Only paddingRight and resolvedLeft are written; paddingLeft and resolvedRight keep their
        // values.
        this.paddingRight = i;
        this.resolvedLeft = i;
    }

    public void setPaddingVertical(int i) {
        this.paddingBottom = i;
        this.paddingTop = i;
    }

    public void setPaddingStart(int i) {
        // Both resolved sides are written too, so a later resolveHorizontalPadding with a positive
        // start or end replaces them.
        this.paddingStart = i;
        this.resolvedLeft = i;
        this.resolvedRight = i;
    }

    public void setPaddingLeft(int i) {
        this.paddingLeft = i;
    }

    public boolean isRtl() {
        return this.rtl;
    }

    protected void setRtl(boolean z) {
        this.rtl = z;
    }

    @Override
    public void onRootChanged(ImageResult2 imageResult2) {
        invalidateAllChildren();
    }

    public int getMeasuredHeight() {
        return this.measuredHeight;
    }

    public int getMeasuredWidth() {
        return this.measuredWidth;
    }

    public int getPaddingTop() {
        return this.paddingTop;
    }

    public void setPaddingTop(int i) {
        this.paddingTop = i;
    }

    public int getResolvedLeft() {
        return this.resolvedLeft;
    }

    public int getResolvedRight() {
        return this.resolvedRight;
    }

    public int getPaddingLeft() {
        return this.paddingLeft;
    }

    public void setPaddingEnd(int i) {
        this.paddingEnd = i;
    }
}
