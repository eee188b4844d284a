package com.sankuai.android.share.common.bean;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;
import com.sankuai.android.share.interfaces.ShareListener2;

/**
 * One channel's share outcome on its way back to the caller's listener.
 */
public class ShareResult {
    public ShareBaseBean shareBean;
    public ShareListener2 listener;
    public ShareListener2.ShareStatus status;
    public ShareChannels.Channel2 channel;
}
