/*
 * Destroyable listener that is told about text messages when they are received and when they are
 * dismissed.
 */
package unnamed;

public interface TextEventListener extends Destroyable {
    void onReceive(String message);

    void onDismiss(String message);
}
