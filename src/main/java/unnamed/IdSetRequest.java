/*
 * Builds a request whose JSON body holds a set of ids under a key chosen by each subclass. The set
 * starts from the registered ids. When merging is on, IdSetMerger adds an earlier request's lastId
 * to the current request's set. buildJsonBody adds this request's own lastId before writing the
 * array, and it locks on the set just as the merger does.
 */
package unnamed;

import android.support.annotation.NonNull;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class IdSetRequest extends BaseRequest {
    /**
     * Shared with merges from other requests; both writers shown lock on the set itself.
     */
    private final Set<Long> idSet = new HashSet<>();
    /**
     * 最大返回值
     */
    private final int limit;

    /**
     * 上一条 ID
     */
    protected long lastId;

    public IdSetRequest(String method, boolean mergeIdsToSameRequest, int limit, Collection<Long> registered) {
        super(RequestUrl.build(method), null);
        this.limit = limit;
        if (registered != null) {
            idSet.addAll(registered);
        }
        if (mergeIdsToSameRequest) {
            setMergeStrategy(new IdSetMerger());
        }
    }

    private class IdSetMerger implements MergeStrategy {
        @Override
        public void mergeIds(RequestRecord existRecord, RequestRecord currRequest) {
            // Nulls and records that are not IdSetRequest are ignored, leaving both unchanged.
            if (existRecord == null || currRequest == null || !(existRecord instanceof IdSetRequest) || !(currRequest instanceof IdSetRequest)) {
                return;
            }

            IdSetRequest existRequest = (IdSetRequest) existRecord;
            IdSetRequest currentRequest = (IdSetRequest) currRequest;
            synchronized (currentRequest.getIdSet()) {
                //add existRequest.lastId into currentRequest.idSet
                if (existRequest.lastId > 0) {
                    currentRequest.getIdSet().add(existRequest.lastId);
                }
            }
        }

        @Override
        public String getName() {
            return IdSetRequest.this.getRequestName();
        }

        @Override
        public long getDelay() {
            // Merge delay of 500, in units defined by the merge machinery.
            return 500;
        }
    }

    @Override
    protected final JSONObject buildJsonBody() throws JSONException {
        JSONObject jsonObj = new JSONObject();
        synchronized (idSet) {
            if (lastId > 0 && !idSet.contains(lastId)) {
                idSet.add(lastId);
            }
            // Example: ids {3, 5} with lastId 7 give the array [3, 5, 7] under getJsonKey(), in
            // HashSet order rather than insertion order.
            jsonObj.put(getJsonKey(), new JSONArray(idSet));
            return jsonObj;
        }
    }

    @NonNull
    protected abstract String getJsonKey();

    public int getLimit() {
        return limit;
    }

    public final Set<Long> getIdSet() {
        return idSet;
    }
}
