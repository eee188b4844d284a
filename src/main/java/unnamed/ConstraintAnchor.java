/*
 * Links one side, center or baseline of a widget (its owner) to an anchor on another widget, and
 * keeps both ends in sync. connect stores the target and adds this anchor to the target's
 * dependents set, while reset removes it again, so the set always lists the anchors that point
 * here. isConnectionValid decides which anchor types may be linked unless a connection is forced.
 * Margins depend on visibility 8 on either side. Solver state, meaning the resolved offset and
 * resolution node, is kept apart from the connection and cleared separately by
 * resetSolverVariables.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class ConstraintAnchor {
    public final ConstraintContext owner;
    public final Type2 type;
    /**
     * Anchors whose target is this one; null rather than empty when none remain.
     */
    private HashSet<ConstraintAnchor> dependents;
    private boolean resolved;
    public ConstraintAnchor target;
    public int margin;
    /**
     * -1 means no gone margin is set, so getMargin falls back to margin.
     */
    int goneMargin;
    /**
     * Only meaningful while resolved is true; getResolvedOffset hides it otherwise.
     */
    private int resolvedOffset;
    SolverVariable resolutionNode;

    public enum Type2 {
        NONE,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        BASELINE,
        CENTER,
        CENTER_X,
        CENTER_Y;
    }

    public ConstraintAnchor(ConstraintContext owner, Type2 type) {
        this.dependents = null;
        this.margin = 0;
        this.goneMargin = -1;
        this.owner = owner;
        this.type = type;
    }

    public HashSet<ConstraintAnchor> getDependents() {
        return this.dependents;
    }

    public ConstraintContext getOwner() {
        return this.owner;
    }

    public SolverVariable getResolutionNode() {
        return this.resolutionNode;
    }

    public ConstraintAnchor getTarget() {
        return this.target;
    }

    public Type2 getType() {
        return this.type;
    }

    public boolean isConnected() {
        return this.target != null;
    }

    public boolean isResolved() {
        return this.resolved;
    }

    public boolean connect(ConstraintAnchor to, int margin, int goneMargin, boolean force) {
        // Connecting to null acts as a disconnect and always reports success.
        if (to == null) {
            reset();
            return true;
        } else if (!force && !isConnectionValid(to)) {
            return false;
        } else {
            this.target = to;
            if (this.target.dependents == null) {
                // The target's set is created lazily on the first anchor that points at it.
                this.target.dependents = new HashSet();
            }
            HashSet hashSet = this.target.dependents;
            if (hashSet != null) {
                hashSet.add(this);
            }
            // Negative margins are clamped, so connect(t, -5, ...) stores 0.
            if (margin > 0) {
                this.margin = margin;
            } else {
                this.margin = 0;
            }
            this.goneMargin = goneMargin;
            return true;
        }
    }

    public boolean isConnectionValid(ConstraintAnchor constraintAnchor) {
        boolean matches = true;
        boolean centerMatches = false;
        if (constraintAnchor == null) {
            return false;
        }
        Type2 aType = constraintAnchor.getType();
        boolean valid;
        // Same-type links are allowed, but baseline-to-baseline needs both owners to report a
        // baseline.
        if (aType == this.type) {
            if (this.type == Type2.BASELINE) {
                if (constraintAnchor.getOwner().hasBaseline() && getOwner().hasBaseline()) {
                    valid = true;
                    return valid;
                }
                valid = false;
                return valid;
            }
            valid = true;
            return valid;
        }
        switch (this.type) {
            case CENTER:
                // A center anchor accepts any other type except baseline and the two axis centers.
                if (!(aType == Type2.BASELINE || aType == Type2.CENTER_X || aType == Type2.CENTER_Y)) {
                    valid = true;
                    break;
                } else {
                    valid = false;
                    break;
                }
            case LEFT:
            case RIGHT:
                if (!(aType == Type2.LEFT || aType == Type2.RIGHT)) {
                    matches = false;
                }
                // A guideline also accepts its horizontal center
                if (constraintAnchor.getOwner() instanceof Guideline2) {
                    if (!matches) {
                        if (aType == Type2.CENTER_X) {
                            centerMatches = true;
                        }
                        matches = centerMatches;
                    }
                    valid = matches;
                    break;
                }
                valid = matches;
                break;
            case TOP:
            case BOTTOM:
                if (!(aType == Type2.TOP || aType == Type2.BOTTOM)) {
                    matches = false;
                }
                // A guideline also accepts its vertical center
                if (constraintAnchor.getOwner() instanceof Guideline2) {
                    if (!matches) {
                        if (aType == Type2.CENTER_Y) {
                            centerMatches = true;
                        }
                        matches = centerMatches;
                    }
                    valid = matches;
                    break;
                }
                valid = matches;
                break;
            case BASELINE:
            case CENTER_X:
            case CENTER_Y:
            // Axis centers, baseline and NONE cannot start a link to a different type.
            case NONE:
                valid = false;
                return valid;
            default:
                throw new AssertionError(this.type.name());
        }
        return valid;
    }

    public void reset() {
        if (this.target != null) {
            // Unregisters this anchor from the old target before dropping the link, and removes
            // the target's set once it is empty.
            HashSet hashSet = this.target.dependents;
            if (hashSet != null) {
                hashSet.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        // Also forgets this anchor's own dependents, though those anchors still name this one as
        // their target.
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = -1;
        this.resolved = false;
        this.resolvedOffset = 0;
    }

    /**
     * Clears only the solved result and leaves the connection and margins alone.
     */
    public void resetSolverVariables() {
        this.resolved = false;
        this.resolvedOffset = 0;
    }

    public void createResolutionNode(DrawContext2 drawContext) {
        // Created lazily and reused after that, so repeated solves reset one node rather than
        // allocating new ones.
        if (this.resolutionNode == null) {
            this.resolutionNode = new SolverVariable(SolverVariable.Type.UNRESTRICTED, null);
        } else {
            this.resolutionNode.reset();
        }
    }

    public void setResolvedOffset(int offset) {
        this.resolvedOffset = offset;
        this.resolved = true;
    }

    public int getResolvedOffset() {
        return this.resolved ? this.resolvedOffset : 0;
    }

    public int getMargin() {
        // An anchor whose own widget is gone contributes no margin.
        if (this.owner.getVisibility() == 8) {
            return 0;
        }
        // Use the gone margin when the target's owner is gone (visibility 8)
        return (this.goneMargin <= -1 || this.target == null || this.target.owner.getVisibility() != 8) ? this.margin : this.goneMargin;
    }

    public void setGoneMargin(int goneMargin) {
        // Ignored when there is no target, because connect and reset overwrite the gone margin
        // anyway.
        if (isConnected()) {
            this.goneMargin = goneMargin;
        }
    }

    public boolean connectWithMargin(ConstraintAnchor target, int margin) {
        // Not forced and with no gone margin, so invalid pairs are rejected and false is returned.
        return connect(target, margin, -1, false);
    }

    public void addToSolver(int type, ArrayList<WidgetGroup> list, WidgetGroup variable) {
        // Hands every widget that depends on this anchor to the chain solver; HashSet order makes
        // the visiting order unspecified.
        if (this.dependents != null) {
            Iterator it = this.dependents.iterator();
            while (it.hasNext()) {
                ConstraintAnchor anchor = (ConstraintAnchor) it.next();
                ConstraintChainSolver.resolveChainWidget(anchor.owner, type, list, variable);
            }
        }
    }

    public final ConstraintAnchor getSideAnchor() {
        // Returns the opposite edge on the same widget, so LEFT maps to the owner's right anchor
        // and TOP to its bottom; non-edge types have none.
        switch (this.type) {
            case CENTER:
            case BASELINE:
            case CENTER_X:
            case CENTER_Y:
            case NONE:
                return null;
            case LEFT:
                return this.owner.rightAnchor;
            case RIGHT:
                return this.owner.leftAnchor;
            case TOP:
                return this.owner.bottomAnchor;
            case BOTTOM:
                return this.owner.topAnchor;
            default:
                throw new AssertionError(this.type.name());
        }
    }

    @Override
    public String toString() {
        return this.owner.getDebugName() + ":" + this.type.toString();
    }

    public boolean isConnectedToDependent() {
        // True when some dependent widget is also constrained on its opposite edge, so it is held
        // from both sides.
        if (this.dependents == null) {
            return false;
        }
        Iterator it = this.dependents.iterator();
        while (it.hasNext()) {
            ConstraintAnchor side = ((ConstraintAnchor) it.next()).getSideAnchor();
            if (side != null && side.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public boolean hasDependents() {
        return this.dependents != null && this.dependents.size() > 0;
    }
}
