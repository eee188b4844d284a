/*
 * A single-method callback that receives a TaskResult wrapping a TResult.
 */
package unnamed;

public interface ResultCallback18<TResult> {

    void onResult(TaskResult<TResult> result);
}
