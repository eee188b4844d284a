/*
 * Wheel item type that can also report its current content as text.
 */
package unnamed;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;

public interface ContentSource extends WheelItem {

    /**
     * 获取当前内容
     */
    String getContent();

}
