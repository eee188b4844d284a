/*
 * Holds an edge as an immutable pair of a target NodeId and a Version2 dewey number. equals and
 * hashCode both use the two fields, so equal edges hash alike and can serve as set or map keys.
 * equals also demands the exact same class, so a subclass instance never equals a plain edge.
 */
package unnamed;

import java.util.Objects;

public class SharedBufferEdge {
    private final NodeId target;
    private final Version2 deweyNumber;

    public SharedBufferEdge(NodeId target, Version2 deweyNumber) {
        this.target = target;
        this.deweyNumber = deweyNumber;
    }

    Version2 getDeweyNumber() {
        return deweyNumber;
    }

    NodeId getTarget() {
        return target;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        SharedBufferEdge edge = (SharedBufferEdge) o;
        return Objects.equals(target, edge.target) &&
                Objects.equals(deweyNumber, edge.deweyNumber);
    }

    @Override
    public int hashCode() {
        return Objects.hash(target, deweyNumber);
    }

    @Override
    public String toString() {
        return "SharedBufferEdge{" +
                "target=" + target +
                ", deweyNumber=" + deweyNumber +
                '}';
    }
}
