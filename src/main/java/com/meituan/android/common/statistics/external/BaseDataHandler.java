/*
 * Routes operation names sent from web-side script to the native statistics layer and wraps each
 * answer as a JSON object with a "code" field and an optional "data" field. handleData picks the
 * operation by comparing op with the string constants, pulls the relevant part out of the request,
 * and calls the matching handler. Subclasses supply only the success and fail codes, so the same
 * handlers yield differently numbered results for each caller. Tags go through the TagManager
 * singleton, events and environment through the channel named in the request, and web page ids
 * through WebNativeCommunicationStore.
 */
package com.meituan.android.common.statistics.external;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Lx;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsDelegate;
import com.meituan.android.common.statistics.WebNativeCommunicationStore;
import com.meituan.android.common.statistics.channel.ErrorEventHandler;
import com.meituan.android.common.statistics.microsession.MicroSessionManager;
import com.meituan.android.common.statistics.session.SessionManager;
import com.meituan.android.common.statistics.tag.TagManager;
import com.meituan.android.common.statistics.utils.ABCHelper;
import com.meituan.android.common.statistics.utils.JsonUtil;
import com.meituan.android.common.statistics.utils.LXAppUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseDataHandler {
    static final String GET_PAGE_INFO = "getPageInfo";
    static final String SET_WEB_PAGE_DATA = "setWebPageData";
    static final String GET_REQ_ID = "getReqId";
    static final String CLEAR_TAG = "clearTag";
    static final String SET_TAG = "setTag";
    static final String GET_TAG = "getTag";
    static final String SET_ENV = "setEnv";
    static final String GET_ENV = "getEnv";
    static final String SET_EVS = "setEvs";

    /**
     * isOpValid accepts only these seven names; handleData does not consult it and also dispatches
     * getPageInfo and clearTag.
     */
    private static final List<String> VALID_OPS = Arrays.asList(SET_TAG, GET_TAG, SET_EVS, SET_ENV, GET_ENV, GET_REQ_ID, SET_WEB_PAGE_DATA);
    protected Context mContext;

    BaseDataHandler(Context context) {
        this.mContext = context;
    }

    protected abstract int getSuccessCode();

    protected abstract int getFailCode();

    @NonNull
    public JSONObject createDataHandleResult(int code) {
        return createDataHandleResult(code, null);
    }
    @NonNull
    public JSONObject createDataHandleResult(int code, @Nullable JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            if (data != null) {
                result.put("data", data);
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * optString yields "" for an absent key, so a null json, a missing "cn" and an empty "cn" all
     * fall back to the default channel from StatisticsDelegate.
     */
    protected String getChannelName(JSONObject json) {
        String channelName = null;
        if (json != null) {
            channelName = json.optString("cn");
        }
        return TextUtils.isEmpty(channelName) ? StatisticsDelegate.getInstance().getDefaultChannelName() : channelName;
    }

    protected boolean isOpValid(String op) {
        return !TextUtils.isEmpty(op) && VALID_OPS.contains(op);
    }

    /**
     * Each top-level key is written as a tag whose value must itself be an object; getJSONObject
     * throws on any other type, stopping the loop after earlier keys were already written, and
     * handleData then returns null.
     */
    protected JSONObject setTag(JSONObject json) throws JSONException {
        if (json == null) {
            return createDataHandleResult(getFailCode());
        }

        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            TagManager.getInstance().writeTag(key, json.getJSONObject(key));
        }

        return createDataHandleResult(getSuccessCode());
    }

    /**
     * Every element goes to the channel's writeEventThroughWeb with the same options object; a
     * non-object element throws mid-loop, so earlier events stay written and handleData returns
     * null.
     */
    protected JSONObject setEvs(String channelName, JSONArray json, JSONObject optionJson) throws JSONException {
        if (json == null) {
            return createDataHandleResult(getFailCode());
        }

        int len = json.length();
        JSONObject eventJson;
        for (int i = 0; i < len; i++) {
            eventJson = json.getJSONObject(i);
            Statistics.getChannel(channelName).writeEventThroughWeb(eventJson, optionJson);
        }

        return createDataHandleResult(getSuccessCode());
    }

    /**
     * A null or empty tag map yields a success result with no "data" key rather than an empty
     * object.
     */
    protected JSONObject getTag() throws JSONException {
        Map<String, Object> map = TagManager.getInstance().getTags();
        return createDataHandleResult(getSuccessCode(),
                (map != null && !map.isEmpty()) ? JsonUtil.mapToJSONObject(map) : null);
    }

    /**
     * Missing keys are stored as empty strings because optString is used.
     */
    private JSONObject setWebPageData(JSONObject json) throws JSONException {
        if (json == null) {
            return createDataHandleResult(getFailCode());
        }
        WebNativeCommunicationStore.StoreData storeData = new WebNativeCommunicationStore.StoreData();
        storeData.mWebCid = json.optString("web_cid");
        storeData.mWebReqId = json.optString("web_req_id");
        WebNativeCommunicationStore.setStoreData(storeData);
        return createDataHandleResult(getSuccessCode());
    }

    /**
     * Compares the key for this page with the current tag node's page name. Example: mmpId "m1"
     * and pageId "p2" give "LX_IOR->m1->p2"; if that equals the current name the result has
     * isJumpBack false, otherwise the name is inserted and isJumpBack is true. A missing pageId
     * clears the mmp tag for the id and current name and also reports true; a missing mmpId fails.
     */
    private JSONObject getPageInfo(JSONObject dataJson) throws JSONException {
        String id = "";
        if (dataJson != null) {
            id = dataJson.optString("mmpId");
        }
        if (id.isEmpty()) {
            return createDataHandleResult(getFailCode());
        }
        JSONObject data = new JSONObject();
        // dataJson is non-null here because an empty id has already returned.
        String jumpUrl = dataJson.optString("pageId");
        TagManager tagManager = TagManager.getInstance();
        String last = tagManager.getCurrentTagNodePageName();
        if (TextUtils.isEmpty(jumpUrl)) {
            tagManager.clearMmpTag(id, last);
        } else {
            String pageName = buildMmpPageInfoKey(id, jumpUrl);
            if (pageName.equals(last)) {
                data.put("isJumpBack", false);
                return createDataHandleResult(getSuccessCode(), data);
            }
            tagManager.insertPageName(pageName);
        }
        data.put("isJumpBack", true);
        return createDataHandleResult(getSuccessCode(), data);
    }

    /**
     * Without a pageId the one-argument overload clears by id alone; with one, the raw pageId is
     * passed, not the key built by buildMmpPageInfoKey.
     */
    private JSONObject clearTag(JSONObject dataJson) {
        String id = "";
        if (dataJson != null) {
            id = dataJson.optString("mmpId");
        }
        if (id.isEmpty()) {
            return createDataHandleResult(getFailCode());
        }
        String jumpUrl = dataJson.optString("pageId");
        if (jumpUrl.isEmpty()) {
            TagManager.getInstance().clearMmpTag(id);
        } else {
            TagManager.getInstance().clearMmpTag(id, jumpUrl);
        }
        return createDataHandleResult(getSuccessCode());
    }

    /**
     * new JSONObject throws if the channel's environment string is not valid JSON, and handleData
     * then returns null. A failure while adding the session ids or the notification flag ("7"
     * enabled, "0" not) is swallowed, leaving a partly filled object that ABCHelper still
     * processes.
     */
    protected JSONObject getEnv(String channelName) throws JSONException {
        JSONObject result = new JSONObject(Statistics.getChannel(channelName).getEnvironment());

        try {
            result.put("msid", SessionManager.getSessionIdOrEmpty());
            result.put("app_session", SessionManager.getAppSessionIdOrEmpty());
            result.put("micro_msid", MicroSessionManager.accessValidMicroSessionID());
            result.put("ps", LXAppUtils.areNotificationsEnabled(mContext) ? "7" : "0");
            result.remove("rtt_env");
        } catch (Exception e) {
        }

        ABCHelper.process(result);
        return createDataHandleResult(getSuccessCode(), result);
    }

    /**
     * The listed identity and session keys are stripped so the update never carries them; if the
     * rest cannot be serialized (toString returns null) ErrorEventHandler rebuilds it. The result
     * code follows updateEnvironment's boolean.
     */
    protected JSONObject setEnv(String channelName, JSONObject jsonObject) throws JSONException {
        if (jsonObject == null) {
            return createDataHandleResult(getFailCode());
        } else {
            filterEnv(jsonObject);
            boolean isInvalidJson = jsonObject.toString() == null;
            JSONObject json = (isInvalidJson) ? ErrorEventHandler.getInstance().rebuildMMPEnvironment(jsonObject) : jsonObject;
            return createDataHandleResult(
                    Statistics.getChannel(channelName).updateEnvironment(json.toString())
                    ? getSuccessCode()
                    : getFailCode());
        }
    }

    private void filterEnv(JSONObject env) {
        if (env == null) {
            return;
        }

        String[] keysToRemove = new String[] {"union_id", "uuid", "dpid", "msid", "micro_msid",
                "app_session", "package_tm", "checksum"};
        for (String key : keysToRemove) {
            env.remove(key);
        }
    }

    /**
     * Returns null when op matches no name, when an op needing a request gets a null json, or when
     * any handler throws. A missing "data" part still reaches the handler as null, which then
     * answers with the fail code.
     */
    JSONObject handleData(String cn, String op, JSONObject json, boolean isKnbMsi) {
        JSONObject dataHandleJson = null;
        try {
            if (SET_TAG.equals(op)) {
                if (json != null) {
                    JSONObject dataJson = json.optJSONObject("data");
                    dataHandleJson = setTag(dataJson);
                }
            } else if (SET_EVS.equals(op)) {
                if (json != null) {
                    JSONArray eventsJson = json.optJSONArray("data");
                    JSONObject optionJson = json.optJSONObject("options");
                    // options defaults to an empty object so web_env can be added; on the KnbMsi
                    // path a top-level web_env is not merged.
                    optionJson = optionJson == null ? new JSONObject() : optionJson;
                    if (!isKnbMsi) {
                        JSONObject webEnvJson = json.optJSONObject("web_env");
                        if (webEnvJson != null) {
                            optionJson.put("web_env", webEnvJson);
                        }
                    }
                    dataHandleJson = setEvs(cn, eventsJson, optionJson);
                }
            } else if (SET_ENV.equals(op)) {
                if (json != null) {
                    JSONObject dataJson = json.optJSONObject("data");
                    dataHandleJson = setEnv(cn, dataJson);
                }
            } else if (GET_ENV.equals(op)) {
                dataHandleJson = getEnv(cn);
            } else if (GET_TAG.equals(op)) {
                dataHandleJson = getTag();
            } else if (GET_REQ_ID.equals(op)) {
                dataHandleJson = getReqId();
            } else if (SET_WEB_PAGE_DATA.equals(op)) {
                // Unlike the other operations this passes the whole request, so web_cid and
                // web_req_id are read from its top level, not from "data".
                dataHandleJson = setWebPageData(json);
            } else if (GET_PAGE_INFO.equals(op)) {
                if (json != null) {
                    JSONObject dataJson = json.optJSONObject("data");
                    dataHandleJson = getPageInfo(dataJson);
                }
            } else if (CLEAR_TAG.equals(op)) {
                if (json != null) {
                    JSONObject dataJson = json.optJSONObject("data");
                    dataHandleJson = clearTag(dataJson);
                }
            }
        } catch (Exception e) {
            // Ignore.
        }
        return dataHandleJson;
    }

    private JSONObject getReqId() throws JSONException {
        JSONObject data = new JSONObject();
        // The referring page name plus current and referring request ids all come from Lx.
        data.put("val_ref", Lx.getRefPageNameInner());
        data.put("req_id", Lx.getRequestId());
        data.put("refer_req_id", Lx.getRefRequestId());
        return createDataHandleResult(getSuccessCode(), data);
    }

    @NonNull
    public String buildMmpPageInfoKey(String mmpId, String mmpPageId) {
        StringBuilder key = new StringBuilder("LX_IOR->");
        // Null arguments are appended as the text "null" by StringBuilder.
        key.append(mmpId).append("->").append(mmpPageId);
        return key.toString();
    }

}
