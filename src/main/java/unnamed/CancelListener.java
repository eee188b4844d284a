/*
 * Single-callback listener whose onCancel is invoked when a cancellation is reported.
 */
package unnamed;

public interface CancelListener {
    void onCancel();
}
