package com.dianping.dataservice.mapi;

import com.dianping.archive.Archive;
import com.dianping.dataservice.http.HttpRequestInfo;

import java.io.InputStream;

public interface MapiRequestInfo<T> extends HttpRequestInfo {

    /**
     * return the data stream
     */
    InputStream getStream();

    /**
     * get the data archive
     */
    Archive<T> getArchive();

    /**
     * the request cache option
     */
    CacheType getCacheType();

    /**
     * Kept separate from getCacheType(). The two can disagree, as in createGet with caching off.
     */
    boolean isCacheable();

}
