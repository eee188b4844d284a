// Stand-in for the IM UI kit's message-frame adapter (the IM UI kit is not in this build).
package com.sankuai.xm.imui.session.view.adapter;

/**
 * Decides the frame around every message (avatar, nickname, bubble).
 */
public interface ICommonAdapter {
}
