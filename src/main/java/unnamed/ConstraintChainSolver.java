/*
 * Splits a container's children into groups of connected widgets, per orientation, and uses those
 * groups to give a wrap_content container a fixed width or height. applyChainConstraints first
 * bails out on unsupported or undetermined children and sorts the rest into guidelines, helpers
 * and unattached widgets. It then calls resolveChainWidget from each root, horizontal roots before
 * vertical ones. resolveChainWidget places one widget in a group, merging groups when the widget
 * already belongs to another one, and records the group id on the widget. Later calls and the
 * chained-widget merge find groups through that id. All calls share one mutable list of groups,
 * and the largest group on each wrapped axis sets the container's size.
 */
package unnamed;

import java.util.ArrayList;

public class ConstraintChainSolver {
    /**
     * @param widget          the widget being considered
     * @param chainIdentifier the orientation, 0 for horizontal and 1 for vertical
     * @param chains          the groups found so far
     * @param chain           the current group, may be null
     * @return the group the widget ended up in
     */
    public static SolverVariable resolveChainWidget(ConstraintContext widget,
                                                    int chainIdentifier,
                                                    ArrayList<SolverVariable> chains,
                                                    SolverVariable chain) {
        // The group id the widget carries for this orientation. The code treats -1 as no group.
        int chainIdentity;

        // Pick the group id recorded on the widget for this orientation
        if (chainIdentifier == 0) {
            chainIdentity = widget.horizontalGroupId;
        } else {
            chainIdentity = widget.verticalGroupId;
        }

        // Already in the current group: nothing more to do
        if (chainIdentity == -1 || chain != null && chainIdentity == chain.id) {
            if (chainIdentity != -1) {
                return chain;
            }
        } else {
            // Merge the current group into the one the widget already belongs to
            for (int i = 0; i < chains.size(); i++) {
                SolverVariable specifiedChain = chains.get(i);
                if (specifiedChain.getId() == chainIdentity) {
                    if (chain != null) {
                        chain.connect(chainIdentifier, specifiedChain);
                        chains.remove(chain);
                    }
                    chain = specifiedChain;
                    break;
                }
            }
        }

        // No group yet, see whether a helper already points to one
        if (chain == null) {
            if (widget instanceof HelperWidget) {
                HelperWidget helperWidget = (HelperWidget) widget;
                chainIdentity = helperWidget.getChainId(chainIdentifier);
                if (chainIdentity != -1) {
                    for (int i = 0; i < chains.size(); i++) {
                        SolverVariable specifiedChain = chains.get(i);
                        if (specifiedChain.getId() == chainIdentity) {
                            chain = specifiedChain;
                            break;
                        }
                    }
                }
            }
            // Otherwise start a new group
            if (chain == null) {
                chain = new SolverVariable(chainIdentifier);
            }

            // Be sure to add this as a tracked group
            chains.add(chain);
        }

        // The anchor walk and the id update happen only when addWidget returns true. Otherwise the
        // group is returned as it is.
        if (chain.addWidget(widget)) {
            // A guideline also passes its own anchor with the other orientation and the same
            // group. Example: a guideline of orientation 0 adds its anchor with identifier 1.
            if (widget instanceof Guideline2) {
                Guideline2 guideline = (Guideline2) widget;
                ConstraintAnchor content = guideline.getAnchor();
                int opposite = guideline.getOrientation() == 0 ? 1 : 0;
                content.addToSolver(opposite, chains, chain);
            }

            // The id is written before the anchors are walked. Any later call for this widget with
            // this same group then returns at the early exit. Horizontal walks left and right,
            // vertical walks top, baseline and bottom, and center is walked in both.
            if (chainIdentifier == 0) {
                widget.horizontalGroupId = chain.getId();
                widget.left.addToSolver(chainIdentifier, chains, chain);
                widget.right.addToSolver(chainIdentifier, chains, chain);
            } else {
                widget.verticalGroupId = chain.getId();
                widget.top.addToSolver(chainIdentifier, chains, chain);
                widget.baseline.addToSolver(chainIdentifier, chains, chain);
                widget.bottom.addToSolver(chainIdentifier, chains, chain);
            }
            widget.center.addToSolver(chainIdentifier, chains, chain);
        }

        return chain;
    }

    /**
     * Returns the group, not a widget, whose id equals chainId, or null when none matches.
     */
    private static SolverVariable findWidgetById(ArrayList<SolverVariable> chains, int chainId) {
        for (int i = 0, count = chains.size(); i < count; i++) {
            SolverVariable chain = chains.get(i);
            if (chainId == chain.id) {
                return chain;
            }
        }
        return null;
    }

    /**
     * @param container   The parent
     * @param constraints the measurer used for children whose size isn't determined
     * @return true if a wrap_content dimension of the container was fixed
     */
    public static boolean applyChainConstraints(ImageResult2 container, WidgetMeasure.Measurer constraints) {
        // We don't support layouts with or containing unsupported constraint widgets.
        ArrayList<ConstraintContext> childConstraintWidgets = container.getChildren();
        int size = childConstraintWidgets.size();

        // Returns false before changing anything if any child is an UnsupportedWidget or has
        // neither dimension determined.
        for (int i = 0; i < size; i++) {
            ConstraintContext widget = childConstraintWidgets.get(i);
            ConstraintContext.DimensionBehaviour horizontalBehaviour = container.getHorizontalBehaviour();
            ConstraintContext.DimensionBehaviour verticalBehaviour = container.getVerticalBehaviour();
            ConstraintContext.DimensionBehaviour widgetHorizontalBehaviour = widget.getHorizontalBehaviour();
            ConstraintContext.DimensionBehaviour widgetVerticalBehaviour = widget.getVerticalBehaviour();

            if (!isDimensionDetermined(horizontalBehaviour, verticalBehaviour, widgetHorizontalBehaviour, widgetVerticalBehaviour)) {
                // We aren't solved, so let's bail out for now.
                return false;
            }
            if (widget instanceof UnsupportedWidget) {
                return false;
            }
        }

        ArrayList<Guideline2> horizontalGuidelines = null;
        ArrayList<HelperWidget> horizontalHelpers = null;
        ArrayList<Guideline2> verticalGuidelines = null;
        ArrayList<HelperWidget> verticalHelpers = null;
        ArrayList<ConstraintContext> unattachedHorizontalWidgets = null;
        ArrayList<ConstraintContext> unattachedVerticalWidgets = null;

        // Sort the children by kind and by the pass they are resolved in
        for (int i = 0; i < size; i++) {
            ConstraintContext widget = childConstraintWidgets.get(i);

            ConstraintContext.DimensionBehaviour horizontalBehaviour = container.getHorizontalBehaviour();
            ConstraintContext.DimensionBehaviour verticalBehaviour = container.getVerticalBehaviour();
            ConstraintContext.DimensionBehaviour widgetHorizontalBehaviour = widget.getHorizontalBehaviour();
            ConstraintContext.DimensionBehaviour widgetVerticalBehaviour = widget.getVerticalBehaviour();

            if (!isDimensionDetermined(horizontalBehaviour, verticalBehaviour, widgetHorizontalBehaviour, widgetVerticalBehaviour)) {
                // Measure the widget itself when its size isn't determined
                ImageResult2.measureWidget(widget, constraints, container.system, WidgetMeasure.Measure.SELF_DIMENSIONS);
            }

            // Guidelines of orientation 0 go into verticalGuidelines and those of orientation 1
            // into horizontalGuidelines. Each list is walked in the pass that matches its name.
            if (widget instanceof Guideline2) {
                Guideline2 guideline = (Guideline2) widget;
                if (guideline.getOrientation() == 0) {
                    if (verticalGuidelines == null) {
                        verticalGuidelines = new ArrayList<>();
                    }
                    verticalGuidelines.add(guideline);
                }
                if (guideline.getOrientation() == 1) {
                    if (horizontalGuidelines == null) {
                        horizontalGuidelines = new ArrayList<>();
                    }
                    horizontalGuidelines.add(guideline);
                }
            }

            // Barriers go into one helper list by type, 0 horizontal and 1 vertical. A barrier of
            // any other type goes into neither. Other helpers join both lists.
            if (widget instanceof HelperWidget) {
                if (widget instanceof Barrier) {
                    Barrier barrier = (Barrier) widget;
                    if (barrier.getBarrierType() == 0) {
                        if (horizontalHelpers == null) {
                            horizontalHelpers = new ArrayList<>();
                        }
                        horizontalHelpers.add((HelperWidget) widget);
                    }
                    if (barrier.getBarrierType() == 1) {
                        if (verticalHelpers == null) {
                            verticalHelpers = new ArrayList<>();
                        }
                        verticalHelpers.add((HelperWidget) widget);
                    }
                } else {
                    HelperWidget helperWidget = (HelperWidget) widget;
                    if (horizontalHelpers == null) {
                        horizontalHelpers = new ArrayList<>();
                    }
                    horizontalHelpers.add(helperWidget);
                    if (verticalHelpers == null) {
                        verticalHelpers = new ArrayList<>();
                    }
                    verticalHelpers.add(helperWidget);
                }
            }

            // A widget is unattached horizontally only when neither left nor right has a target.
            // It is unattached vertically only when top, bottom and baseline all have none.
            // Guidelines and barriers are never listed here, and these widgets are resolved last
            // in each pass.
            if (widget.left.target == null && widget.right.target == null) {
                // We're not constrained horizontally explicitly
                if (!(widget instanceof Guideline2) && !(widget instanceof Barrier)) {
                    if (unattachedHorizontalWidgets == null) {
                        unattachedHorizontalWidgets = new ArrayList<>();
                    }
                    unattachedHorizontalWidgets.add(widget);
                }
            }
            if (widget.top.target == null && widget.bottom.target == null && widget.baseline.target == null) {
                // We're not constrained vertically explicitly
                if (!(widget instanceof Guideline2) && !(widget instanceof Barrier)) {
                    if (unattachedVerticalWidgets == null) {
                        unattachedVerticalWidgets = new ArrayList<>();
                    }
                    unattachedVerticalWidgets.add(widget);
                }
            }
        }

        // One list holds the groups of both orientations. Each root is resolved with no current
        // group, so the order of roots decides which widget starts a group. A widget reached again
        // already carries an id and goes back into that group.
        ArrayList<SolverVariable> chains = new ArrayList<>();
        SolverVariable chain;

        // Build the horizontal groups first
        if (horizontalGuidelines != null) {
            for (Guideline2 guideline : horizontalGuidelines) {
                resolveChainWidget(guideline,
                        0, chains, null);
            }
        }
        if (horizontalHelpers != null) {
            for (HelperWidget helperWidget : horizontalHelpers) {
                // Unlike a guideline's group, a helper's group is kept so that addWidgets and
                // applyGroup can work on it with the shared list.
                chain = resolveChainWidget(helperWidget, 0,
                        chains, null);
                helperWidget.addWidgets(chains, 0, chain);
                chain.applyGroup(chains);
            }
        }
        // Widgets anchored to the container's left, right or center edge are resolved next, each
        // starting with no current group.
        ConstraintAnchor left = container.getAnchor(ConstraintAnchor.Type2.LEFT);
        if (left.getDependents() != null) {
            for (ConstraintAnchor anchor : left.getDependents()) {
                resolveChainWidget(anchor.owner,
                        0, chains, null);
            }
        }

        ConstraintAnchor right = container.getAnchor(ConstraintAnchor.Type2.RIGHT);
        if (right.getDependents() != null) {
            for (ConstraintAnchor anchor : right.getDependents()) {
                resolveChainWidget(anchor.owner,
                        0, chains, null);
            }
        }

        ConstraintAnchor center = container.getAnchor(ConstraintAnchor.Type2.CENTER);
        if (center.getDependents() != null) {
            for (ConstraintAnchor anchor : center.getDependents()) {
                resolveChainWidget(anchor.owner,
                        0, chains, null);
            }
        }
        if (unattachedHorizontalWidgets != null) {
            for (ConstraintContext widget : unattachedHorizontalWidgets) {
                resolveChainWidget(widget, 0, chains, null);
            }
        }

        // Then do it again for the vertical direction
        if (verticalGuidelines != null) {
            for (Guideline2 guideline : verticalGuidelines) {
                resolveChainWidget(guideline,
                        1, chains, null);
            }
        }
        if (verticalHelpers != null) {
            for (HelperWidget helperWidget : verticalHelpers) {
                chain = resolveChainWidget(helperWidget, 1,
                        chains, null);
                helperWidget.addWidgets(chains, 1, chain);
                chain.applyGroup(chains);
            }
        }
        // The vertical pass mirrors the horizontal one, using the top, baseline, bottom and center
        // dependents.
        ConstraintAnchor top = container.getAnchor(ConstraintAnchor.Type2.TOP);
        if (top.getDependents() != null) {
            for (ConstraintAnchor anchor : top.getDependents()) {
                resolveChainWidget(anchor.owner,
                        1, chains, null);
            }
        }
        ConstraintAnchor baseline = container.getAnchor(ConstraintAnchor.Type2.BASELINE);
        if (baseline.getDependents() != null) {
            for (ConstraintAnchor anchor : baseline.getDependents()) {
                resolveChainWidget(anchor.owner,
                        1, chains, null);
            }
        }

        ConstraintAnchor bottom = container.getAnchor(ConstraintAnchor.Type2.BOTTOM);
        if (bottom.getDependents() != null) {
            for (ConstraintAnchor anchor : bottom.getDependents()) {
                resolveChainWidget(anchor.owner,
                        1, chains, null);
            }
        }
        center = container.getAnchor(ConstraintAnchor.Type2.CENTER);
        if (center.getDependents() != null) {
            for (ConstraintAnchor anchor : center.getDependents()) {
                resolveChainWidget(anchor.owner,
                        1, chains, null);
            }
        }
        if (unattachedVerticalWidgets != null) {
            for (ConstraintContext widget : unattachedVerticalWidgets) {
                resolveChainWidget(widget, 1, chains, null);
            }
        }

        for (int i = 0; i < size; i++) {
            ConstraintContext child = childConstraintWidgets.get(i);

            // A chained child with both groups still listed has its horizontal group connected
            // into its vertical group and removed, and the vertical group's state is set to 2. If
            // one of its groups was merged away earlier, the lookup yields null and the child is
            // skipped.
            if (child.isChained()) {
                SolverVariable horizontalChainGroup = findWidgetById(chains, child.horizontalGroupId);
                SolverVariable verticalChainGroup = findWidgetById(chains, child.verticalGroupId);
                if (horizontalChainGroup != null && verticalChainGroup != null) {
                    // Join both groups of a chained widget into the vertical one
                    horizontalChainGroup.connect(0, verticalChainGroup);
                    verticalChainGroup.setState(2);
                    chains.remove(horizontalChainGroup);
                }
            }
        }

        // For the case in which we're wrap_content we need to propagate _out_ the dimension...
        if (chains.size() <= 1) {
            return false;
        }

        SolverVariable fixedHorizontalWidthChain = null;
        SolverVariable fixedVerticalHeightChain = null;

        // Groups whose orientation is not 1 are each unfixed and measured along 0, and the
        // strictly largest wins, so a tie keeps the earlier group. Example: sizes 120, 300, 300
        // pick the first 300 group and set the width to 300. If no size is above 0, nothing is
        // fixed and the width stays wrap_content.
        if (container.getHorizontalBehaviour() == ConstraintContext.DimensionBehaviour.WRAP_CONTENT) {
            int highestWidth = 0;
            for (SolverVariable horizontalChainVariable : chains) {
                // Skip vertical groups when computing the width
                if (horizontalChainVariable.getOrientation() == 1) {
                    continue;
                }
                horizontalChainVariable.setFixed(false);
                int succeedingLinearSystolutionWidth = horizontalChainVariable.getSize(container.getLinearSystem(), 0);
                if (succeedingLinearSystolutionWidth > highestWidth) {
                    fixedHorizontalWidthChain = horizontalChainVariable;
                    highestWidth = succeedingLinearSystolutionWidth;
                }
            }
            if (fixedHorizontalWidthChain != null) {
                container.setHorizontalBehaviour(ConstraintContext.DimensionBehaviour.FIXED);
                container.setWidth(highestWidth);
                fixedHorizontalWidthChain.setFixed(true);
            }
        }

        // Height works the same way over groups whose orientation is not 0. Fixing the width above
        // does not affect this check, which reads only the vertical behaviour.
        if (container.getVerticalBehaviour() == ConstraintContext.DimensionBehaviour.WRAP_CONTENT) {
            int highestHeight = 0;
            for (SolverVariable verticalChainVariable : chains) {
                // Skip horizontal groups when computing the height
                if (verticalChainVariable.getOrientation() == 0) {
                    continue;
                }
                verticalChainVariable.setFixed(false);
                int succeedingLinearSystolutionHeight = verticalChainVariable.getSize(container.getLinearSystem(), 1);
                if (succeedingLinearSystolutionHeight > highestHeight) {
                    fixedVerticalHeightChain = verticalChainVariable;
                    highestHeight = succeedingLinearSystolutionHeight;
                }
            }
            if (fixedVerticalHeightChain != null) {
                container.setVerticalBehaviour(ConstraintContext.DimensionBehaviour.FIXED);
                container.setHeight(highestHeight);
                fixedVerticalHeightChain.setFixed(true);
            }
        }

        return fixedHorizontalWidthChain != null || fixedVerticalHeightChain != null;
    }

    /**
     * Explore if a given dimension is determined or undetermined
     *
     * @param horizontalBehaviour the horizontal parent behaviour
     * @param verticalBehaviour   the vertical parent behaviour
     * @param dimensionBehaviour1 the behaviour to test
     * @param dimensionBehaviour2 the behaviour to test
     * @return whether the dimension is determined or not
     */
    public static boolean isDimensionDetermined(ConstraintContext.DimensionBehaviour horizontalBehaviour,
                                                ConstraintContext.DimensionBehaviour verticalBehaviour,
                                                ConstraintContext.DimensionBehaviour dimensionBehaviour1,
                                                ConstraintContext.DimensionBehaviour dimensionBehaviour2) {

        // A side is determined when it is FIXED, WRAP_CONTENT, or MATCH_PARENT inside a parent
        // that does not wrap that axis. Any other behaviour is undetermined.
        boolean horizontalWidgetDetermined = dimensionBehaviour1 == ConstraintContext.DimensionBehaviour.FIXED
                || dimensionBehaviour1 == ConstraintContext.DimensionBehaviour.WRAP_CONTENT
                || (dimensionBehaviour1 == ConstraintContext.DimensionBehaviour.MATCH_PARENT && horizontalBehaviour != ConstraintContext.DimensionBehaviour.WRAP_CONTENT);

        boolean verticalWidgetDetermined = dimensionBehaviour2 == ConstraintContext.DimensionBehaviour.FIXED
                || dimensionBehaviour2 == ConstraintContext.DimensionBehaviour.WRAP_CONTENT
                || (dimensionBehaviour2 == ConstraintContext.DimensionBehaviour.MATCH_PARENT && verticalBehaviour != ConstraintContext.DimensionBehaviour.WRAP_CONTENT);

        // One determined side is enough. Example: a MATCH_PARENT by MATCH_PARENT widget in a
        // parent that wraps its width but fixes its height gives false and true, so the result is
        // true. In a parent that wraps both axes the result is false.
        return (horizontalWidgetDetermined
                || verticalWidgetDetermined);

    }
}
