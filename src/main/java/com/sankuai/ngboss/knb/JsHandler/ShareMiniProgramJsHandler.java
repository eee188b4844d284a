/*
 * Shares a mini-program card through the WEIXIN_FRIEDN channel on a web page's request. The
 * arguments are parsed into a MiniProgramBean and copied onto a ShareBaseBean, with a new
 * MiniProgramBaseBean attached. ShareLauncher performs the share, and its final status is mapped
 * back to the page as success or a numbered error.
 */
package com.sankuai.ngboss.knb.JsHandler;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.ShareChannels;
import com.sankuai.android.share.interfaces.ShareListener2;
import com.sankuai.android.share.util.ShareLauncher;
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2;
import com.sankuai.ngboss.share.MiniProgramBean;

public class ShareMiniProgramJsHandler extends BaseJsHandler {
    public static final String NAME = "shareMiniProgram";

    @Override
    public String getSignature() {
        return NAME;
    }

    @Override
    public void exec() {

        try {
            // Unparseable arguments, a null bean or an exception while launching the share are all
            // caught below and returned with the exception's message, which may be null.
            com.sankuai.ngboss.share.MiniProgramBean miniProgramBean = JsonUtils2.fromJson(mJsBean.args, MiniProgramBean.class);
            ShareBaseBean miniProgramBaseBean = new ShareBaseBean(miniProgramBean.title, miniProgramBean.content);
            miniProgramBaseBean.setPathAppId(miniProgramBean.miniProgramId);
            miniProgramBaseBean.setPath(miniProgramBean.path);
            miniProgramBaseBean.setImageUrl(miniProgramBean.image);
            miniProgramBaseBean.setMiniProgramType(miniProgramBean.type);
            MiniProgramBaseBean bean = new MiniProgramBaseBean();
            miniProgramBaseBean.setUrl(miniProgramBean.url);
            miniProgramBaseBean.setMiniProgramBaseBean(bean);
            // Complete gives a plain success callback; failed gives error code 1 and cancel error
            // code 2, both with empty messages; any other status sends no callback.
            ShareLauncher.share(jsHost().getContext(), ShareChannels.Channel2.WEIXIN_FRIEDN, miniProgramBaseBean, (channel, status) -> {
                if (status == ShareListener2.ShareStatus.COMPLETE) {
                    jsCallback();
                } else if (status == ShareListener2.ShareStatus.FAILED) {
                    jsCallbackError(1, "");
                } else if (status == ShareListener2.ShareStatus.CANCEL) {
                    jsCallbackError(2, "");
                }
            });
        } catch (Exception e) {
            jsCallbackErrorMsg(e.getMessage());
        }
    }
}
