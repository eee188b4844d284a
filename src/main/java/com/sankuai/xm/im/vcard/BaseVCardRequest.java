/*
 * Base for info requests that post an id set under a JSON key chosen by the subclass. Subclasses
 * set targetId after construction. With merging on, a later request to the same URL adds its
 * targetId to the pending request's set. buildRequestBody serializes that set at send time, and
 * both steps run under the set's lock.
 */
package com.sankuai.xm.im.vcard;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sankuai.xm.base.BaseRequest;
import com.sankuai.xm.im.http.UrlBuilder;
import com.sankuai.xm.network.NetworkRequest;
import com.sankuai.xm.network.httpurlconnection.merge.MergeListener;

public abstract class BaseVCardRequest extends BaseRequest {

    private final int type;
    private final Set<Long> ids = new HashSet<>();
    protected long targetId;

    public BaseVCardRequest(String path, boolean merge, int type, Collection<Long> ids) {
        super(UrlBuilder.buildUrl(path), null);
        this.type = type;
        if (ids != null) {
            this.ids.addAll(ids);
        }
        if (merge) {
            setMergeListener(new MergeHandler());
        }
    }

    /**
     * Returns the live set, so callers that change it should hold its lock, as MergeHandler does.
     */
    final public Set<Long> getIds() {
        return ids;
    }

    public int getType() {
        return type;
    }

    @Override
    final protected JSONObject buildRequestBody() throws JSONException {
        JSONObject payload = new JSONObject();
        synchronized (ids) {
            // Adds targetId only when it is positive and not yet present. The subclasses already
            // pass it in ids.
            if (targetId > 0 && !ids.contains(targetId)) {
                ids.add(targetId);
            }
            payload.put(getKeyName(), new JSONArray(ids));
        }
        return payload;
    }

    protected abstract String getKeyName();

    // 合并同类请求时，把被合并请求的目标id并入已有请求
    private class MergeHandler implements MergeListener {

        @Override
        public long getMergeDelay() {
            return 500l;
        }

        @Override
        public String getMergeKey() {
            // The merge key is the URL, so two UserInfoRequests can merge, but a user request
            // never merges with a group request.
            return getUrl();
        }

        @Override
        public void merge(NetworkRequest request, NetworkRequest existRequest) {
            if (request != null && existRequest != null && request instanceof BaseVCardRequest && existRequest instanceof BaseVCardRequest) {
                BaseVCardRequest req1 = (BaseVCardRequest) request;
                BaseVCardRequest req2 = (BaseVCardRequest) existRequest;
                synchronized (req2.getIds()) {
                    req2.getIds().add(req1.targetId);
                }
            }
        }

    }

}
