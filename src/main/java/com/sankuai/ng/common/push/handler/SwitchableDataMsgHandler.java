/*
 * Data handler whose messages MsgDispatcher drops, unacked, while isEnabled is false.
 */
package com.sankuai.ng.common.push.handler;

public interface SwitchableDataMsgHandler extends DataMsgHandler {
    boolean isEnabled();
}
