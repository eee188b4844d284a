/*
 * Member-less marker interface, parameterised by the value type a formatter accepts.
 */
package unnamed;

public interface Formatter2<T> {
}
