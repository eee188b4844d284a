/*
 * Abstract listener: subclasses must handle a BleException and receive progress values.
 */
package unnamed;

public abstract class AbstractEventListener extends BaseEventSource {

    public abstract void handleEvent(BleException exception);

    public abstract void setProgress(int progress);
}
