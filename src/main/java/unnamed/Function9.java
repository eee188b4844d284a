package unnamed;
import kotlin.jvm.functions.FunctionN;

/**
 * Nine-type-parameter function type; adds nothing to FunctionN.
 */
public interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, R> extends FunctionN<R> {

}
