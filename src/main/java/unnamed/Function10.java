/*
 * Ten-argument function type returning R, carried as Kotlin's variable-arity FunctionN with no
 * members of its own.
 */
package unnamed;
import kotlin.jvm.functions.FunctionN;

public interface Function10<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, R> extends FunctionN<R> {
}
