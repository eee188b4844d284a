/*
 * Lets a type return a copy of itself, typed through Self.
 */
package unnamed;

public interface Copyable<Self> {
    Self copy();
}
