/*
 * Builds a three-level tree of sampled events for an ordering check: sessions keyed by msid hold
 * requests keyed by req_id, and each request holds its events in the order they were added.
 * getSessionData and getReqData look up a key and, on a miss, create and append a new entry, so
 * callers always get a node to add to. The public fields bound the sample by time window, count
 * and event name.
 */
package com.meituan.android.common.aidata.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  数据顺序检测的控制参数 + 上报数据组
 */
public class ConsistencyDetailData {
    private final List<SessionData> data;

    public long tm_start;

    public long tm_end;

    /**
     * 采样最大值
     */
    public int limit;

    /**
     * 按事件名过滤
     */
    public List<String> nm_filter;

    /**
     * 构造函数
     */
    public ConsistencyDetailData() {
        data = new ArrayList<>();

    }

    /**
     * 查询会话数据，不存在时新建
     */
    public SessionData getSessionData(String msid) {
        // The scan is linear, and TextUtils.equals treats two nulls as equal, so a null msid also
        // matches a stored null and is kept only once.
        for (SessionData session : data) {
            if (TextUtils.equals(msid, session.getMsid())) {
                return session;
            }
        }

        SessionData session = new SessionData(msid);
        data.add(session);

        return session;
    }

    /**
     * 会话数据
     */
    public static class SessionData {
        private String msid;

        private final List<ReqData> req_id_array;

        public SessionData(String msid) {
            this.msid = msid;
            this.req_id_array = new ArrayList<ReqData>();
        }

        public String getMsid() {
            return msid;
        }

        /**
         * Same find-or-create as getSessionData, one level down; because the list is private and
         * only added to here, a req_id appears at most once.
         */
        public ReqData getReqData(String req_id) {
            for (ReqData data : req_id_array) {
                if (TextUtils.equals(req_id, data.getReqId())) {
                    return data;
                }
            }

            ReqData data = new ReqData(req_id);
            req_id_array.add(data);
            return data;
        }
    }

    /**
     * 请求数据
     */
    public static class ReqData {
        private String req_id;

        private final List<EvsData> evs;

        public ReqData(String req_id) {
            this.req_id = req_id;
            this.evs = new ArrayList<EvsData>();
        }

        public String getReqId() {
            return req_id;
        }

        /**
         * Appends without checking seq or tm, so the list order is the order of calls.
         */
        public void addEvsData(EvsData evsData) {
            evs.add(evsData);
        }
    }

    /**
     * 事件数据
     */
    public static class EvsData {
        public long seq;

        public long tm;

        public String cid;

        public String category;

        public String bid;

        public String nm;

        public Long duration;
    }
}
