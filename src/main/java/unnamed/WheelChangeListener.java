package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

/**
 * Receives the wheel plus its old and new value on each change.
 */
public interface WheelChangeListener<T> {
    void onChanged(WheelView wheelView, T oldValue, T newValue);
}
