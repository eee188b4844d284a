/*
 * Combines three callback interfaces over one data type into a single interface.
 */
package unnamed;

public interface CompositeAnimatable<D> extends ResultCallback33<D>, DataObserver<D>, ResultCallback36<D> {
}
