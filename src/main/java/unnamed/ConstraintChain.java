/*
 * Walks a chain of widgets along one orientation, starting at the given widget, and records
 * summary data about it. The walk follows each widget's end anchor to the next widget for as long
 * as that widget links back. build runs the walk once. Afterwards the fields hold the first and
 * last visible widgets, the chain end and head, the match-constraint widgets, counts, size sums
 * and weight flags. The walk also rewrites every walked widget's nextChainWidgets and
 * nextMatchWidgets slots for this orientation.
 */
package unnamed;

import java.util.ArrayList;

public class ConstraintChain
{
	protected ConstraintContext firstWidget;
	protected ConstraintContext lastWidget;

	protected ConstraintContext headWidget;
	protected ConstraintContext chainEnd;


	protected ConstraintContext widget;
	private int orientation;
	private boolean wrapped;
	protected ConstraintContext firstMatch;
	protected ConstraintContext lastMatch;
	protected ArrayList<ConstraintContext> matchWidgets;
	protected int currentIndex;
	protected int matchCount;
	int visibleCount;
	int sizeSum;
	int totalSize;
	boolean allSimple;
	protected float totalWeight = 0;
	protected boolean hasNegativeWeight;
	protected boolean hasPositiveWeight;
	protected boolean hasMixedWeights;  // both positive and negative
	protected boolean hasDimensionRatio;

	private boolean built;

	public ConstraintChain(ConstraintContext widget,
						   int orientation,
						   boolean wrapped)
	{
		this.widget = widget;
		this.orientation = orientation;
		this.wrapped = wrapped;
	}

	private void computeChain() {
		// Anchors come in pairs per orientation, so offset is the start-side anchor and offset + 1
		// the end-side one. Orientation 1 uses indices 2 and 3.
		int offset = orientation * 2;
		ConstraintContext first = widget;
		ConstraintContext previous = first;
		ConstraintContext widget = first;
		ConstraintContext next = null;
		boolean done = false;
        allSimple = true;

		while (!done) {
			currentIndex++;
			// Both links are cleared first so that no stale link survives. The chain link is set
			// again only on a widget that has a successor, so the last widget keeps null.
			widget.nextChainWidgets[orientation] = null;
			widget.nextMatchWidgets[orientation] = null;
			next = null;
			// 8 = gone
			if (widget.getVisibility() != 8) {
				visibleCount++;

				if (widget.getDimensionBehaviour(orientation) != ConstraintContext.b.MATCH_CONSTRAINT) {
					// Widgets of fixed size add their length here, while match-constraint widgets
					// add only their margins below.
					sizeSum += widget.getLength(orientation);
				}

				sizeSum += widget.anchors[offset].getMargin()
								 + widget.anchors[offset + 1].getMargin();
                // totalSize counts only margins. Unlike sizeSum, it keeps the outer margins of the
                // first and last visible widgets.
                totalSize += widget.anchors[offset].getMargin() + widget.anchors[offset + 1].getMargin();

                if (firstWidget == null) {
					firstWidget = widget;
				}
				lastWidget = widget;

				if (widget.dimensionBehaviours[orientation] == ConstraintContext.b.MATCH_CONSTRAINT) {
					// Only default modes 0, 2 and 3 count in matchCount and join the
					// nextMatchWidgets list. Mode 2 is left out of matchWidgets and the
					// weight-sign flags by isSpreadable.
					if (widget.matchConstraintDefaults[orientation] == 0
							|| widget.matchConstraintDefaults[orientation] == 3
							|| widget.matchConstraintDefaults[orientation] == 2) {
						matchCount++;
						// Only positive weights add to totalWeight, but a zero or negative weight
						// still sets a sign flag when the widget is spreadable.
						if (widget.weights[orientation] > 0) {
							totalWeight += widget.weights[orientation];
						}
						if (isSpreadable(widget, orientation)) {
							if (widget.weights[orientation] < 0) {
								hasNegativeWeight = true;
							} else {
								hasPositiveWeight = true;
							}
							if (matchWidgets == null) {
								matchWidgets = new ArrayList<ConstraintContext>();
							}
							matchWidgets.add(widget);
						}
						if (firstMatch == null) {
							firstMatch = widget;
						}
						if (lastMatch != null) {
							lastMatch.nextMatchWidgets[orientation] = widget;
						}
						lastMatch = widget;
					}
					// allSimple stays true only if every match-constraint widget has a default of
					// 0 and no min or max in this orientation, and no dimension ratio.
					if (orientation == 0) {
						if (widget.matchConstraintDefaultWidth != 0) {
							allSimple = false;
						} else if (widget.matchConstraintMinWidth != 0 ||
								widget.matchConstraintMaxWidth != 0) {
							allSimple = false;
						}
					} else {
						if (widget.matchConstraintDefaultHeight != 0) {
							allSimple = false;
						} else if (widget.matchConstraintMinHeight != 0 ||
								widget.matchConstraintMaxHeight != 0) {
							allSimple = false;
						}
					}
					if (widget.dimensionRatio != 0) {
						allSimple = false;
						hasDimensionRatio = true;
					}
				}
			}
			// On the first pass previous and widget are the same object, so no self link is
			// written.
			if (previous != widget) {
				previous.nextChainWidgets[orientation] = widget;
			}

			WidgetAnchor target = widget.anchors[offset + 1].target;
			if (target != null) {
				next = target.owner;
				// only follow the link if the next widget points back to this one
				if (next.anchors[offset].target == null
						|| next.anchors[offset].target.owner != widget) {
					next = null;
				}
			}

			// Without a valid successor, next is set to the current widget. After the assignment
			// below, widget then names the last widget walked, which becomes chainEnd.
			if (next == null) {
				next = widget;
				done = true;
			}
			previous = widget;
			widget = next;
		}

		// final cleanups
		if (firstWidget != null) {
			// Example: two visible fixed widgets of length 100 and 50, each with margins 8 and 8,
			// give sizeSum 150 + 32 − 8 − 8 = 166 and totalSize 32.
			sizeSum -= firstWidget.anchors[offset].getMargin();
		}
		if (lastWidget != null) {
			sizeSum -= lastWidget.anchors[offset + 1].getMargin();
		}
		chainEnd = widget;
		// The head is the chain end only for orientation 0 with wrapped set. In every other case
		// it is the starting widget.
		if (this.orientation == 0 && this.wrapped) {
			headWidget = chainEnd;
		} else {
			headWidget = this.widget;
		}

		hasMixedWeights = hasPositiveWeight && hasNegativeWeight;

	}

	/**
	 * The walk runs only on the first call, because the counters and sums add up in place and a
	 * second walk would double them.
	 */
	public void build() {
		if (!built) {
			computeChain();
		}
		built = true;
	}


	/**
	 * Mode 2 is excluded here, so such a widget counts in matchCount but never enters matchWidgets
	 * or sets a weight-sign flag.
	 */
	private static boolean isSpreadable(ConstraintContext widget,
										int orientation) {
		// only spread if it is specifically set to MATCH_CONSTRAINT
		return widget.getVisibility() != 8 &&
				widget.dimensionBehaviours[orientation] == ConstraintContext.b.MATCH_CONSTRAINT &&
				(widget.matchConstraintDefaults[orientation] == 0
				 || widget.matchConstraintDefaults[orientation] == 3);

	}
}
