package com.sankuai.ngboss.knb.JsHandler;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.sankuai.android.share.bean.MiniProgramBaseBean;
import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.c;
import com.sankuai.android.share.util.i;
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
            com.sankuai.ngboss.share.MiniProgramBean miniProgramBean = JsonUtils2.fromJson(mJsBean.args, MiniProgramBean.class);
            ShareBaseBean miniProgramBaseBean = new ShareBaseBean(miniProgramBean.title, miniProgramBean.content);
            miniProgramBaseBean.j(miniProgramBean.miniProgramId);
            miniProgramBaseBean.i(miniProgramBean.path);
            miniProgramBaseBean.b(miniProgramBean.image);
            miniProgramBaseBean.b(miniProgramBean.type);
            MiniProgramBaseBean bean = new MiniProgramBaseBean();
            miniProgramBaseBean.a(miniProgramBean.url);
            miniProgramBaseBean.a(bean);
            i.a(jsHost().getContext(), com.sankuai.android.share.interfaces.b.a.WEIXIN_FRIEDN, miniProgramBaseBean, (channel, status) -> {
                if (status == c.a.COMPLETE) {
                    jsCallback();
                } else if (status == c.a.FAILED) {
                    jsCallbackError(1, "");
                } else if (status == c.a.CANCEL) {
                    jsCallbackError(2, "");
                }
            });
        } catch (Exception e) {
            jsCallbackErrorMsg(e.getMessage());
        }
    }
}
