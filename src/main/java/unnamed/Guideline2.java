/*
 * Models a guideline for a constraint solver: a line with a single anchor that sits a fixed
 * distance from the parent's start, a fixed distance from its end, or at a fraction of the parent.
 * An orientation of 1 uses the left anchor, and any other value uses the top anchor. addToSolver
 * turns whichever of begin, end or percent is set into solver rows against the parent's anchors,
 * or pins a value given to setFinalValue. updateFromSolver then reads the solved position back and
 * stretches the line across the parent. Each setter sets one mode and resets the other two to -1.
 */
package unnamed;

import java.util.HashMap;

public class Guideline2 extends ConstraintContext {
    /**
     * Set by setFinalValue and cleared once addToSolver has pinned the anchor; while it is true,
     * the guideline reports itself resolved on both axes.
     */
    private boolean needsUpdate;
    protected float guidePercent = -1.0F;
    protected int guideBegin = -1;
    protected int guideEnd = -1;
    /**
     * Every direction maps to this one anchor; it starts as the top anchor to match orientation 0.
     */
    private ConstraintAnchor anchor = this.topAnchor;
    private int orientation = 0;
    private int reserved = 0;

    /**
     * Replaces the inherited anchor list and every slot of anchorArray with the single guide
     * anchor, so a lookup through any slot reaches the same anchor.
     */
    public Guideline2() {
        this.anchors.clear();
        this.anchors.add(this.anchor);
        int count = this.anchorArray.length;

        for (int i = 0; i < count; ++i) {
            this.anchorArray[i] = this.anchor;
        }
    }

    @Override
    public void updateFromSolver(EquationSystem system, boolean optimize) {
        // Without a parent there is no span to stretch across, so the solved position is not
        // applied.
        if (this.getParent() != null) {
            int position = system.getObjectValue(this.anchor);
            // With orientation 1 the solved value is an x position and the line spans the parent's
            // full height at zero width; a solved 120 gives x=120, y=0, width 0.
            if (this.orientation == 1) {
                this.setX(position);
                this.setY(0);
                this.setHeight(this.getParent().getHeight());
                this.setWidth(0);
            } else {
                this.setX(0);
                this.setY(position);
                this.setWidth(this.getParent().getWidth());
                this.setHeight(0);
            }

        }
    }

    @Override
    public void addToSolver(EquationSystem system, boolean optimize) {
        // The parent is cast to ImageResult2 to look up its anchors, so a parent of any other type
        // throws ClassCastException.
        ImageResult2 container = (ImageResult2) this.getParent();
        if (container != null) {
            // Left and right anchors with the horizontal wrap flag are the defaults for
            // orientation 1; orientation 0 swaps in top and bottom with the vertical wrap flag.
            ConstraintAnchor startAnchor = container.getAnchor(ConstraintAnchor.Type2.LEFT);
            ConstraintAnchor endAnchor = container.getAnchor(ConstraintAnchor.Type2.RIGHT);
            ConstraintContext parentWidget = this.parent;
            boolean wrapContent = false;
            boolean horizontalWrap = parentWidget != null && parentWidget.dimensionBehaviours[0] == ConstraintContext.DimensionBehaviour.WRAP_CONTENT;
            if (this.orientation == 0) {
                startAnchor = container.getAnchor(ConstraintAnchor.Type2.TOP);
                endAnchor = container.getAnchor(ConstraintAnchor.Type2.BOTTOM);
                parentWidget = this.parent;
                wrapContent = parentWidget != null && parentWidget.dimensionBehaviours[1] == ConstraintContext.DimensionBehaviour.WRAP_CONTENT;
            } else {
                wrapContent = horizontalWrap;
            }

            // A value from setFinalValue takes priority over begin, end and percent: the anchor is
            // fixed at that offset, and under wrap content the parent's edges are kept around it
            // so the parent grows to include it.
            if (this.needsUpdate && this.anchor.isResolved()) {
                ResolutionNode guideNode = system.variableFor(this.anchor);
                system.addFixedValue(guideNode, this.anchor.getResolvedOffset());
                if (this.guideBegin != -1) {
                    if (wrapContent) {
                        system.addGreaterThan(system.variableFor(endAnchor), guideNode, 0, 5);
                    }
                } else if (this.guideEnd != -1 && wrapContent) {
                    ResolutionNode endNode = system.variableFor(endAnchor);
                    system.addGreaterThan(guideNode, system.variableFor(startAnchor), 0, 5);
                    system.addGreaterThan(endNode, guideNode, 0, 5);
                }

                // Cleared so the pinned value applies to one pass only; the next call falls
                // through to begin, end or percent.
                this.needsUpdate = false;
            } else if (this.guideBegin != -1) {
                ResolutionNode guideNode = system.variableFor(this.anchor);
                // Strength 8 ties the guide to the parent's start plus guideBegin, so guideBegin
                // 40 puts it 40 past the start.
                system.addEquality(guideNode, system.variableFor(startAnchor), this.guideBegin, 8);
                if (wrapContent) {
                    system.addGreaterThan(system.variableFor(endAnchor), guideNode, 0, 5);
                }
            } else if (this.guideEnd != -1) {
                ResolutionNode guideNode = system.variableFor(this.anchor);
                ResolutionNode endNode = system.variableFor(endAnchor);
                // The negated margin places the guide guideEnd before the parent's end, so
                // guideEnd 30 gives guide = end - 30.
                system.addEquality(guideNode, endNode, -this.guideEnd, 8);
                if (wrapContent) {
                    system.addGreaterThan(guideNode, system.variableFor(startAnchor), 0, 5);
                    system.addGreaterThan(endNode, guideNode, 0, 5);
                }
            } else if (this.guidePercent != -1.0F) {
                // With none of begin, end or percent set, no row is added and the guide is left
                // unconstrained.
                system.addConstraint(EquationSystem.createPercentRow(system, system.variableFor(this.anchor), system.variableFor(endAnchor), this.guidePercent));
            }

        }
    }

    @Override
    public boolean allowedInBarrier() {
        return true;
    }

    @Override
    public boolean isResolvedHorizontally() {
        return this.needsUpdate;
    }

    /**
     * Stores a resolved offset on the anchor and marks it, so the next addToSolver fixes the guide
     * in place.
     */
    public void setFinalValue(int value) {
        this.anchor.setResolvedOffset(value);
        this.needsUpdate = true;
    }

    @Override
    public boolean isResolvedVertically() {
        return this.needsUpdate;
    }

    public void setGuideBegin(int value) {
        // Negative values are ignored and leave the current mode unchanged.
        if (value > -1) {
            this.guidePercent = -1.0F;
            this.guideBegin = value;
            this.guideEnd = -1;
        }

    }

    public void setGuideEnd(int value) {
        if (value > -1) {
            this.guidePercent = -1.0F;
            this.guideBegin = -1;
            this.guideEnd = value;
        }

    }

    /**
     * The orientation goes through setOrientation so that the anchor and its slots are re-pointed
     * to match, rather than only the int being copied.
     */
    @Override
    public void copy(ConstraintContext source, HashMap<ConstraintContext, ConstraintContext> map) {
        super.copy(source, map);
        this.guidePercent = ((Guideline2) source).guidePercent;
        this.guideBegin = ((Guideline2) source).guideBegin;
        this.guideEnd = ((Guideline2) source).guideEnd;
        this.setOrientation(((Guideline2) source).orientation);
    }

    public void setGuidePercent(float value) {
        // Any value above -1 is accepted, such as -0.5; only -1 and lower are rejected.
        if (value > -1.0F) {
            this.guidePercent = value;
            this.guideBegin = -1;
            this.guideEnd = -1;
        }

    }

    public void setOrientation(int newOrientation) {
        // Re-pointing happens only on a change, so setting the current orientation again leaves
        // the anchor list untouched.
        if (this.orientation != newOrientation) {
            this.orientation = newOrientation;
            this.anchors.clear();
            if (this.orientation == 1) {
                this.anchor = this.leftAnchor;
            } else {
                this.anchor = this.topAnchor;
            }

            this.anchors.add(this.anchor);
            int count = this.anchorArray.length;

            for (int i = 0; i < count; ++i) {
                this.anchorArray[i] = this.anchor;
            }

        }
    }

    @Override
    public ConstraintAnchor getAnchor(ConstraintAnchor.Type2 type) {
        // Only the side that matches the orientation returns the guide anchor; for example, TOP
        // with orientation 1 breaks out of the switch and reaches the AssertionError.
        switch (type) {
            case LEFT:
            case RIGHT:
                if (this.orientation == 1) {
                    return this.anchor;
                }
                break;
            case TOP:
            case BOTTOM:
                if (this.orientation == 0) {
                    return this.anchor;
                }
                break;
            case BASELINE:
            case CENTER:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return null;
        }

        throw new AssertionError(type.name());
    }

    public ConstraintAnchor getGuideAnchor() {
        return this.anchor;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getGuideBegin() {
        return this.guideBegin;
    }

    public int getGuideEnd() {
        return this.guideEnd;
    }

    public float getGuidePercent() {
        return this.guidePercent;
    }
}
