/*
 * Maps a share channel to a new service instance that carries out the share. Both WeChat channels
 * get the same service class, and so do QQ and QZONE. ShareLinkUtils.performShare still passes the
 * channel type to service.share, which is what tells those pairs apart there. Every call builds a
 * fresh instance; nothing is cached.
 */
package com.sankuai.android.share.keymodule;

import android.content.Context;

import com.sankuai.android.share.interfaces.ShareChannels;
import com.sankuai.android.share.keymodule.shareChannel.password.PasswordShareService;
import com.sankuai.android.share.keymodule.shareChannel.poster.PosterShareChannel;
import com.sankuai.android.share.keymodule.shareChannel.qq.QQShareService;
import com.sankuai.android.share.keymodule.shareChannel.service.CopyShareChannel;
import com.sankuai.android.share.keymodule.shareChannel.service.MoreShareService;
import com.sankuai.android.share.keymodule.shareChannel.service.SmsShareChannel;
import com.sankuai.android.share.keymodule.shareChannel.weixin.WeixinShareService;

public class ShareChannelFactory {

    public static ShareChannelService createChannel(Context context,ShareChannels.Channel2 key) {
        ShareChannelService base=null;
        // Switching on a null key throws NullPointerException before any case is tried.
        switch (key){

            case WEIXIN_FRIEDN:
                base=new WeixinShareService();
                break;
            case WEIXIN_CIRCLE:
                base=new WeixinShareService();
                break;
            case QQ:
                base=new QQShareService();
                break;
            case QZONE:
                base=new QQShareService();
                break;

            case MORE_SHARE:
                base=new MoreShareService();
                break;
            case SMS:
                base=new SmsShareChannel();
                break;
            case COPY:
                base=new CopyShareChannel();
                break;
            case PASSWORD:
                base=new PasswordShareService();
                break;
            case POSTER:
                base=new PosterShareChannel();
                break;

        }

        // Channels without a case here, such as SINA_WEIBO, leave base null and end in an
        // unchecked exception that names the key.
        if(base==null){
            throw  new RuntimeException("base is null, Can not find the channel according to the channelType. Is the channelType exist ? 【channelTye = "+key+"】");
        }

        return base;
    }
}
