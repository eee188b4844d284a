package unnamed;

import java.util.ArrayList;

/**
 * A node on one WidgetRun. It computes offsets by walking ResolutionAnchor chains through other
 * runs.
 */
class DependencyNode {

    public int margin = 0;
    public boolean resolved = false;
    public int type;
    public static int instanceCount = 0;
    int index;

    WidgetRun run = null; // the run this node belongs to
    WidgetRun target = null; // the run this node points to

    ArrayList<WidgetRun> dependencies = new ArrayList<WidgetRun>();

    public DependencyNode(WidgetRun run, int type) {
        // Numbers nodes in creation order across all instances: first 0, then 1, and so on.
        index = instanceCount++;
        this.run = run;
        // Target starts as the owning run until setTarget replaces it.
        this.target = run;
        this.type = type;
    }

    /**
     * Walk the chain of nodes (using the resolution anchors of the other runs)
     * to compute the lower bound this node
     * @param node the node we're currently computing the dependencies of
     * @param nodeStartValue the starting size of the node
     * @return resulting size
     */
    private long computeMin(ResolutionAnchor node, long nodeStartValue) {
        // Recursion keeps no visited set, so the anchors reached from here must not form a cycle.
        WidgetRun run = node.owner;
        if (run instanceof TerminalRun) {
            return nodeStartValue; // Traversal stops at this kind of run.
        }
        long value = nodeStartValue;
        int dependencies_count = node.dependencies.size();
        for (int i = 0; i < dependencies_count; i++) {
            DependencyListener anchor = node.dependencies.get(i);
            if (anchor instanceof ResolutionAnchor) {
                ResolutionAnchor next = (ResolutionAnchor) anchor;
                // Dependents on this same run are skipped. The end-to-start step below covers
                // them.
                if (next.owner != run) {
                    value = Math.min(value, computeMin(next, next.margin + nodeStartValue));
                }
            }
        }
        // From the end anchor, step back across the run. End 0 with size 100 puts the start at
        // -100, then the start margin is subtracted.
        if (node == run.endAnchor) {
            long resolvedValue = run.getResolvedValue();
            value = Math.min(value, computeMin(run.startAnchor,
                    nodeStartValue - resolvedValue));
            value = Math.min(value, nodeStartValue - resolvedValue
                    - run.startAnchor.margin);
        }
        return value;
    }

    /**
     * Walk the chain of nodes (using the resolution anchors of the other runs)
     * to compute the upper bound this node
     * @param node the node we're currently computing the dependencies of
     * @param nodeEndValue the ending size of the node
     * @return resulting size
     */
    private long computeMax(ResolutionAnchor node, long nodeEndValue) {
        WidgetRun run = node.owner;
        if (run instanceof TerminalRun) {
            return nodeEndValue; // Traversal stops at this kind of run.
        }
        long value = nodeEndValue;
        int dependencies_count = node.dependencies.size();
        for (int i = 0; i < dependencies_count; i++) {
            DependencyListener anchor = node.dependencies.get(i);
            if (anchor instanceof ResolutionAnchor) {
                ResolutionAnchor next = (ResolutionAnchor) anchor;
                // Same-run dependents are skipped. The start-to-end step below covers them.
                if (next.owner != run) {
                    value = Math.max(value, computeMax(next, next.margin + nodeEndValue));
                }
            }
        }
        // Mirror of computeMin. From the start, end = start + resolved size, less the end margin.
        if (node == run.startAnchor) {
            long resolvedValue = run.getResolvedValue();
            value = Math.max(value, computeMax(run.endAnchor, nodeEndValue
                    + resolvedValue));
            value = Math.max(value, nodeEndValue + resolvedValue
                    - run.endAnchor.margin);
        }
        return value;
    }

    public void setTarget(WidgetRun target) {
        dependencies.add(target);
        this.target = target;
    }

    /**
     * Compute the offset of this node relative to the parent,
     * based on the orientation.
     *
     * @param parent the parent from which we want the offset
     * @param orientation the orientation we're interested in
     * @return the offset value
     */
    public long computeOffset(ImageResult2 parent, int orientation) {
        long offset = 0;

        // Only a run matching the orientation contributes. Otherwise orientation 0 needs a
        // Guideline and any other needs a VerticalRun.
        if (run instanceof OrientedRun) {
            OrientedRun chain = (OrientedRun) run;
            if (chain.orientation != orientation) {
                return 0;
            }
        } else if (orientation == 0) {
            if (!(run instanceof Guideline)) {
                return 0;
            }
        } else {
            if (!(run instanceof VerticalRun)) {
                return 0;
            }
        }

        ResolutionAnchor parent_start =
                (orientation == 0 ? parent.horizontalRun : parent.verticalRun).startAnchor;
        ResolutionAnchor parent_end =
                (orientation == 0 ? parent.horizontalRun : parent.verticalRun).endAnchor;
        boolean in_forward_list = run.startAnchor.targets.contains(parent_start);
        boolean in_reverse_list = run.endAnchor.targets.contains(parent_end);
        long wrap_dimension = run.getResolvedValue();

        // Tied to both parent edges. Slack is split by the widget bias.
        if (in_forward_list && in_reverse_list) {
            long min = computeMax(run.startAnchor, 0);
            long max = computeMin(run.endAnchor, 0);

            long val1 = min - wrap_dimension;
            if (val1 >= -run.endAnchor.margin) {
                val1 += run.endAnchor.margin;
            }
            long val2 = -max - wrap_dimension - run.startAnchor.margin;
            if (val2 >= run.startAnchor.margin) {
                val2 -= run.startAnchor.margin;
            }

            float bias = run.widget.getBias(orientation);
            float value = 0;
            if (bias > 0) {
                value = (long) (val2 / bias + val1 / (1 - bias));
            }
            // Each share is rounded by +0.5f before truncation. Value 10, bias 0.3 and size 100
            // give 3 + 100 + 7 = 110.
            offset = (long) (value * bias + 0.5f) + wrap_dimension
                    + (long) (value * (1 - bias) + 0.5f);
            offset += run.startAnchor.margin;
            offset -= run.endAnchor.margin;
        } else if (in_forward_list) {
            // Only the start is tied to the parent. The result is at least the size plus the start
            // margin.
            offset = Math.max(computeMax(run.startAnchor, run.startAnchor.margin),
                    wrap_dimension + run.startAnchor.margin);
        } else if (in_reverse_list) {
            offset = Math.max(-computeMin(run.endAnchor, run.endAnchor.margin),
                    -run.endAnchor.margin + wrap_dimension);
        } else {
            // Not tied to the parent. Start margin 8, size 100 and end margin 4 give 104.
            offset = (run.startAnchor.margin + run.getResolvedValue()) - run.endAnchor.margin;
        }

        return offset;
    }
}
