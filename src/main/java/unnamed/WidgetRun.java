/*
 * Abstract solver step for one widget along one axis of a constraint layout dependency graph. It
 * owns start and end position nodes and a dimension node, and its helpers link these to other
 * widgets' nodes through targets and dependents lists. When both anchor targets on an axis are
 * resolved, updateFromAnchors settles the size through resolveDimension if needed, then places
 * start and end using the widget's bias. Subclasses supply apply, applyToWidget, clear and
 * supportsWrap, and may override the empty update hooks.
 */
package unnamed;

public abstract class WidgetRun implements DimensionDependent {
    /**
     * Chooses how resolveDimension computes a MATCH_CONSTRAINT size: 0 uses the available space, 1
     * the wrapped size capped by that space, 2 a percentage of the parent, and 3 the dimension
     * ratio against the other axis.
     */
    public int matchConstraintsType;
    public int runType = 0;
    DependencyNode dependencyNode;
    DimensionHelper dimension = new DimensionHelper(this);
    ConstraintContext widget;
    protected ConstraintContext.DimensionBehaviour dimensionBehaviour;
    boolean resolved = false;
    public DimensionDependency start = new DimensionDependency(this);
    public DimensionDependency end = new DimensionDependency(this);
    protected Side side = Side.NONE;

    public WidgetRun(ConstraintContext widget) {
        this.widget = widget;
    }

    enum Side {
        NONE, START, END, CENTER
    }

    /**
     * Resolves this run's dimension from the available size. For types 2 and 3 it does nothing
     * until the node it depends on is resolved.
     */
    private void resolveDimension(int orientation, int size) {
        int type = this.matchConstraintsType;
        if (type == 0) {
            this.dimension.resolve(clampDimension(size, orientation));
        } else if (type == 1) {
            // Example: a wrapped value of 120 with 100 available resolves to 100.
            this.dimension.resolve(Math.min(clampDimension(this.dimension.wrappedValue, orientation), size));
        } else if (type == 2) {
            ConstraintContext parent = this.widget.getParent();
            if (parent != null) {
                DimensionDependency parentDimension = (orientation == 0 ? parent.horizontalRun : parent.verticalRun).dimension;
                if (parentDimension.resolved) {
                    float percent = orientation == 0 ? this.widget.percentWidth : this.widget.percentHeight;
                    // Example: a parent width of 400 and percentWidth 0.25 give 100.5, which
                    // truncates to 100 before min and max are applied.
                    this.dimension.resolve(clampDimension((int) (parentDimension.value * percent + 0.5f), orientation));
                }
            }
        } else if (type == 3) {
            WidgetRun run = this.widget.horizontalRun;
            if (run.dimensionBehaviour == ConstraintContext.DimensionBehaviour.MATCH_CONSTRAINT && run.matchConstraintsType == 3) {
                WidgetRun verticalRun = this.widget.verticalRun;
                if (verticalRun.dimensionBehaviour == ConstraintContext.DimensionBehaviour.MATCH_CONSTRAINT && verticalRun.matchConstraintsType == 3) {
                    // both sides depend on the ratio, nothing to resolve from
                    return;
                }
            }
            // A horizontal run takes its size from the vertical run; a vertical run keeps the
            // horizontal run chosen above.
            if (orientation == 0) {
                run = this.widget.verticalRun;
            }
            if (run.dimension.resolved) {
                float ratio = this.widget.getDimensionRatio();
                // Example with ratio 2: a resolved height of 50 gives a width of 100, and a
                // resolved width of 100 gives a height of 50.
                int value = orientation == 1 ? (int) (run.dimension.value / ratio + 0.5f) : (int) (ratio * run.dimension.value + 0.5f);
                this.dimension.resolve(value);
            }
        }
    }

    /**
     * Raises value to the minimum, and lowers it to the maximum only when that maximum is
     * positive, so 0 means no upper limit. Example: min 10, max 0 and value 5 give 10; min 0, max
     * 50 and value 80 give 50.
     */
    protected final int clampDimension(int value, int orientation) {
        int clamped;
        if (orientation == 0) {
            int maxWidth = this.widget.maxWidth;
            clamped = Math.max(this.widget.minWidth, value);
            if (maxWidth > 0) {
                clamped = Math.min(maxWidth, clamped);
            }
            if (clamped == value) {
                return value;
            }
        } else {
            int maxHeight = this.widget.maxHeight;
            clamped = Math.max(this.widget.minHeight, value);
            if (maxHeight > 0) {
                clamped = Math.min(maxHeight, clamped);
            }
            if (clamped == value) {
                return value;
            }
        }
        value = clamped;
        return value;
    }

    /**
     * Links the two nodes in both directions. The margin field is overwritten, so a node keeps
     * only the last margin given.
     */
    protected final void addTarget(DimensionDependency dimensionDependency, DimensionDependency dimensionDependency2, int margin) {
        dimensionDependency.targets.add(dimensionDependency2);
        dimensionDependency.margin = margin;
        dimensionDependency2.dependents.add(dimensionDependency);
    }

    /**
     * The dependency also waits on this run's own dimension and on dimensionHelper, and it records
     * factor and dimensionHelper for its margin.
     */
    protected final void addDimensionTarget(DimensionDependency dimensionDependency, DimensionDependency dimensionDependency2, int factor, DimensionHelper dimensionHelper) {
        dimensionDependency.targets.add(dimensionDependency2);
        dimensionDependency.targets.add(this.dimension);
        dimensionDependency.marginFactor = factor;
        dimensionDependency.marginDimension = dimensionHelper;
        dimensionDependency2.dependents.add(dimensionDependency);
        dimensionHelper.dependents.add(dimensionDependency);
    }

    /**
     * Returns the node of the connected widget that the anchor points at. It returns null when the
     * anchor has no target or the target's type has no case here.
     */
    protected final DimensionDependency getTarget(ConstraintAnchor constraintAnchor) {
        ConstraintAnchor constraintAnchor2 = constraintAnchor.target;
        if (constraintAnchor2 == null) {
            return null;
        }
        ConstraintContext owner = constraintAnchor2.owner;
        switch (constraintAnchor2.type) {
            case RIGHT:
                return owner.horizontalRun.end;
            case BOTTOM:
                return owner.verticalRun.end;
            case TOP:
                return owner.verticalRun.start;
            case BASELINE:
                return owner.verticalRun.baseline;
            case LEFT:
                return owner.horizontalRun.start;
            default:
                return null;
        }
    }

    /**
     * Unlike getTarget, this picks the run by orientation rather than by anchor type, and a
     * baseline target yields null.
     */
    protected final DimensionDependency getOrientedTarget(ConstraintAnchor constraintAnchor, int orientation) {
        ConstraintAnchor constraintAnchor2 = constraintAnchor.target;
        if (constraintAnchor2 == null) {
            return null;
        }
        ConstraintContext owner = constraintAnchor2.owner;
        WidgetRun widgetRun = orientation == 0 ? owner.horizontalRun : owner.verticalRun;
        switch (constraintAnchor2.type) {
            case RIGHT:
                return widgetRun.end;
            case BOTTOM:
                return widgetRun.end;
            case TOP:
                return widgetRun.start;
            case BASELINE:
                return null;
            case LEFT:
                return widgetRun.start;
            default:
                return null;
        }
    }

    public long getResolvedDimension() {
        if (this.dimension.resolved) {
            return (long) this.dimension.value;
        }
        return 0;
    }

    /**
     * Both anchors need targets, because their nodes are read without a null check. Nothing
     * happens until both nodes are resolved.
     */
    protected void updateFromAnchors(DimensionDependent dimensionDependent, ConstraintAnchor startAnchor, ConstraintAnchor endAnchor, int orientation) {
        DimensionDependency startTarget = getTarget(startAnchor);
        DimensionDependency endTarget = getTarget(endAnchor);
        if (startTarget.resolved && endTarget.resolved) {
            int startPos = startTarget.value + startAnchor.getMargin();
            int endPos = endTarget.value - endAnchor.getMargin();
            int distance = endPos - startPos;
            if (!this.dimension.resolved && this.dimensionBehaviour == ConstraintContext.DimensionBehaviour.MATCH_CONSTRAINT) {
                resolveDimension(orientation, distance);
            }
            if (this.dimension.resolved) {
                // When the size fills the gap exactly, start and end take the margin-adjusted
                // positions directly.
                if (this.dimension.value == distance) {
                    this.start.resolve(startPos);
                    this.end.resolve(endPos);
                    return;
                }
                float bias = orientation == 0 ? this.widget.getHorizontalBiasPercent() : this.widget.getVerticalBiasPercent();
                // When both anchors point at the same node, the margins are dropped and the widget
                // is centred on that point.
                if (startTarget == endTarget) {
                    startPos = startTarget.value;
                    endPos = endTarget.value;
                    bias = 0.5f;
                }
                // Example: start 0, end 200, size 100 and bias 0.3 give start (int)(0 + 0.5 + 30)
                // = 30 and end 130.
                this.start.resolve((int) (((float) startPos) + 0.5f + ((((float) (((endPos - startPos) - this.dimension.value)) * bias)))));
                this.end.resolve(this.start.value + this.dimension.value);
            }
        }
    }

    protected void updateStart(DimensionDependent dimensionDependent) {
    }

    protected void updateEnd(DimensionDependent dimensionDependent) {
    }

    @Override
    public void update(DimensionDependent dimensionDependent) {
    }

    public boolean isResolved() {
        return this.resolved;
    }

    abstract void apply();

    abstract void applyToWidget();

    abstract void clear();

    abstract boolean supportsWrap();
}
