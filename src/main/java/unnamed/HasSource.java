/*
 * Marks an object that exposes an SdkBridge through getSource.
 */
package unnamed;

public interface HasSource {

    SdkBridge getSource();
}
