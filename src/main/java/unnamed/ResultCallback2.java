/*
 * Callback pair that receives a CheckState on success or on failure.
 */
package unnamed;

public interface ResultCallback2 {

    void onSuccess(CheckState checkState);

    void onFailure(CheckState checkState);
}
