package com.sankuai.ng.common.push.db;

import com.sankuai.ng.common.push.utils.Pair2;

import java.util.List;

/**
 * Persistent record of message uniqueIds, used to check whether an id has been stored already.
 */
public interface ActionMsgStore {

    /**
     * 读取有效的消息记录
     * @return 第一个是最大的时间戳，第二个是所有的uniqueId
     */
    public Pair2<Long, List<String>> getCacheMap();

    /**
     * 删除指定时间戳之前的过期记录
     * @param timestamp
     */
    public void removeExpired(long timestamp);

    /**
     * 保存所有
     * @param ids
     */
    public void saveAll(List<String> ids);

    /**
     * 检索是否存在
     * @param id
     * @return
     */
    public boolean exists(String id);

    /**
     * 读取状态
     * @param id
     * @return
     */
    int getStatus(String id);

    /**
     * 删除
     * @param uniqueId
     */
    void remove(String uniqueId);
}
