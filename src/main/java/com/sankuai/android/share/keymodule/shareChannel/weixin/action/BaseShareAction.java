/*
 * Abstract ShareChannels base that holds a public Context for share actions.
 */
package com.sankuai.android.share.keymodule.shareChannel.weixin.action;

import android.content.Context;

import com.sankuai.android.share.interfaces.ShareChannels;

public abstract class BaseShareAction implements ShareChannels {

    public Context context;
}
