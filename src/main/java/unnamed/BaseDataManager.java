/*
 * Gives data-layer callers access to login state, listener registration and message acks, all
 * delegated to the ImManager and Controller singletons. Each of the four guarded methods checks
 * isInitialized() first. If that check fails, the method logs a warning and returns a fallback
 * instead of calling through.
 */
package unnamed;

public abstract class BaseDataManager extends BaseController {

    public boolean isAuthed() {
        if (!isInitialized()) {
            ImCoreLog.warn("Data::isAuthed is not init");
            return false;
        }
        return Controller.getInstance().isLoggedIn();
    }

    public void registerDataMessageListener(ImManager.MessageListener listener) {
        if (!isInitialized()) {
            ImCoreLog.warn("Data::registerDataMessageListener is not init");
            return;
        }
        ImManager.getInstance().addMessageListener(listener);
    }

    public void registerDataChangeListener(ImManager.DataChangeListener listener) {
        if (!isInitialized()) {
            ImCoreLog.warn("Data::registerDataMessageListener is not init");
            return;
        }
        ImManager.getInstance().addDataChangeListener(listener);
    }

    public int sendDataMsgAck(DataMessage msg) {
        if (!isInitialized()) {
            ImCoreLog.warn("Data::sendDataMsgAck is not init");
            // Result code returned in place of the ack result when not initialized.
            return 10023;
        }
        return ImManager.getInstance().sendAck(msg);
    }

    protected BaseDataManager(BaseController parent) {
        super(3, parent);
    }

    /**
     * Unlike the other public methods, skips the isInitialized() check.
     */
    public boolean isConnected() {
        return ImManager.getInstance().isConnected();
    }
}
