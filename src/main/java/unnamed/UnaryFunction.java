package unnamed;
import kotlin.jvm.functions.FunctionN;

/**
 * One-argument function type whose invoke maps P1 to R.
 */
public interface UnaryFunction<P1, R> extends FunctionN<R> {

    R invoke(P1 p1);

}
