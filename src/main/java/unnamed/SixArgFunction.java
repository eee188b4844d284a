/*
 * Marker type for six-parameter functions on Kotlin's FunctionN; adds no methods.
 */
package unnamed;
import kotlin.jvm.functions.FunctionN;

public interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> extends FunctionN<R> {

}
