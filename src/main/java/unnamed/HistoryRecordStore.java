/*
 * Keeps message ids in a lazily obtained ActionMsgMirrorDao and tracks each one by a numeric
 * status. contains records an unseen id with status 1 and the current time. remove sets status 2,
 * addAll sets status 3, and snapshot lists the status-2 ids. setTimestamp deletes stored records
 * through deleteAckedBefore.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * History record store.
 */
public final class HistoryRecordStore implements StringStore {

    private ActionMsgMirrorDao storage;

    private ActionMsgMirrorDao getStorage() {
        if (storage == null) {
            storage = ActionMsgMirrorDao.getInstance();
        }
        return storage;
    }

    /**
     * 判断指定的msgUiid是否在inbox中,如果不在则添加到inbox,并返回false
     *
     * @param msgUuid 指定ID
     * @return 是否在inbox
     */
    @Override
    public boolean contains(String msgUuid) {
        // The check also registers the id, so a second call for the same id returns true.
        if (getStorage().exists(msgUuid)) {
            return true;
        }
        ActionMsgMirrorEntity entity = new ActionMsgMirrorEntity();
        entity.setUniqueId(msgUuid);
        entity.setTimestamp(System.currentTimeMillis());
        entity.setStatus(1);
        getStorage().insert(entity);
        return false;
    }

    /**
     * 将msgUuidList中的消息状态置为3
     *
     * @param msgUuidList 数据列表
     */
    @Override
    public void addAll(List<String> msgUuidList) {
        if (msgUuidList != null && msgUuidList.size() > 0) {
            getStorage().updateStatus(msgUuidList, 3);
        }
    }

    @Override
    public int indexOf(String uuid) {
        if (StringUtils.isEmpty(uuid)) {
            return -1;
        }
        // Returns the stored status value rather than a list position. An id that
        // StringUtils.isEmpty accepts gives -1 without a lookup.
        return getStorage().getStatus(uuid);
    }

    /**
     * 获取快照
     *
     * @return 快照
     */
    @Override
    public Pair<Long, List<String>> snapshot() {
        List<String> msgUiidList = new ArrayList<String>();
        List<ActionMsgMirrorEntity> list = getStorage().listByStatus(2);
        if (list == null || list.size() == 0) {
            return new Pair<Long, List<String>>(0l, msgUiidList);
        }
        for (int i = 0; i < list.size(); i++) {
            msgUiidList.add(list.get(i).getUniqueId());
        }
        // The snapshot time is the timestamp of the last entry in the order listByStatus returns.
        // An empty result gives 0 and an empty list.
        long timestamp = list.get(list.size() - 1).getTimestamp();
        return new Pair<Long, List<String>>(timestamp, msgUiidList);
    }

    /**
     * 将msgUuid的状态置为2
     *
     * @param msgUiid 指定ID
     */
    @Override
    public void remove(String msgUiid) {
        getStorage().updateStatus(Collections.singletonList(msgUiid), 2);
    }

    /**
     * 删除小于timestamp的数据
     *
     * @param timestamp 指定时间戳
     */
    @Override
    public void setTimestamp(long timestamp) {
        getStorage().deleteAckedBefore(timestamp);
    }
}
