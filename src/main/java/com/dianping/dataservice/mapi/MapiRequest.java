/*
 * Extends the HTTP request with cache settings, a typed Archive for the response and a free-form
 * tag. The constructor normalizes the cache duration. When a body is present, it adds a
 * "application/mapi" Content-Type through addHeaders unless one is already given.
 */
package com.dianping.dataservice.mapi;

import com.dianping.archive.Archive;
import com.dianping.dataservice.http.HttpRequest;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * /api 请求
 *
 */
public class MapiRequest<T> extends HttpRequest implements MapiRequestInfo<T> {

    private CacheType cacheType;

    private Archive<T> archive;

    /**
     * Every constructor overwrites this initializer; 100 is also the value forced when caching is
     * off.
     */
    private int cacheDuration = 100;

    private boolean cacheable;

    private String tag;

    public MapiRequest(String url, String method, InputStream body, CacheType cacheType, boolean cacheable,
                       int cacheDuration, List<org.apache.http.NameValuePair> headers, long timeout, Archive<T> archive) {
        super(url, method, body, headers, timeout);
        this.cacheType = cacheType;
        this.archive = archive;
        this.cacheable = cacheable;
        // Only a cacheable request keeps the caller's duration: cacheable=false with 60 stores
        // 100, while cacheable=true with 60 stores 60.
        this.cacheDuration = cacheable ? cacheDuration : 100;

        // set content-type according the request body
        if (body != null) {
            // The lookup ignores case, so an existing "content-type" header stops the default.
            // Because addHeaders appends in place, the default may land in the caller's own header
            // list.
            if (!hasHeader(headers, "Content-Type")) {
                List<org.apache.http.NameValuePair> additionalHeaders = new ArrayList<org.apache.http.NameValuePair>();
                additionalHeaders.add(new org.apache.http.message.BasicNameValuePair("Content-Type", "application/mapi"));
                this.addHeaders(additionalHeaders);
            }

        }
    }

    @Override
    public Archive<T> getArchive() {
        return archive;
    }

    /**
     * 内部逻辑保证，当 isCacheable 为假，缓存时间为 100
     *
     * @return 缓存时间
     */
    public int getCacheDuration() {
        return cacheDuration;
    }

    @Override
    public CacheType getCacheType() {
        return cacheType;
    }

    @Override
    public boolean isCacheable() {
        return cacheable;
    }

    /**
     * 添加 tag 方法
     *
     * @param tag
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 获取 tag
     *
     * @return tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * Returns false for a null or empty list, and true on the first case-insensitive name match.
     */
    private boolean hasHeader(List<org.apache.http.NameValuePair> headers, String key) {
        if (headers == null) {
            return false;
        }
        for (org.apache.http.NameValuePair header : headers) {
            // Compares each header's name with the key, ignoring case.
            if (header.getName().equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }
}
