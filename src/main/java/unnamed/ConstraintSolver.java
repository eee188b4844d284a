/*
 * Places widgets by walking outward from anchors whose offsets are already resolved, with no
 * general equation solver. Once an anchor is resolved, each widget attached to it gets its
 * horizontal or vertical span from margins, its width or height, and its bias. The placed widget
 * then recurses into its own dependents. solveLayout runs the pass: it resets solver state, fixes
 * the container's origin, positions guidelines, and propagates from the container and chain
 * helpers horizontally, then does the same vertically. It then measures and propagates any child
 * still waiting for measurement. Widgets that need measuring are sized through
 * ImageResult2.solveWidget with the caller's measurer before their size is read.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;

public class ConstraintSolver {

    /**
     * Measure record used only by the final sweep in solveLayout; being static, every solveLayout
     * call reuses this one instance, whereas the propagation methods allocate a fresh Measure for
     * each solveWidget call.
     */
    private static LayoutMeasure.Measure sharedMeasurer = new LayoutMeasure.Measure();

    /**
     * Decides whether a widget's size is settled enough to measure and place it; with a positive
     * dimensionRatio one settled axis suffices, otherwise both axes must be settled.
     */
    private static boolean isDimensionResolved(ConstraintContext constraintContainer) {
        ConstraintContext.DimensionBehaviour horizontalBehavior = constraintContainer.getHorizontalDimensionBehaviour();
        ConstraintContext.DimensionBehaviour verticalBehavior = constraintContainer.getVerticalDimensionBehaviour();
        ImageResult2 imageResult2 = constraintContainer.getParent() != null ? (ImageResult2) constraintContainer.getParent() : null;
        boolean isParentResolvedHorizontal = false;
        if (imageResult2 != null) {
            ConstraintContext.DimensionBehaviour horizontalDimensionBehaviour = imageResult2.getHorizontalDimensionBehaviour();
            ConstraintContext.DimensionBehaviour dimensionBehaviour = ConstraintContext.DimensionBehaviour.FIXED;
        }
        if (imageResult2 != null) {
            ConstraintContext.DimensionBehaviour verticalDimensionBehaviour = imageResult2.getVerticalDimensionBehaviour();
            ConstraintContext.DimensionBehaviour dimensionBehaviour = ConstraintContext.DimensionBehaviour.FIXED;
        }
        // An axis counts as settled when it is FIXED or WRAP_CONTENT, when it is MATCH_CONSTRAINT
        // in match mode 0 with no ratio and isMatchConstraintFixed for that axis (0 horizontal, 1
        // vertical), or when the widget already reports that axis resolved.
        boolean size_H = horizontalBehavior == ConstraintContext.DimensionBehaviour.FIXED || horizontalBehavior == ConstraintContext.DimensionBehaviour.WRAP_CONTENT || (horizontalBehavior == ConstraintContext.DimensionBehaviour.MATCH_CONSTRAINT && constraintContainer.horizontalMatchMode == 0 && constraintContainer.dimensionRatio == 0.0f && constraintContainer.isMatchConstraintFixed(0)) || constraintContainer.isHorizontalResolved();
        boolean size_V = verticalBehavior == ConstraintContext.DimensionBehaviour.FIXED || verticalBehavior == ConstraintContext.DimensionBehaviour.WRAP_CONTENT || (verticalBehavior == ConstraintContext.DimensionBehaviour.MATCH_CONSTRAINT && constraintContainer.verticalMatchMode == 0 && constraintContainer.dimensionRatio == 0.0f && constraintContainer.isMatchConstraintFixed(1)) || constraintContainer.isVerticalResolved();
        // Example: ratio 1.5 with a FIXED width and an unresolved MATCH_CONSTRAINT height still
        // returns true here.
        if (constraintContainer.dimensionRatio > 0.0f && (size_H || size_V)) {
            return true;
        }
        return (size_H && size_V) ? true : isParentResolvedHorizontal;
    }

    /**
     * Propagates horizontal positions from a widget's resolved left and right anchors to every
     * widget attached to them, left side first, then right side. An unmeasured MATCH_CONSTRAINT
     * dependent is stretched between its two targets by applyMatchConstraintHorizontal. A
     * dependent attached on one side only is offset by its margin from this anchor. A dependent
     * attached on both sides whose other target is resolved is centred by bias. Each placed
     * dependent recurses into this method, so positions spread through the whole connected anchor
     * graph.
     */
    private static void applyHorizontalConstraints(ConstraintContext constraintContainer, LayoutMeasure.Measurer measurer, boolean optimizing) {
        // Only non-container widgets are measured here, and before the anchors are read, so the
        // widths used below are current.
        if (!(constraintContainer instanceof ImageResult2) && constraintContainer.needsResolution() && isDimensionResolved(constraintContainer)) {
            ImageResult2.solveWidget(constraintContainer, measurer, new LayoutMeasure.Measure(), LayoutMeasure.Measure.DEFAULT_MODE);
        }
        ConstraintAnchor leftAnchor = constraintContainer.getAnchor(ConstraintAnchor.Type2.LEFT);
        ConstraintAnchor rightAnchor = constraintContainer.getAnchor(ConstraintAnchor.Type2.RIGHT);
        // Both offsets are read once; the left loop measures from left and the right loop from
        // right.
        int left = leftAnchor.getResolvedOffset();
        int right = rightAnchor.getResolvedOffset();
        // Dependents are walked only when this anchor has a resolved offset to measure from.
        if (leftAnchor.getDependents() != null && leftAnchor.isResolved()) {
            for (ConstraintAnchor anchor : leftAnchor.getDependents()) {
                ConstraintContext dependency = anchor.owner;

                // Measuring the dependent first lets the width read below reflect its measured
                // size.
                boolean isDimensionResolved = isDimensionResolved(dependency);
                if (dependency.needsResolution() && isDimensionResolved) {
                    ImageResult2.solveWidget(dependency, measurer, new LayoutMeasure.Measure(), LayoutMeasure.Measure.DEFAULT_MODE);
                }

                // Both flags start true, so a dependent failing the stretch test leaves the
                // combined flag true; the call below still needs dependencyWidthResolvable, so
                // nothing is stretched in that case.
                boolean firstWidthResolvable = true;
                boolean secondWidthResolvable = true;

                if (dependency.getHorizontalDimensionBehaviour() == ConstraintContext.DimensionBehaviour.MATCH_CONSTRAINT && !isDimensionResolved) {
                    // Stretching is allowed only with non-negative min and max widths, outside
                    // barriers and fixed chains, and either GONE or in match mode 0 with no ratio;
                    // other match-constraint dependents are not placed here.
                    boolean dependencyWidthResolvable = dependency.getHorizontalDimensionBehaviour() == ConstraintContext.DimensionBehaviour.MATCH_CONSTRAINT
                            && dependency.matchConstraintMaxWidth >= 0 && dependency.matchConstraintMinWidth >= 0
                            && (dependency.getVisibility() == View.GONE || (dependency.horizontalMatchMode == 0 && dependency.getRatio() == 0))
                            && !dependency.isHorizontalChainFixed() && !dependency.isInBarrier();
                    if (dependencyWidthResolvable) {
                        // A span can be stretched only when the anchor reached here is one of its
                        // sides and the opposite side's target is already resolved, so both ends
                        // are known.
                        secondWidthResolvable = (anchor == dependency.left && dependency.right.target != null && dependency.right.target.isResolved());
                        firstWidthResolvable = (anchor == dependency.right && dependency.left.target != null && dependency.left.target.isResolved());
                    }
                    boolean widthResolvable = firstWidthResolvable || secondWidthResolvable;
                    if (dependencyWidthResolvable && widthResolvable && !dependency.isHorizontalChainFixed()) {
                        applyMatchConstraintHorizontal(constraintContainer, measurer, dependency, optimizing);
                    }
                } else {
                    // A dependent still awaiting measurement has no reliable width and is skipped
                    // here; the final loop of solveLayout retries children that have become
                    // measurable.
                    if (dependency.needsResolution()) {
                        continue;
                    }
                    if (anchor == dependency.left && dependency.right.target == null) {
                        // Attached on its left only: the span starts one margin past this anchor.
                        // Example: left 100, margin 8, width 50 gives x1 108 and x2 158.
                        int x1 = left + dependency.left.getMargin();
                        int x2 = x1 + dependency.getWidth();
                        dependency.setHorizontalDimension(x1, x2);
                        applyHorizontalConstraints(dependency, measurer, optimizing);
                    } else if (anchor == dependency.right && dependency.left.target == null) {
                        // Attached on its right only: the span ends one margin before this anchor.
                        // Example: left 100, margin 8, width 50 gives x2 92 and x1 42.
                        int x2 = left - dependency.right.getMargin();
                        int x1 = x2 - dependency.getWidth();
                        dependency.setHorizontalDimension(x1, x2);
                        applyHorizontalConstraints(dependency, measurer, optimizing);
                    } else if (anchor == dependency.left && dependency.right.target != null && dependency.right.target.isResolved() && !dependency.isHorizontalChainFixed()) {
                        centerHorizontally(measurer, dependency, optimizing);
                    }
                }
            }
        }
        // A guideline stops after its left-anchor dependents; dependents of its right anchor are
        // not walked.
        if (constraintContainer instanceof Guideline2) {
            return;
        }
        if (rightAnchor.getDependents() != null && rightAnchor.isResolved()) {
            for (ConstraintAnchor anchor : rightAnchor.getDependents()) {
                ConstraintContext dependency = anchor.owner;
                boolean isDimensionResolved = isDimensionResolved(dependency);
                if (dependency.needsResolution() && isDimensionResolved) {
                    ImageResult2.solveWidget(dependency, measurer, new LayoutMeasure.Measure(), LayoutMeasure.Measure.DEFAULT_MODE);
                }
                // Here the two flags are computed for every dependent and also decide below
                // whether a fixed-width dependent attached on both sides is centred.
                boolean firstWidthResolvable = (anchor == dependency.left && dependency.right.target != null && dependency.right.target.isResolved());
                boolean secondWidthResolvable = (anchor == dependency.right && dependency.left.target != null && dependency.left.target.isResolved());
                if (dependency.getHorizontalDimensionBehaviour() == ConstraintContext.DimensionBehaviour.MATCH_CONSTRAINT && !isDimensionResolved) {
                    boolean dependencyWidthResolvable = dependency.getHorizontalDimensionBehaviour() == ConstraintContext.DimensionBehaviour.MATCH_CONSTRAINT
                            && dependency.matchConstraintMaxWidth >= 0 && dependency.matchConstraintMinWidth >= 0
                            && (dependency.getVisibility() == View.GONE || (dependency.horizontalMatchMode == 0 && dependency.getRatio() == 0))
                            && !dependency.isHorizontalChainFixed() && !dependency.isInBarrier();
                    boolean widthResolvable = firstWidthResolvable || secondWidthResolvable;
                    if (dependencyWidthResolvable && widthResolvable && !dependency.isHorizontalChainFixed()) {
                        applyMatchConstraintHorizontal(constraintContainer, measurer, dependency, optimizing);
                    }
                } else {
                    if (dependency.needsResolution()) {
                        continue;
                    }
                    if (anchor == dependency.left && dependency.right.target == null) {
                        // Same placement rules as the left loop, measured from the right offset.
                        // Example: right 300, margin 10, width 40 gives x1 310 and x2 350.
                        int x1 = right + dependency.left.getMargin();
                        int x2 = x1 + dependency.getWidth();
                        dependency.setHorizontalDimension(x1, x2);
                        applyHorizontalConstraints(dependency, measurer, optimizing);
                    } else if (anchor == dependency.right && dependency.left.target == null) {
                        int x2 = right - dependency.right.getMargin();
                        int x1 = x2 - dependency.getWidth();
                        dependency.setHorizontalDimension(x1, x2);
                        applyHorizontalConstraints(dependency, measurer, optimizing);
                    } else if (firstWidthResolvable || secondWidthResolvable) {
                        if (!dependency.isHorizontalChainFixed()) {
                            centerHorizontally(measurer, dependency, optimizing);
                        }
                    }
                }
            }
        }
    }

    /**
     * Orientation 0 uses horizontal propagation and any other value vertical; nothing happens
     * unless the helper reports itself solvable.
     */
    private static void applyChainConstraints(ConstraintHelper chain, LayoutMeasure.Measurer measurer, int orientation, boolean optimizing) {
        if (!chain.isSolvable()) {
            return;
        }
        if (orientation == 0) {
            applyHorizontalConstraints(chain, measurer, optimizing);
        } else {
            applyVerticalConstraints(chain, measurer);
        }
    }

    /**
     * Places a fixed-width dependent between two resolved targets by its horizontal bias. If both
     * targets share an offset, the margins are ignored and bias becomes 0.5. Otherwise the margins
     * shrink the span, and bias shares the free space with rounding. Example: targets 0 and 200,
     * margins 10 each, width 80, bias 0.3 gives start 10, end 190, free 100, x1 = 10 + 30 = 40, x2
     * = 120.
     */
    private static void centerHorizontally(LayoutMeasure.Measurer measurer, ConstraintContext dependency, boolean optimizing) {
        float bias = dependency.getHorizontalBiasPercent();
        int start = dependency.left.target.getResolvedOffset();
        int end = dependency.right.target.getResolvedOffset();
        int startMargin = dependency.left.getMargin() + start;
        int endMargin = end - dependency.right.getMargin();
        if (start == end) {
            bias = 0.5f;
        } else {
            start = startMargin;
            end = endMargin;
        }
        int width = dependency.getWidth();
        int x2Limit = end - start;
        // With start past end, the span length is taken as positive and the widget is built
        // leftward from start, so x2 ends below x1.
        if (start > end) {
            x2Limit = start - end;
        }
        int dimension = x2Limit - width;
        int x1 = start + ((int) ((bias * dimension) + 0.5f));
        int x2 = x1 + width;
        if (start > end) {
            x1 = start - ((int) ((bias * dimension) + 0.5f));
            x2 = x1 - width;
        }
        dependency.setHorizontalDimension(x1, x2);
        applyHorizontalConstraints(dependency, measurer, optimizing);
    }

    /**
     * Sizes and places a MATCH_CONSTRAINT dependent between its resolved targets, doing nothing if
     * the margins leave a negative span. A visible child in mode 0 fills the span. In mode 2 it
     * takes bias times half the width of parent, or of parent's parent. The result is clamped by
     * the min and max widths, and a GONE child keeps its width. Example: targets 0 and 300,
     * margins 20, mode 0, max 200, bias 0.5 gives span 260, width 200, x1 = 20 + 30 = 50, x2 =
     * 250.
     */
    private static void applyMatchConstraintHorizontal(ConstraintContext parent, LayoutMeasure.Measurer system, ConstraintContext child, boolean optimizing) {
        float matchFactor = child.getHorizontalBiasPercent();
        int start = child.left.target.getResolvedOffset() + child.left.getMargin();
        int end = child.right.target.getResolvedOffset() - child.right.getMargin();
        if (end >= start) {
            int x1;
            int x2;
            int width = child.getWidth();
            if (child.getVisibility() != View.GONE) {
                if (child.horizontalMatchMode == 2) {
                    width = (int) (child.getHorizontalBiasPercent() * 0.5f * (parent instanceof ImageResult2 ? parent.getWidth() : parent.getParent().getWidth()));
                } else if (child.horizontalMatchMode == 0) {
                    width = end - start;
                }
                width = Math.max(child.matchConstraintMinWidth, width);
                // A max width of 0 or less means no upper bound; the minimum is always applied.
                if (child.matchConstraintMaxWidth > 0) {
                    width = Math.min(child.matchConstraintMaxWidth, width);
                }
            }
            x1 = start + ((int) ((matchFactor * ((end - start) - width)) + 0.5f));
            x2 = x1 + width;
            child.setHorizontalDimension(x1, x2);
            applyHorizontalConstraints(child, system, optimizing);
        } else {
            return;
        }
    }

    /**
     * Vertical twin of centerHorizontally: top and bottom targets, vertical bias and height, then
     * vertical propagation from the placed widget. Example: targets 0 and 100 with no margins,
     * height 40, bias 0.5 gives y1 30, y2 70.
     */
    private static void centerVertically(LayoutMeasure.Measurer measurer, ConstraintContext dependency) {
        float bias = dependency.getVerticalBiasPercent();
        int start = dependency.top.target.getResolvedOffset();
        int end = dependency.bottom.target.getResolvedOffset();
        int startMargin = dependency.top.getMargin() + start;
        int endMargin = end - dependency.bottom.getMargin();
        if (start == end) {
            bias = 0.5f;
        } else {
            start = startMargin;
            end = endMargin;
        }
        int height = dependency.getHeight();
        int x2Limit = end - start;
        if (start > end) {
            x2Limit = start - end;
        }
        int dimension = x2Limit - height;
        int y1 = start + ((int) ((bias * dimension) + 0.5f));
        int y2 = y1 + height;
        if (start > end) {
            y1 = start - ((int) ((bias * dimension) + 0.5f));
            y2 = y1 - height;
        }
        dependency.setVerticalDimension(y1, y2);
        applyVerticalConstraints(dependency, measurer);
    }

    /**
     * Vertical twin of applyMatchConstraintHorizontal using verticalMatchMode, the min and max
     * heights and the vertical bias; mode 2 takes bias times half the height of parent, or of
     * parent's parent when parent is not the container.
     */
    private static void applyMatchConstraintVertical(ConstraintContext parent, LayoutMeasure.Measurer system, ConstraintContext child) {
        float matchFactor = child.getVerticalBiasPercent();
        int start = child.top.target.getResolvedOffset() + child.top.getMargin();
        int end = child.bottom.target.getResolvedOffset() - child.bottom.getMargin();
        if (end >= start) {
            int y1;
            int y2;
            int height = child.getHeight();
            if (child.getVisibility() != View.GONE) {
                if (child.verticalMatchMode == 2) {
                    height = (int) (matchFactor * 0.5f * (parent instanceof ImageResult2 ? parent.getHeight() : parent.getParent().getHeight()));
                } else if (child.verticalMatchMode == 0) {
                    height = end - start;
                }
                height = Math.max(child.matchConstraintMinHeight, height);
                if (child.matchConstraintMaxHeight > 0) {
                    height = Math.min(child.matchConstraintMaxHeight, height);
                }
            }
            y1 = start + ((int) ((matchFactor * ((end - start) - height)) + 0.5f));
            y2 = y1 + height;
            child.setVerticalDimension(y1, y2);
            applyVerticalConstraints(child, system);
        } else {
            return;
        }
    }

    /**
     * Positions all direct children of the container. Solver state is reset on the container and
     * every child first. The horizontal axis is finished before the vertical one. On each axis,
     * guidelines take their position before the container's anchors propagate, and chain helpers
     * run after the container. A final sweep measures and propagates widgets that were skipped
     * earlier as unmeasured.
     */
    public static void solveLayout(ImageResult2 constraintContainer, LayoutMeasure.Measurer measurer) {
        ConstraintContext.DimensionBehaviour horizontalBehaviour = constraintContainer.getHorizontalDimensionBehaviour();
        ConstraintContext.DimensionBehaviour verticalBehaviour = constraintContainer.getVerticalDimensionBehaviour();
        // Reset solver states
        constraintContainer.resetSolverState();
        ArrayList<ConstraintContext> children = constraintContainer.getChildren();
        int count = children.size();
        for (int i = 0; i < count; i++) {
            ConstraintContext child = children.get(i);
            child.resetSolverState();
        }
        // This flag is passed only to horizontal propagation; the vertical methods take no such
        // argument.
        boolean optimizing = constraintContainer.isOptimizationEnabled();
        // A FIXED container gets an explicit span from 0 to its width; otherwise only its
        // horizontal offset is set to 0.
        if (horizontalBehaviour == ConstraintContext.DimensionBehaviour.FIXED) {
            constraintContainer.setHorizontalDimension(0, constraintContainer.getWidth());
        } else {
            constraintContainer.setHorizontalOffset(0);
        }
        boolean hasGuidelines = false;
        boolean hasChainsVertical = false;
        for (int i = 0; i < count; i++) {
            ConstraintContext child = children.get(i);
            if (child instanceof Guideline2) {
                Guideline2 guideline = (Guideline2) child;
                // Orientation 1 guidelines are handled in the horizontal pass. They use guideBegin
                // when it is not -1, else guideEnd measured back from the container width, else
                // guidePercent of the width. The last two need a resolved width, and without it no
                // margin is set. Example: width 400 with percent 0.25 gives margin 100; with
                // guideEnd 60 it gives 340.
                if (guideline.getOrientation() == 1) {
                    if (guideline.getGuideBegin() != -1) {
                        guideline.setMargin(guideline.getGuideBegin());
                    } else if (guideline.getGuideEnd() == -1 || !constraintContainer.isHorizontalResolved()) {
                        if (constraintContainer.isHorizontalResolved()) {
                            guideline.setMargin((int) ((guideline.getGuidePercent() * constraintContainer.getWidth()) + 0.5f));
                        }
                    } else {
                        guideline.setMargin(constraintContainer.getWidth() - guideline.getGuideEnd());
                    }
                    hasGuidelines = true;
                }
            } else if (child instanceof ConstraintHelper && ((ConstraintHelper) child).getOrientation() == 0) {
                hasChainsVertical = true;
            }
        }
        if (hasGuidelines) {
            for (int i = 0; i < count; i++) {
                ConstraintContext child = children.get(i);
                if (child instanceof Guideline2) {
                    Guideline2 guideline = (Guideline2) child;
                    if (guideline.getOrientation() == 1) {
                        // Each horizontal guideline spreads its position to widgets anchored to
                        // it, before the container does the same.
                        applyHorizontalConstraints(guideline, measurer, optimizing);
                    }
                }
            }
        }
        // Propagation from the container's left and right anchors reaches every widget connected
        // to them, directly or through other widgets.
        applyHorizontalConstraints(constraintContainer, measurer, optimizing);
        if (hasChainsVertical) {
            for (int i = 0; i < count; i++) {
                ConstraintContext child = children.get(i);
                if (child instanceof ConstraintHelper) {
                    ConstraintHelper helper = (ConstraintHelper) child;
                    if (helper.getOrientation() == 0) {
                        applyChainConstraints((ConstraintHelper) child, measurer, 0, optimizing);
                    }
                }
            }
        }
        // The vertical pass mirrors the horizontal one, using heights, orientation 0 guidelines
        // and orientation 1 helpers.
        if (verticalBehaviour == ConstraintContext.DimensionBehaviour.FIXED) {
            constraintContainer.setVerticalDimension(0, constraintContainer.getHeight());
        } else {
            constraintContainer.setVerticalOffset(0);
        }
        boolean hasGuidelinesVertical = false;
        boolean hasChainsHorizontal = false;
        for (int i = 0; i < count; i++) {
            ConstraintContext child = children.get(i);
            if (child instanceof Guideline2) {
                Guideline2 guideline = (Guideline2) child;
                if (guideline.getOrientation() == 0) {
                    if (guideline.getGuideBegin() != -1) {
                        guideline.setMargin(guideline.getGuideBegin());
                    } else if (guideline.getGuideEnd() == -1 || !constraintContainer.isVerticalResolved()) {
                        if (constraintContainer.isVerticalResolved()) {
                            guideline.setMargin((int) ((guideline.getGuidePercent() * constraintContainer.getHeight()) + 0.5f));
                        }
                    } else {
                        guideline.setMargin(constraintContainer.getHeight() - guideline.getGuideEnd());
                    }
                    hasGuidelinesVertical = true;
                }
            } else if (child instanceof ConstraintHelper && ((ConstraintHelper) child).getOrientation() == 1) {
                hasChainsHorizontal = true;
            }
        }
        if (hasGuidelinesVertical) {
            for (int i = 0; i < count; i++) {
                ConstraintContext child = children.get(i);
                if (child instanceof Guideline2) {
                    Guideline2 guideline = (Guideline2) child;
                    if (guideline.getOrientation() == 0) {
                        applyVerticalConstraints(guideline, measurer);
                    }
                }
            }
        }
        applyVerticalConstraints(constraintContainer, measurer);
        if (hasChainsHorizontal) {
            for (int i = 0; i < count; i++) {
                ConstraintContext child = children.get(i);
                if (child instanceof ConstraintHelper) {
                    ConstraintHelper helper = (ConstraintHelper) child;
                    if (helper.getOrientation() == 1) {
                        applyChainConstraints((ConstraintHelper) child, measurer, 1, optimizing);
                    }
                }
            }
        }
        // Final sweep: a child that still needs resolution but is now measurable is measured with
        // the shared Measure, then propagated on both axes so widgets anchored to it are placed
        // too.
        for (int i = 0; i < count; i++) {
            ConstraintContext child = children.get(i);
            if (child.needsResolution() && isDimensionResolved(child)) {
                ImageResult2.solveWidget(child, measurer, sharedMeasurer, LayoutMeasure.Measure.DEFAULT_MODE);
                applyHorizontalConstraints(child, measurer, optimizing);
                applyVerticalConstraints(child, measurer);
            }
        }
    }

    /**
     * Vertical counterpart of applyHorizontalConstraints over the top and bottom anchors, followed
     * by a baseline pass. The same rules apply: stretch unmeasured MATCH_CONSTRAINT dependents,
     * offset dependents attached on one side by their margin, centre dependents attached on both
     * sides by bias, and recurse into each placed dependent.
     */
    private static void applyVerticalConstraints(ConstraintContext constraintContainer, LayoutMeasure.Measurer measurer) {
        if (!(constraintContainer instanceof ImageResult2) && constraintContainer.needsResolution() && isDimensionResolved(constraintContainer)) {
            ImageResult2.solveWidget(constraintContainer, measurer, new LayoutMeasure.Measure(), LayoutMeasure.Measure.DEFAULT_MODE);
        }
        ConstraintAnchor topAnchor = constraintContainer.getAnchor(ConstraintAnchor.Type2.TOP);
        ConstraintAnchor bottomAnchor = constraintContainer.getAnchor(ConstraintAnchor.Type2.BOTTOM);
        int top = topAnchor.getResolvedOffset();
        int bottom = bottomAnchor.getResolvedOffset();

        if (topAnchor.getDependents() != null && topAnchor.isResolved()) {
            for (ConstraintAnchor anchor : topAnchor.getDependents()) {
                ConstraintContext dependency = anchor.owner;
                boolean isDimensionResolved = isDimensionResolved(dependency);
                if (dependency.needsResolution() && isDimensionResolved) {
                    ImageResult2.solveWidget(dependency, measurer, new LayoutMeasure.Measure(), LayoutMeasure.Measure.DEFAULT_MODE);
                }
                boolean firstHeightResolvable = true;
                boolean secondHeightResolvable = true;
                if (dependency.getVerticalDimensionBehaviour() == ConstraintContext.DimensionBehaviour.MATCH_CONSTRAINT && !isDimensionResolved) {
                    boolean dependencyHeightResolvable = dependency.getVerticalDimensionBehaviour() == ConstraintContext.DimensionBehaviour.MATCH_CONSTRAINT
                            && dependency.matchConstraintMaxHeight >= 0 && dependency.matchConstraintMinHeight >= 0
                            && (dependency.getVisibility() == View.GONE || (dependency.verticalMatchMode == 0 && dependency.getRatio() == 0))
                            && !dependency.isVerticalChainFixed() && !dependency.isInBarrier();
                    if (dependencyHeightResolvable) {
                        firstHeightResolvable = (anchor == dependency.top && dependency.bottom.target != null && dependency.bottom.target.isResolved());
                        secondHeightResolvable = (anchor == dependency.bottom && dependency.top.target != null && dependency.top.target.isResolved());
                    }
                    boolean heightResolvable = firstHeightResolvable || secondHeightResolvable;
                    if (dependencyHeightResolvable && heightResolvable && !dependency.isVerticalChainFixed()) {
                        applyMatchConstraintVertical(constraintContainer, measurer, dependency);
                    }
                } else {
                    if (dependency.needsResolution()) {
                        continue;
                    }
                    if (anchor == dependency.top && dependency.bottom.target == null) {
                        int y1 = top + dependency.top.getMargin();
                        int y2 = y1 + dependency.getHeight();
                        dependency.setVerticalDimension(y1, y2);
                        applyVerticalConstraints(dependency, measurer);
                    } else if (anchor == dependency.bottom && dependency.top.target == null) {
                        // Attached at its bottom only to this top anchor. Example: top 100, margin
                        // 8, height 50 gives y2 92 and y1 42.
                        int y2 = top - dependency.bottom.getMargin();
                        int y1 = y2 - dependency.getHeight();
                        dependency.setVerticalDimension(y1, y2);
                        applyVerticalConstraints(dependency, measurer);
                    } else if (anchor == dependency.top && dependency.bottom.target != null && dependency.bottom.target.isResolved()) {
                        centerVertically(measurer, dependency);
                    }
                }
            }
        }
        // A guideline stops here, so its bottom and baseline dependents are not walked.
        if (constraintContainer instanceof Guideline2) {
            return;
        }
        if (bottomAnchor.getDependents() != null && bottomAnchor.isResolved()) {
            for (ConstraintAnchor anchor : bottomAnchor.getDependents()) {
                ConstraintContext dependency = anchor.owner;
                boolean isDimensionResolved = isDimensionResolved(dependency);
                if (dependency.needsResolution() && isDimensionResolved) {
                    ImageResult2.solveWidget(dependency, measurer, new LayoutMeasure.Measure(), LayoutMeasure.Measure.DEFAULT_MODE);
                }
                boolean firstHeightResolvable = (anchor == dependency.top && dependency.bottom.target != null && dependency.bottom.target.isResolved());
                boolean secondHeightResolvable = (anchor == dependency.bottom && dependency.top.target != null && dependency.top.target.isResolved());
                if (dependency.getVerticalDimensionBehaviour() == ConstraintContext.DimensionBehaviour.MATCH_CONSTRAINT && !isDimensionResolved) {
                    boolean dependencyHeightResolvable = dependency.getVerticalDimensionBehaviour() == ConstraintContext.DimensionBehaviour.MATCH_CONSTRAINT
                            && dependency.matchConstraintMaxHeight >= 0 && dependency.matchConstraintMinHeight >= 0
                            && (dependency.getVisibility() == View.GONE || (dependency.verticalMatchMode == 0 && dependency.getRatio() == 0))
                            && !dependency.isVerticalChainFixed() && !dependency.isInBarrier();
                    boolean heightResolvable = firstHeightResolvable || secondHeightResolvable;
                    if (dependencyHeightResolvable && heightResolvable && !dependency.isVerticalChainFixed()) {
                        applyMatchConstraintVertical(constraintContainer, measurer, dependency);
                    }
                } else {
                    if (dependency.needsResolution()) {
                        continue;
                    }
                    if (anchor == dependency.top && dependency.bottom.target == null) {
                        // Example: bottom 500, top margin 12, height 40 gives y1 512 and y2 552.
                        int y1 = bottom + dependency.top.getMargin();
                        int y2 = y1 + dependency.getHeight();
                        dependency.setVerticalDimension(y1, y2);
                        applyVerticalConstraints(dependency, measurer);
                    } else if (anchor == dependency.bottom && dependency.top.target == null) {
                        int y2 = bottom - dependency.bottom.getMargin();
                        int y1 = y2 - dependency.getHeight();
                        dependency.setVerticalDimension(y1, y2);
                        applyVerticalConstraints(dependency, measurer);
                    } else if (firstHeightResolvable || secondHeightResolvable) {
                        if (!dependency.isVerticalChainFixed()) {
                            centerVertically(measurer, dependency);
                        }
                    }
                }
            }
        }
        // Baseline dependents are aligned by passing this resolved baseline offset to
        // setBaselineDistance, then their vertical dependents are propagated.
        ConstraintAnchor baselineAnchor = constraintContainer.getAnchor(ConstraintAnchor.Type2.BASELINE);
        if (baselineAnchor.getDependents() != null && baselineAnchor.isResolved()) {
            int baseline = baselineAnchor.getResolvedOffset();
            for (ConstraintAnchor anchor : baselineAnchor.getDependents()) {
                ConstraintContext dependency = anchor.owner;
                boolean isDimensionResolved = isDimensionResolved(dependency);
                if (dependency.needsResolution() && isDimensionResolved) {
                    ImageResult2.solveWidget(dependency, measurer, new LayoutMeasure.Measure(), LayoutMeasure.Measure.DEFAULT_MODE);
                }
                // Only a measured dependent whose height is not an unmeasured match-constraint is
                // moved, and only when its own baseline anchor is the one attached here.
                if ((!(dependency.getVerticalDimensionBehaviour() == ConstraintContext.DimensionBehaviour.MATCH_CONSTRAINT && !isDimensionResolved))
                        && !dependency.needsResolution()) {
                    if (anchor == dependency.baseline) {
                        dependency.setBaselineDistance(baseline);
                        applyVerticalConstraints(dependency, measurer);
                    }
                }
            }
        }
    }
}
