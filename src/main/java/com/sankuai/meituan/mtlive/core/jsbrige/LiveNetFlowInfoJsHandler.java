/*
 * Handles a JS bridge call that reports live-stream traffic. It reads the call's JSON arguments
 * and builds a TrafficRecord whose byte count goes on the receive or send side. It attaches
 * stream, business and background-record details, passes the record to the TrafficMonitor
 * singleton, and then sends the success callback. Missing arguments, or any exception, produce an
 * error callback with code -1 instead.
 */
package com.sankuai.meituan.mtlive.core.jsbrige;

import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.meituan.metrics.traffic.TrafficRecord;

import java.util.HashMap;

import org.json.JSONObject;

import unnamed.FlowDirection;
import unnamed.TrafficMonitor;

public class LiveNetFlowInfoJsHandler extends BaseJsHandler {

    /**
     * Only 1 maps to DownLink. Any other value maps to UpLink, including the 0 that optInt returns
     * when the key is absent or not a number.
     */
    private FlowDirection getFlowDirection(int flowDirection) {
        if (flowDirection == 1) {
            return FlowDirection.DownLink;
        } else {
            return FlowDirection.UpLink;
        }
    }

    @Override
    public void exec() {
        try {
            JSONObject jsonObject = jsBean().argsJson;
            // Returning here sends nothing to the monitor and no success callback.
            if (jsonObject == null) {
                jsCallbackError(-1, "JSON can't be not");
                return;
            }
            // optString and optInt never throw on absent keys: they yield an empty string and 0,
            // so a sparse payload still reports, with zero bytes.
            String liveType = jsonObject.optString("liveType");
            int dataLength = jsonObject.optInt("dataLength");
            FlowDirection flowDirection = getFlowDirection(jsonObject.optInt("flowDirection"));
            String resolution = jsonObject.optString("resolution");
            String streamUrl = jsonObject.optString("url");
            String categoryId = jsonObject.optString("categoryId");
            String bizName = jsonObject.optString("bizName");
            String mockUrl = "https://" + liveType + ".com";
            // 流量record
            TrafficRecord trafficRecord = new TrafficRecord(mockUrl);
            // 如果是download
            if (flowDirection == FlowDirection.DownLink) {
                // 上报rx
                trafficRecord.rxBytes = dataLength;
            } else if (flowDirection == FlowDirection.UpLink) {
                // 上报tx
                trafficRecord.txBytes = dataLength;
            }
            // 设置detail字段
            TrafficRecord.Detail trafficRecordEvent = new TrafficRecord.Detail();
            trafficRecordEvent.source = "mtlive";
            trafficRecord.setDetail(trafficRecordEvent);

            // 设置直播信息
            TrafficRecord.MTLive mtLive = new TrafficRecord.MTLive();
            mtLive.streamUrl = streamUrl;
            mtLive.liveType = liveType;
            mtLive.resolution = resolution;
            trafficRecord.setMtLive(mtLive);

            // 业务信息
            TrafficRecord.business trafficRecordBusiness = new TrafficRecord.business();
            trafficRecordBusiness.setCategoryId(categoryId);
            trafficRecordBusiness.setBizName(bizName);
            trafficRecord.setBusiness(trafficRecordBusiness);

            // 设置后台信息
            TrafficRecord.TrafficBgRecord trafficBgRecord = new TrafficRecord.TrafficBgRecord();
            // Url
            trafficBgRecord.url = streamUrl;
            // 方向
            if (flowDirection == FlowDirection.DownLink) {
                // 上报rx
                trafficBgRecord.rxBytes = dataLength;
            } else if (flowDirection == FlowDirection.UpLink) {
                // 上报tx
                trafficBgRecord.txBytes = dataLength;
            }
            trafficBgRecord.channel = "LiveH5";

            // 业务信息
            trafficBgRecord.business = bizName;

            // 扩展字段
            HashMap extraMap = new HashMap<>();
            extraMap.put("liveType", liveType);
            extraMap.put("resolution", resolution);
            extraMap.put("categoryId", categoryId);

            trafficBgRecord.extraMap = extraMap;
            trafficRecord.setTrafficBgRecord(trafficBgRecord);
            // 上报
            TrafficMonitor.getInstance().report(trafficRecord);
            jsCallback();
        } catch (Exception e) {
            jsCallbackError(-1, "非法参数");
        }

    }

    @Override
    public String getSignature() {
        //jsb 安全检查
        return "fxjqh9T2u1Nf5vj/u9bVXFjQKrxfjLODvTlSHqOStORUJYl6OknMX+J9CNEUnFVoG4JLzybgzbdv/sUgEiTrMw==";
    }
}
