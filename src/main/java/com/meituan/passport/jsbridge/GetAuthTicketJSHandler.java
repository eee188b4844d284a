/*
 * JS bridge handler that returns the logged-in user's id and login auth ticket to the web page as
 * JSON. It needs a host context, gets the current user from UserCenter, and looks up that user's
 * RecommendBean. A config rollback switch is then checked. Each failed step ends the call with its
 * own negative error code and skips the rest.
 */
package com.meituan.passport.jsbridge;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.RecommendUserManager;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.RecommendBean;
import com.meituan.passport.pojo.User;
import unnamed.JsonUtils;

import java.util.HashMap;

public class GetAuthTicketJSHandler extends BaseJsHandler {

    @Override
    public void exec() {
        // -999 covers a missing host or context, because UserCenter needs the context to load the
        // user.
        if (jsHost() == null || jsHost().getContext() == null) {
            jsCallbackError(-999, "unKnown");
            return;
        }
        User user = UserCenter.getInstance(jsHost().getContext()).getUser();
        if (user == null) {
            jsCallbackError(-1, "无已登录用户");
            return;
        }
        // The ticket is looked up by the logged-in user's id, so it can only belong to that user.
        RecommendBean bean = RecommendUserManager.getInstance().findRecommendUser(user.id);
        if (bean == null) {
            jsCallbackError(-2, "无已登录用户的loginAuthTicket");
            return;
        }

        //Horn开关，控制是否开启AuthTicket刷新逻辑
        if(PassportConfig.isAuthTicketRollbackEnabled()){
            jsCallbackError(-3, "命中horn回滚开关，不执行 authTicket 刷新等逻辑");
            return;
        }
        // The map is turned into a JSON string before it is sent back.
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", bean.userId);
        map.put("loginAuthTicket", bean.ticket);
        jsCallback(JsonUtils.toJson(map));
    }

    @Override
    public String getSignature() {
        return "TOsuLYzCoBT/pvkXD5GzbaoynMRGET8sIIobpi+aLp2ZfO5vYed3SbOBnaO4LqPi0EFEQM/w6TPbaxSFMGLmzg==";
    }
}
