/*
 * Deprecated contract for a view bound to a MessageEntity, with separate refreshes for status,
 * avatar and extra data.
 */
package com.sankuai.xm.imui.common.view.message;

import com.sankuai.xm.imui.session.entity.MessageEntity;

@Deprecated
public interface IMsgSideView {
    void setMessage(MessageEntity message);
    void updateStatus(MessageEntity message);
    void updateAvatar(MessageEntity message);
    void updateExtra(MessageEntity message);
}
