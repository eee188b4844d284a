/*
 * Callback with one method for each outcome, confirm or cancel.
 */
package unnamed;

public interface ConfirmListener {
    void onConfirm();
    void onCancel();

}
