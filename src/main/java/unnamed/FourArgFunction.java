/*
 * Function type of four typed arguments built on Kotlin's variable-arity FunctionN, adding no
 * methods of its own.
 */
package unnamed;
import kotlin.jvm.functions.FunctionN;

public interface FourArgFunction<P1, P2, P3, P4, R> extends FunctionN<R> {
}
