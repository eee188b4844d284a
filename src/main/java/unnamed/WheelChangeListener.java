/*
 * Callback receiving a wheel view together with its old and new values.
 */
package unnamed;

import com.sankuai.ng.ui.wheel.RMSWheelView;

public interface WheelChangeListener<T> {
    void onChanged(RMSWheelView wheelView, T oldValue, T newValue);
}
