/*
 * Callback told when common business info changes, receiving both the current and the updated
 * lists.
 */
package unnamed;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;

import java.util.List;

public interface CommonInfoCallback {

    /**
     * 更新了common info
     */
    public void onInfosUpdated(List<CommonBusinessInfo> current, List<CommonBusinessInfo> update);
}
