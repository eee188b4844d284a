/*
 * Callback with two outcomes: a result with a location and address, or a cancel.
 */
package unnamed;

public interface StatusListener {

    void onResult(LocationListener3 location, String address);

    void onCancel();
}
