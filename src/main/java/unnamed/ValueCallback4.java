/*
 * Callback that receives an SdkBridge value through its single method.
 */
package unnamed;

public interface ValueCallback4 {
    void onValue(SdkBridge bridge);
}
