package unnamed;

import com.sankuai.ng.business.common.monitor.bean.base.AbstractRmsInfo;
import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;

import java.util.List;

/**
 * One monitor report: the base info of the device and app, whether it was collected offline,
 * and the business events it carries (ReportEventSerialized writes it as JSON).
 */
public class ReportEvent {

    private final AbstractRmsInfo baseInfo;
    private final boolean offline;
    private final List<CommonBusinessInfo> events;

    public ReportEvent(AbstractRmsInfo baseInfo, boolean offline, List<CommonBusinessInfo> events) {
        this.baseInfo = baseInfo;
        this.offline = offline;
        this.events = events;
    }

    public AbstractRmsInfo getBaseInfo() {
        return baseInfo;
    }

    public boolean isOffline() {
        return offline;
    }

    public List<CommonBusinessInfo> getEvents() {
        return events;
    }
}
