/*
 * Builds tracking events for a statistics channel. A builder collects page key, cid, bid, channel
 * and params, then build() yields a Tracker. That tracker writes one model event to the channel
 * named at build time. Page view and disappear events skip the builder through static methods that
 * take their fields directly.
 */
package com.sankuai.plugin.flutter_lx;

import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.channel.Channel;

import java.util.HashMap;
import java.util.Map;

public class TrackBuilder {
    private String cid;
    private String bid;
    private String[] keys;
    private Object[] values;
    private String channel;
    private String pageInfoKey;
    /**
     * Starts empty, so the first addParams call takes the given map instead of merging.
     */
    private Map<String, Object> params= new HashMap<>();

    public static TrackBuilder create(String pageInfoKey,String cid,String bid){
        return new TrackBuilder(pageInfoKey,cid,bid);
    }


    /**
     * Returns the given map itself when non-null, otherwise a fresh empty one.
     */
    private static Map<String,Object> orEmpty(Map<String,Object> params){
        return params==null?new HashMap<String, Object>():params;
    }

    public static void trackPageView(String pageInfoKey,String cid,String channel,Map<String,Object> params){
        // TextUtils.isEmpty is true for null as well, so a null channel is passed to getChannel as
        // "".
        Statistics.getChannel(TextUtils.isEmpty(channel)?"":channel).writePageView(pageInfoKey, cid, params);
    }

    public static void trackPageDisappear(String pageInfoKey,String cid,String channel,Map<String,Object> params){
        Statistics.getChannel(TextUtils.isEmpty(channel)?"":channel).writePageDisappear(pageInfoKey, cid, params);
    }


    private TrackBuilder(String pageInfoKey,String cid,String bid) {
        this.pageInfoKey = pageInfoKey;
        this.cid = cid;
        this.bid = bid;
    }

    public TrackBuilder setChannel(String channel){
        this.channel = channel;
        return this;
    }

    public TrackBuilder addParams(Map<String,Object> params){
        // The current map is the merge target, so a key present in both ends up with the incoming
        // value; for example {a:1} then {a:2, b:3} gives {a:2, b:3}.
        this.params = mergeParams(params,this.params);
        return this;
    }

    private Map<String,Object> mergeParams(Map<String,Object> params,Map<String,Object> parms){
        // When the builder holds nothing yet, the incoming map is kept by reference, not copied,
        // so later merges and build() write into the caller's map.
        if(parms==null||parms.isEmpty()){
            return params;
        } else{
            if(params!=null){
                parms.putAll(params);
                params = parms;
            }
        }
        return params;
    }

    public Tracker build(){
        if(keys!=null&&keys.length>0&&values!=null&&values.length>0) {
            int keysLen = keys.length;
            int valuesLen = values.length;
            // The loop runs to the shorter length, so with 3 keys and 2 values only the first two
            // pairs are added.
            int len = keys.length>values.length?values.length:keys.length;
            for(int i=0;i<len;i++){
                params.put(keys[i],values[i]);
            }
        }
        // Guarantees the tracker never holds a null params map.
        params = orEmpty(params);
        // The tracker takes the builder's map reference, so both share one map.
        return new TrackerImpl(this);
    }

    private static class TrackerImpl implements Tracker{
        private String cid;
        private String bid;
        private String channel;
        private String pageInfoKey;
        private Map<String,Object> params;

        private TrackerImpl(){

        }
        private TrackerImpl(TrackBuilder builder){
            cid = builder.cid;
            bid = builder.bid;
            channel = builder.channel;
            pageInfoKey = builder.pageInfoKey;
            params = builder.params;
        }

        @Override
        public void trackModelView(){
            // The channel API takes the bid before params and the cid last, unlike the static page
            // methods.
            getChannel().writeModelView(pageInfoKey, bid, params, cid);
        }

        @Override
        public void trackModelClick(){
            getChannel().writeModelClick(pageInfoKey, bid, params, cid);
        }

        @Override
        public void trackModelEdit(){
            getChannel().writeModelEdit(pageInfoKey, bid, params, cid);
        }

        @Override
        public void trackBizOrder(){
            getChannel().writeBizOrder(pageInfoKey, bid, params, cid);
        }

        /**
         * Unlike the static page methods, the channel name is passed as is, with no mapping of
         * empty to "".
         */
        private Channel getChannel(){
            return Statistics.getChannel(channel);
        }
    }

}
