/*
 * Kotlin FunctionN subtype declaring seven parameter type variables and result type R; it adds no
 * methods.
 */
package unnamed;
import kotlin.jvm.functions.FunctionN;

public interface Function8<P1, P2, P3, P4, P5, P6, P7, R> extends FunctionN<R> {

}
