/*
 * An abstract controller that forwards every public operation to the singleton returned by
 * Controller.getInstance() and reports that same instance as its only child through
 * getControllers. It holds no state of its own, so each query reads the singleton at call time and
 * two instances of this class see the same values. The constructor passes 2 and the given
 * controller on to BaseController. Its onMessage and ControllerListener callbacks have empty
 * bodies, so events reach a subclass only where it overrides them.
 */
package unnamed;

import java.util.List;
import com.sankuai.ng.component.devicesdk.callback.ValueCallback2;

public abstract class BaseDelegatingController extends BaseController implements ControllerListener {

    protected BaseDelegatingController(BaseController controller) {
        super(2, controller);
    }

    @Override
    protected List<BaseController> getControllers() {
        // Builds a new one-element list that holds only the singleton, fetched fresh on each call.
        return CollectionUtils4.ofList(Controller.getInstance());
    }

    public long queryLong(long gValContext) {
        return Controller.getInstance().queryLong(gValContext);
    }

    public boolean isConnected() {
        return Controller.getInstance().isConnected();
    }

    public void disconnect() {
        Controller.getInstance().disconnect();
    }

    public void sendToPeer(long target, String data) {
        Controller.getInstance().sendToPeer(target, data);
    }

    public void updateEntry(String key, String value) {
        Controller.getInstance().updateEntry(key, value);
    }

    public void reset() {
        Controller.getInstance().reset();
    }

    public EnvType getSession() {
        return Controller.getInstance().getSession();
    }

    public boolean isBusy() {
        return Controller.getInstance().isBusy();
    }

    public boolean isClosed() {
        return Controller.getInstance().isClosed();
    }

    public boolean isReady() {
        return Controller.getInstance().isReady();
    }

    public boolean isEnabled() {
        return Controller.getInstance().isEnabled();
    }

    /**
     * Returns true whatever happened inside the singleton's cancel, because that call's outcome is
     * never read.
     */
    public boolean cancel() {
        Controller.getInstance().cancel();
        return true;
    }

    public void stop() {
        Controller.getInstance().stop();
    }

    public void clear() {
        Controller.getInstance().clear();
    }

    public void write(short command, byte[] data) {
        Controller.getInstance().write(command, data);
    }

    public int readCount(boolean flag) {
        return Controller.getInstance().readCount(flag);
    }

    public void setSession(EnvType session) {
        Controller.getInstance().setSession(session);
    }

    public int checkStatus(boolean flag) {
        return Controller.getInstance().checkStatus(flag);
    }

    @Deprecated
    public void setTimeout(long timeout) {
        Controller.getInstance().setTimeout(timeout);
    }

    /**
     * Empty body: incoming messages are dropped unless a subclass overrides this.
     */
    @Override
    public void onMessage(Message3 msg) {

    }

    public interface PairCallback {

        void onPair(String first, String second);
    }

    public interface ValueCallback2 {

        void onValue(String value);
    }

    /**
     * This and the four callbacks below have empty bodies, so the class compiles as a listener
     * without reacting to anything.
     */
    @Override
    public void onConnectionChanged(boolean connected) {

    }

    @Override
    public void onError(int errorCode) {

    }

    @Override
    public void onProgress(long value, int code) {

    }

    @Override
    public void onReceive(int type, byte[] data) {

    }

    @Override
    public void onStateChanged(int state) {

    }
}
