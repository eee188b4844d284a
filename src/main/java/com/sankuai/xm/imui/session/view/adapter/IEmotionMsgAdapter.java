package com.sankuai.xm.imui.session.view.adapter;

import unnamed.OrderBillingRequest;

/**
 * Draws emotion (sticker) messages.
 */
public interface IEmotionMsgAdapter extends IExtraAdapter<OrderBillingRequest> {
}
