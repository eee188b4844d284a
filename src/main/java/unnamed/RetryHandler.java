/*
 * Two hooks decide on a retry: one after a result, one after an exception.
 */
package unnamed;

public interface RetryHandler<Param, Result> {

    boolean shouldRetryOnResult(Result result, Param parameter, Target2<Result> callback,
                                boolean hasReceivedResult, boolean hasRetried);

    boolean shouldRetryOnError(Exception error, Param parameter, Target2<Result> callback,
                               boolean hasRetried);

}
