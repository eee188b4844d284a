/*
 * Function type with eleven parameters, called through FunctionN's single invoke method.
 */
package unnamed;
import kotlin.jvm.functions.FunctionN;

public interface Function11<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> extends FunctionN<R> {

}
