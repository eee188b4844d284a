/*
 * Cache service over a CacheStore. Entries are keyed by the request's cacheKey, or by its URL when
 * that is empty, and subclasses decide in buildResponse whether an entry yields a usable Response.
 * exec looks the entry up lazily, and save stores the result with a timestamp and the headers as
 * JSON. The CacheStore methods pass straight to the wrapped store.
 */
package com.dianping.nvnetwork.cache;

import android.text.TextUtils;

import com.dianping.nvnetwork.Request;
import com.dianping.nvnetwork.Response;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public abstract class BaseCache implements CacheStore, CacheService {

    private CacheStore store;

    public BaseCache (CacheStore store) {
        this.store = store;
    }

    protected abstract Response buildResponse (final Request request, final CacheEntry entry);

    @Override
    public Observable<Response> exec(final Request request) {
        // The lookup runs at each subscription and emits exactly one entry, which is null when the
        // store has none, so buildResponse must accept a null entry.
        return Observable.create(new Observable.OnSubscribe<CacheEntry>() {
            @Override
            public void call(Subscriber<? super CacheEntry> subscriber) {
                String key = TextUtils.isEmpty(request.cacheKey()) ? request.url() : request.cacheKey();
                subscriber.onNext(store.get(key));
                subscriber.onCompleted();
            }
        }).map(new Func1<CacheEntry, Response>() {
            @Override
            public Response call(CacheEntry cacheEntry) {
                Response r = buildResponse(request, cacheEntry);
                // An entry that exists but yields an unsuccessful response is evicted, so it is
                // not served again; a missing entry triggers no removal.
                if (cacheEntry != null && !r.isSuccess()) {
                    evict(request);
                }
                return r;
            }
        });
    }

    @Override
    public CacheEntry get(String cacheKey) {
        return store.get(cacheKey);
    }

    @Override
    public int insert(CacheEntry entry) {
        return store.insert(entry);
    }

    @Override
    public void remove(String cacheKey) {
        store.remove(cacheKey);
    }

    @Override
    public boolean save(Request request, Response response) {
        // Nothing is stored without a request, a response and a non-null result. The method
        // returns true only when insert reports a positive count.
        if (request == null || response == null || response.result() == null) { return false; }
        String key = TextUtils.isEmpty(request.cacheKey()) ? request.url() : request.cacheKey();
        return insert(new CacheEntry(key, response.result(), System.currentTimeMillis(),
                mapToJson(response.headers()))) > 0;
    }

    @Override
    public void evict(Request request) {
        String key = TextUtils.isEmpty(request.cacheKey()) ? request.url() : request.cacheKey();
        remove(key);
    }

    @Override
    public void clear() {
        store.clear();
    }

    /**
     * Inverse of mapToJson. A null string gives null, and malformed JSON is rethrown as a
     * RuntimeException.
     */
    protected HashMap<String, String> jsonToMap(String headers) {
        if (headers == null)
            return null;
        HashMap<String, String> ret = new HashMap<String, String>();
        try {
            JSONObject jsonObject = new JSONObject(headers);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();
                ret.put(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        return ret;
    }

    /**
     * Names are lower-cased, so names differing only in case collapse to one key, and the later
     * one in iteration order wins. JSON errors are ignored.
     */
    protected String mapToJson(HashMap<String, String> headers) {
        if (headers == null)
            return null;
        JSONObject ret = new JSONObject();
        try {
            for (Map.Entry<String, String> header : headers.entrySet())
                ret.put(header.getKey().toLowerCase(), header.getValue());
        } catch (JSONException e) {
        }
        return ret.toString();
    }
}
