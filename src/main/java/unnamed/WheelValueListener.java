/*
 * Single-method callback that receives an RMSWheelView and an int.
 */
package unnamed;

import com.sankuai.ng.ui.wheel.RMSWheelView;

public interface WheelValueListener {

    void onValueSelected(RMSWheelView rmsWheelView, int i);
}
