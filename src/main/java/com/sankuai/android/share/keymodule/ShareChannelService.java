package com.sankuai.android.share.keymodule;

import android.content.Context;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;
import com.sankuai.android.share.interfaces.ShareListener2;

/**
 * One share channel's service, made by ShareChannelFactory and run by ShareLinkUtils.performShare.
 */
public interface ShareChannelService {

    void share(Context context, ShareChannels.Channel2 channel, ShareBaseBean bean, ShareListener2 listener);
}
