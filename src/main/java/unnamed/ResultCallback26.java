/*
 * Receives a single result of type R through onResult.
 */
package unnamed;

public interface ResultCallback26<R> {

    public void onResult(R result);
}
