/*
 * An empty abstract class with a type parameter T and no members.
 */
package unnamed;

public abstract class TypeToken2<T> {
}
