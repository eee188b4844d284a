/*
 * Each listener callback here has an empty body, so calls through this object have no effect.
 */
package unnamed;

public class NullEventListener implements ControllerListener {
    @Override
    public void onDataChunk(int id, byte[] chunk) {

    }

    @Override
    public void onBlockEnd(long time, int color) {

    }

    @Override
    public void onFlagChanged(boolean play) {

    }

    @Override
    public void onFormatChange(Message3 format) {

    }

    @Override
    public void onStateChange(int state) {

    }

    @Override
    public void onError(int code) {

    }
}
