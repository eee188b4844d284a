/*
 * Declares group operations for a session: updating members, reading and saving the group
 * announcement, and adding or removing listeners keyed by a short event type, with results
 * returned through Callback.
 */
package unnamed;

import com.sankuai.xm.base.callback.Callback;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.controller.group.bean.GroupAnnouncement;

import java.util.List;

public interface GroupAnnouncementService {

    void updateGroupMembers(SessionId sessionId, long requestId, List<String> memberUids, boolean isKickout, Callback<Boolean> callback);

    void getGroupAnnouncement(SessionId sessionId, boolean isForceServer, Callback<GroupAnnouncement> callback);

    /**
     * 添加事件监听
     */
    void addEventListener(short eventType, EventListener listener);

    /**
     * 取消事件监听
     */
    void removeEventListener(short eventType, EventListener listener);

    void saveGroupAnnouncement(SessionId sessionId, GroupAnnouncement data);
}
