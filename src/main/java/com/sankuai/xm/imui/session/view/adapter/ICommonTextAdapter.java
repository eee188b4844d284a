package com.sankuai.xm.imui.session.view.adapter;

import java.util.Set;

import unnamed.MessageItem2;

/**
 * Decides how links in message text are shown and which link schemas are made clickable.
 */
public interface ICommonTextAdapter {
    int getLinkColor(MessageItem2 item);

    boolean hasLinkTextUnderLine(MessageItem2 item);

    Set<String> getTextLinkSchema();
}
