/*
 * Maps each monitor outcome to a fixed Chinese description, from voice playback success or
 * failure, through the reasons a voice message went unplayed, to a payment-message-received entry.
 */
package com.sankuai.ngboss.app.monitor;

import org.jetbrains.annotations.NotNull;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RmsMonitorDesc {
    SUCCESS(("语音播放成功")),
    TTS_VOICE_PLAY_FAILED(("语音播放失败")),
    DATA_PARSE_ERR(("未播放-解析失败")),
    DATA_PARAM_ERR(("未播放-参数错误")),
    OFFLINE_MSG(("未播放-离线消息")),
    SWITCH_OFF(("未播放-语音开关关闭")),
    TIME_OUT_ONE_MINUTE(("未播放-消息超过一分钟")),
    WITHOUT_PAY_METHOD(("未播放-消息不包含支付方式")),
    WITHOUT_PAY_AMOUNT(("未播放-消息不包含付款金额")),
    RECEIVED(("收到支付消息"))
    ;
    /**
     * Built once from values() when the class initializes, so getEntries always returns the same
     * list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    @NotNull
    private final String desc;
    RmsMonitorDesc(String desc) {
        this.desc = desc;
    }
    @NotNull
    public static EnumEntries<RmsMonitorDesc> getEntries() {
        return $ENTRIES;
    }
    @NotNull
    public final String getDesc() {
        return desc;
    }
}
