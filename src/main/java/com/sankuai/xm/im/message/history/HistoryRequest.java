package com.sankuai.xm.im.message.history;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseMessage3;
import unnamed.RequestExecutor;

/**
 * A request for one page of a session's history: the subclass fills the JSON body from the
 * request parameters and, for the next page, from the last message loaded.
 */
public abstract class HistoryRequest {
    protected final String userId;
    protected final RequestExecutor executor;
    protected HistoryRequestParams requestParams;
    protected String loadType;
    private JSONObject requestJson;

    public HistoryRequest(String userId, RequestExecutor executor) {
        this.userId = userId;
        this.executor = executor;
    }

    /**
     * Sets the page to ask for and builds the request body from it.
     */
    public void setRequestParams(HistoryRequestParams params) throws JSONException {
        this.requestParams = params;
        fillRequestParam(params);
    }

    public JSONObject getRequestJson() {
        return requestJson;
    }

    public void setRequestJson(JSONObject requestJson) {
        this.requestJson = requestJson;
    }

    public String getLoadType() {
        return loadType;
    }

    /**
     * Adds extra fields to the request body; no extra fields are stated anywhere, so this build
     * adds none (this build's choice). Subclasses may add their own.
     */
    protected void fillExtraParams(JSONObject requestParam, HistoryRequestParams params) throws JSONException {
    }

    /**
     * Builds the request body for the given page.
     */
    public abstract void fillRequestParam(HistoryRequestParams params) throws JSONException;

    /**
     * Moves the request on to the page after the given last message; false when there is none.
     */
    public abstract boolean fillContinueRequestParam(BaseMessage3 last);
}
