/*
 * Declares a no-argument function returning R, extending hm4.
 */
package unnamed;

public interface Function0<R> extends hm4<R> {
    R invoke();
}
