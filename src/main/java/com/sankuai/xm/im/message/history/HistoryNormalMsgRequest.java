/*
 * Builds the JSON body for loading normal history messages and, for paging, moves that body's
 * start id forward. fillRequestParam picks a service id and a filter object by session category,
 * sets loadType, adds extra params and stores the body. fillContinueRequestParam later reads the
 * stored body, replaces its "id" with the last loaded message's id and stores it again. It does
 * nothing unless a body already exists.
 */
package com.sankuai.xm.im.message.history;

import org.json.JSONException;
import org.json.JSONObject;

import com.sankuai.xm.base.SdkConfig;
import unnamed.LogUtils2;
import unnamed.BaseMessage3;
import unnamed.RequestExecutor;
import unnamed.StringUtils10;

public class HistoryNormalMsgRequest extends HistoryRequest {

    public HistoryNormalMsgRequest(String userId, RequestExecutor executor) {
        super(userId, executor);
    }

    @Override
    public boolean fillContinueRequestParam(BaseMessage3 last) {
        try {
            if (last == null || requestParams == null) {
                return false;
            }
            JSONObject continueRequestParams = getRequestJson();
            if (null == continueRequestParams) {
                return false;
            }
            // A missing "id" reads as 0. If the stored id already equals the last message id, for
            // example both 1005, another request would fetch the same page again, so paging stops
            // here.
            final long msgid = continueRequestParams.optLong("id", 0);
            if (msgid == last.getMsgId()) {
                LogUtils2.info("HistoryNormalMsgRequest::fillContinueRequestParam duplicate request");
                return false;
            }

            // put overwrites the previous start id. The body is then stored back so the next
            // request uses the new id.
            continueRequestParams.put("id", last.getMsgId());
            setRequestJson(continueRequestParams);
            return true;
        } catch (Exception e) {
            LogUtils2.error(e, "HistoryNormalMsgRequest::fillContinueRequestParam");
        }

        return false;
    }

    @Override
    public void fillRequestParam(HistoryRequestParams params) throws JSONException {
        JSONObject requestParam = new JSONObject();
        requestParam.put("u", SdkConfig.getInstance().getUserId());
        requestParam.put("ai", SdkConfig.getInstance().getAppId());
        // params.msgId is the starting point of the first page, and continuation requests later
        // replace it.
        requestParam.put("id", params.msgId);
        JSONObject filterParams = new JSONObject();
        filterParams.put("chid", params.sessionInfo.getChannel());
        // sid is sent only when non-empty, for every category including unknown ones.
        if (!StringUtils10.isEmpty(params.sessionInfo.getSid())) {
            filterParams.put("sid", params.sessionInfo.getSid());
        }

        // Categories 3, 10 and 11 use service 410 with filters under "ps" keyed by "u". Categories
        // 1 and 9 use service 401 with filters under "bs", g set to 0 and jts always sent.
        // Category 2 also uses 401 and "bs", but sets g to 1.
        switch (params.sessionInfo.getCategory()) {
            case 3:
            case 10:
            case 11:
                requestParam.put("svid", 410);
                filterParams.put("u", params.sessionInfo.getChatId());
                requestParam.put("ps", filterParams);
                loadType = "last_normal";
                // Every branch ends the same way: it sets loadType, calls fillExtraParams with the
                // assembled body, and only then stores the body.
                fillExtraParams(requestParam, params);
                setRequestJson(requestParam);
                return;
            case 1:
            case 9:
                requestParam.put("svid", 401);
                filterParams.put("b", params.sessionInfo.getChatId());
                filterParams.put("ai", params.sessionInfo.getPeerAppId());
                filterParams.put("g", 0);
                filterParams.put("jts", params.joinTime);
                requestParam.put("bs", filterParams);
                loadType = "last_normal";
                fillExtraParams(requestParam, params);
                setRequestJson(requestParam);
                return;
            case 2:
                requestParam.put("svid", 401);
                filterParams.put("b", params.sessionInfo.getChatId());
                filterParams.put("ai", params.sessionInfo.getPeerAppId());
                filterParams.put("g", 1);
                long joinTime = params.joinTime;
                // A join time of 0 or less is left out here, whereas categories 1 and 9 send jts
                // whatever its value.
                if (joinTime > 0) {
                    filterParams.put("jts", joinTime);
                }
                requestParam.put("bs", filterParams);
                loadType = "last_normal";
                fillExtraParams(requestParam, params);
                this.setRequestJson(requestParam);
                return;
            default:
                // Unknown categories get neither a service id nor session filters
                loadType = "last_normal";
                fillExtraParams(requestParam, params);
                setRequestJson(requestParam);
                return;
        }
    }
}
