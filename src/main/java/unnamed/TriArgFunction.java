/*
 * Function of three arguments, each with its own type, returning R.
 */
package unnamed;

public interface TriArgFunction<P1, P2, P3, R> {
    R apply (P1 p1, P2 p2, P3 p3);
}
