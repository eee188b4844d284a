/*
 * Holds the outcome of one network transaction: status, headers, body bytes, cache flags, error
 * and transport details. Instances are assembled through the nested Builder, whose values the
 * constructor takes by reference. newBuilder starts a builder from an existing response to derive
 * a changed copy. Connection id, time interval, waterFullInfo and the full-link model are set on
 * the response after construction and are not passed on by newBuilder. Headers can be read back as
 * a Header list with the combined Set-Cookie value split into separate entries, and the numeric
 * source and tunnel codes are turned into short labels.
 */
package com.dianping.nvnetwork;

import android.text.TextUtils;

import dianping.com.nvlinker.stub.IResponse;
import dianping.com.nvlinker.stub.IResponseBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.FullLinkIntervalModel;
import com.sankuai.meituan.retrofit2.Header;

/**
 * Network Transaction Response
 */
public class Response implements IResponse {

    /**
     * Source codes that from() turns into labels; any other value, such as 0x02, gives "?".
     */
    public static final int SOURCE_HTTP = 0x00;
    public static final int SOURCE_TUNNEL = 0x01;
    public static final int SOURCE_UTN = 0x03;
    public static final int SOURCE_WNS = 0x04;
    public static final int SOURCE_HTTPS = 0x08;

    private byte[] result;
    private int statusCode;
    private HashMap<String, String> headers;
    private boolean isCache;
    private long lastCacheTime;
    private byte[] rawData;
    private boolean success;
    private Object error;
    private Object tag;
    private int businessCode;
    private String originalUrl;

    /**
     * Defaults to SOURCE_TUNNEL through the Builder, which has no setter for it.
     */
    public int source;

    /**
     * The initial 2 equals TUNNEL_CIP, but the constructor always overwrites it with the builder's
     * value.
     */
    public int tunnel = 2;
    public static final int TUNNEL_CIP = 2;
    public static final int TUNNEL_HTTP = 3;
    public static final int TUNNEL_WNS = 4;
    public static final int TUNNEL_QUIC = 5;

    public String ip;
    public String scoreInfo;

    /**
     * Either the builder's map, shared by reference, or a private copy made by setCatExtendMap.
     */
    private Map<String, String> catExtendMap;

    /**
     * This field and the three below are not Builder fields: they start as null or 0 and are only
     * set after construction.
     */
    private String connectionId;

    private String waterFullInfo;
    private FullLinkIntervalModel fullLinkIntervalModel;
    private long timeInterval;

    /**
     * Takes every builder value by reference, so the result bytes, raw data and header map stay
     * shared with the builder and any other response built from it.
     */
    public Response(Builder builder) {
        this.result = builder.result;
        this.statusCode = builder.statusCode;
        this.headers = builder.headers;
        this.isCache = builder.isCache;
        this.lastCacheTime = builder.lastCacheTime;
        this.rawData = builder.rawData;
        this.success = builder.success;
        this.error = builder.error;
        this.tag = builder.tag;
        this.businessCode = builder.businessCode;
        this.tunnel = builder.tunnel;
        this.source = builder.source;
        this.ip = builder.ip;
        this.scoreInfo = builder.scoreInfo;
        this.originalUrl = builder.originalUrl;
        this.catExtendMap = builder.catExtendMap;
    }

    /**
     * Splits on the two-character sequence ";,", e.g. "a=1;,b=2" gives ["a=1", "b=2"]. Returns
     * null when the header is absent or empty. The list comes from Arrays.asList, so its size is
     * fixed.
     */
    public List<String> getCookies() {
        String cookies = headers.get("Set-Cookie");
        if(!TextUtils.isEmpty(cookies)) {
            return Arrays.asList(cookies.split(";,"));
        }
        return null;
    }
    /**
     * Holds the first non-null result of getHeaderList; once set, later changes to the header map
     * do not show in it.
     */
    private List<Header> mHeaderList = null;
    public List<Header> getHeaderList() {
        if(mHeaderList != null) {
            return mHeaderList;
        }
        List<Header> headers = null;
        // With null or empty headers the result is null and nothing is cached, so this check runs
        // again on each call.
        if (this.headers != null && this.headers.size() > 0) {
            List<String> cookies = getCookies();
            // Capacity counts all map entries plus the cookies: {Content-Type,
            // Set-Cookie="a=1;,b=2"} reserves 2 + 2 = 4 slots and ends with Content-Type, then
            // Set-Cookie a=1 and Set-Cookie b=2.
            headers = new ArrayList<Header>(this.headers.size() + (cookies != null ? cookies.size() : 0));
            for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                // The combined Set-Cookie entry is skipped here and added back below as one Header
                // per cookie, after all other headers.
                if (!"Set-Cookie".equals(entry.getKey())) {
                    headers.add(new Header(entry.getKey(), entry.getValue()));
                }
            }
            if (cookies != null && cookies.size() > 0) {
                for (int i=0; i<cookies.size(); i++) {
                    headers.add(new Header("Set-Cookie", cookies.get(i)));
                }
            }
        }
        mHeaderList = headers;
        return headers;
    }

    public int businessCode() {
        return businessCode;
    }

    @Override
    public Object error() {
        return error;
    }

    public String from() {
        switch (source) {
            case SOURCE_HTTPS:
                return "https";
            case SOURCE_WNS:
                return "wns";
            case SOURCE_HTTP:
                return "http";
            case SOURCE_TUNNEL:
                return "tunnel";
            case SOURCE_UTN:
                return "utn";
        }
        return "?";
    }

    public Map<String, String> getCatExtendMap() {
        return catExtendMap;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public FullLinkIntervalModel getFullLinkIntervalModel() {
        return fullLinkIntervalModel;
    }

    public long getTimeInterval() {
        return timeInterval;
    }

    public String getWaterFullInfo() {
        return waterFullInfo;
    }

    @Override
    public HashMap<String, String> headers() {
        return headers;
    }

    public boolean isCache() {
        return isCache;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    public long lastCacheTime() {
        return lastCacheTime;
    }

    /**
     * The new builder holds the same references as this response; connection id, interval,
     * waterFullInfo and the full-link model are not carried over.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    public String originalUrl() {
        return originalUrl;
    }

    public byte[] rawData() {
        return rawData;
    }

    @Override
    public byte[] result() {
        return result;
    }

    public String scoreInfo() {
        return scoreInfo;
    }

    /**
     * A null map is ignored and the current value is kept; otherwise a shallow copy is stored, so
     * later changes to the caller's map do not show here.
     */
    public void setCatExtendMap(Map<String, String> catExtendMap) {
        if (catExtendMap != null) {
            this.catExtendMap = new HashMap<>(catExtendMap);
        }
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public void setFullLinkIntervalModel(FullLinkIntervalModel fullLinkIntervalModel) {
        this.fullLinkIntervalModel = fullLinkIntervalModel;
    }

    public void setTimeInterval(long timeInterval) {
        this.timeInterval = timeInterval;
    }

    public void setWaterFullInfo(String waterFullInfo) {
        this.waterFullInfo = waterFullInfo;
    }

    @Override
    public int statusCode() {
        return statusCode;
    }

    public Object tag() {
        return tag;
    }

    /**
     * TUNNEL_HTTP reads "http(shark)", and any value without a constant gives "?".
     */
    public String tunnel() {
        switch (tunnel) {
            case TUNNEL_HTTP:
                return "http(shark)";
            case TUNNEL_CIP:
                return "cip";
            case TUNNEL_WNS:
                return "wns";
            case TUNNEL_QUIC:
                return "quic";
        }
        return "?";
    }

    /**
     * Mutable and chainable; its fields are package-private, so code in this package can assign
     * tag, ip, scoreInfo and source, which have no setter here.
     */
    public static final class Builder implements IResponseBuilder {

        byte[] result;
        int statusCode;
        HashMap<String, String> headers;
        boolean isCache;
        long lastCacheTime;
        byte[] rawData;
        boolean success;
        Object error;
        Object tag;
        int businessCode;
        /**
         * A fresh builder reports tunnel source over CIP unless changed.
         */
        int source = SOURCE_TUNNEL;
        int tunnel = TUNNEL_CIP;
        String originalUrl;
        String ip;
        String scoreInfo;
        Map<String, String> catExtendMap;

        public Builder() {
        }

        /**
         * Shares the response's arrays and maps, so a few setters followed by build() give a
         * changed copy.
         */
        public Builder(Response response) {
            this.result = response.result;
            this.statusCode = response.statusCode;
            this.headers = response.headers;
            this.isCache = response.isCache;
            this.lastCacheTime = response.lastCacheTime;
            this.rawData = response.rawData;
            this.success = response.success;
            this.error = response.error;
            this.tag = response.tag;
            this.businessCode = response.businessCode;
            this.source = response.source;
            this.tunnel = response.tunnel;
            this.ip = response.ip;
            this.scoreInfo = response.scoreInfo;
            this.originalUrl = response.originalUrl;
            this.catExtendMap = response.catExtendMap;
        }

        @Override
        public Response build() {
            return new Response(this);
        }

        public Builder setBusinessCode(int businessCode) {
            this.businessCode = businessCode;
            return this;
        }

        /**
         * Same rule as Response.setCatExtendMap: null keeps the earlier map, and a non-null map is
         * copied.
         */
        public Builder setCatExtendMap(Map<String, String> catExtendMap) {
            if (catExtendMap != null) {
                this.catExtendMap = new HashMap<>(catExtendMap);
            }
            return this;
        }

        public Builder setError(Object error) {
            this.error = error;
            return this;
        }

        public Builder setHeaders(HashMap<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder setCache(boolean isCache) {
            this.isCache = isCache;
            return this;
        }

        public Builder setLastCacheTime(long lastCacheTime) {
            this.lastCacheTime = lastCacheTime;
            return this;
        }

        public Builder setOriginalUrl(String originalUrl) {
            this.originalUrl = originalUrl;
            return this;
        }

        public Builder setRawData(byte[] rawData) {
            this.rawData = rawData;
            return this;
        }

        public Builder setResult(byte[] result) {
            this.result = result;
            return this;
        }

        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public Builder setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public Builder setTunnel(int tunnel) {
            this.tunnel = tunnel;
            return this;
        }
    }
}
