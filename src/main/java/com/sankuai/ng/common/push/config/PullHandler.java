package com.sankuai.ng.common.push.config;

import com.sankuai.ng.common.push.pull.AckCallback;
import com.sankuai.ng.common.push.pull.PullCallback;

import java.util.List;

/**
 * pullMessages answers a push notice. pullMessagesByTags pulls with extra tags and reports through
 * an ack callback.
 */
public interface PullHandler {

    /**
     *
     * @param count 推送通知中的count
     * @param callback 消息回调
     */
    void pullMessages(Long count, PullCallback callback);

    /**
     *
     * @param tags 拉取时顺便带上给定的tag
     * @param callback ack回调
     */
    void pullMessagesByTags(List<String> tags, AckCallback callback);

}
