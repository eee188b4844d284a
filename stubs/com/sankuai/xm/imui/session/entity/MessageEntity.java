// Stand-in for the IM UI kit's message list item (the IM UI kit is not in this build).
package com.sankuai.xm.imui.session.entity;

import com.sankuai.xm.im.message.bean.IMMessage;

/**
 * One message as shown in a session, with its display style.
 */
public class MessageEntity<T extends IMMessage> {
    private final T rawMsg;
    private int style;

    public MessageEntity(T rawMsg) {
        this.rawMsg = rawMsg;
    }

    /** The message shown. */
    public T getRawMsg() {
        return rawMsg;
    }

    /** The display style the common adapter chose for the message. */
    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
