// Stand-in for the live-QoS SDK's QosTypes (com.sankuai.meituan.mtliveqos.common, not served
// here): the kinds of stream and player a QoS report is about. The text values are this build's
// choice (the constant's name in lower case); the SDK's own values are not known here.
package com.sankuai.meituan.mtliveqos.common;

import java.util.Locale;

public final class QosTypes {

    private QosTypes() {
    }

    /** The kind of stream. */
    public enum LiveType {
        VOD,
        UNKNOWN;

        public String getValue() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /** The player that produced the metrics. */
    public enum MetricSource {
        MT_VOD_PLAYER,
        TX_VOD_PLAYER,
        ANDROID_VOD_PLAYER,
        KS_VOD_PLAYER,
        UNKNOW;

        public String getValue() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    /** The key of a single legacy metric. */
    public static final class MetricKey {
    }
}
