/*
 * Callback interface receiving a wheel view and the position of its selected item.
 */
package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.WheelView;

public interface WheelSelectListener {
    void onItemSelected(WheelView wheelView, int position);
}
