package unnamed;

import android.content.Context;

import com.meituan.msi.blelib.bluetooth.BLECharacteristicValueChangeEvent;
import com.meituan.msi.module.ApiModule;

/**
 * Sends a characteristic's new value to the page as "onBLECharacteristicValueChange".
 */
public class CharacteristicChangeEvent implements ApiModule {

    private EventDispatcher5 bridge;
    private boolean initialized;

    public void publish(BLECharacteristicValueChangeEvent event) {
        // Values arriving before initialize() or after release() are dropped.
        if (!initialized) {
            return;
        }
        bridge.publishData("onBLECharacteristicValueChange", event);
    }

    @Override
    public void initialize(Context context, EventDispatcher5 bridge) {
        this.bridge = bridge;
        initialized = true;
    }

    @Override
    public void setContainer(MsiApiContext msiApiContext) {
    }

    @Override
    public void release(Context context) {
        initialized = false;
    }
}
