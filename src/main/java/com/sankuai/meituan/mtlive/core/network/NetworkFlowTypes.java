/*
 * Names the two directions of traffic relative to the streaming media server.
 */
package com.sankuai.meituan.mtlive.core.network;

public class NetworkFlowTypes {
    public enum Direction {
        /**
         * 上行，向流媒体服务器发送流量
         */
        UpLink,

        /**
         * 下行，从流媒体服务器接收流量
         */
        DownLink
    }
}
