/*
 * Combines HasContext and Channel3<E> into one type without adding members.
 */
package unnamed;

public interface EventQueue<E> extends HasContext, Channel3<E> {
}
