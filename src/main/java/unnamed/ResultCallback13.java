package unnamed;

/**
 * @param <TResult> the result type
 */
public interface ResultCallback13<TResult> {

}
