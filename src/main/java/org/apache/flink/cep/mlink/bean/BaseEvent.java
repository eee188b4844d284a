/*
 * Plain data holder for one stream event: a kind flag (normal or time-only), an identity value and
 * an elapsed-time duration.
 */
package org.apache.flink.cep.mlink.bean;

import unnamed.Version2;

/**
 * 基本事件结构
 **/
public class BaseEvent {

    public enum EventType {
        Normal,       // 正常事件，需要处理的事件
        Time          // 仅表示时间
    }


    /**
     * - 事件类型
     */
    public EventType eventType;


    /**
     * - 事件唯一标识
     */
    public Version2 eventIdentity;

    /**
     * - 事件的流逝时间
     */
    public long timeEventDelayDuration;


}
