/*
 * Two-argument function type layered on FunctionN, so implementers must also provide FunctionN's
 * members.
 */
package unnamed;
import kotlin.jvm.functions.FunctionN;

public interface Function22<P1, P2, R> extends FunctionN<R> {
    R invoke(P1 p1, P2 p2);
}
