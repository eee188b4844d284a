/*
 * Outcome codes for voice playback of payment messages, each carrying a Chinese description that
 * getMessage returns.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * 语音播放状态
 */
public enum VoicePlayStatus {
    SUCCESS("语音播放成功"), // 语音播放成功
    TTS_VOICE_PLAY_FAILED("语音播放失败"), //语音播放失败

    DATA_PARSE_ERR("未播放-解析失败"),
    DATA_PARAM_ERR("未播放-参数错误"),
    OFFLINE_MSG("未播放-离线消息"),
    SWITCH_OFF("未播放-语音开关关闭"),
    TIME_OUT_ONE_MINUTE("未播放-消息超过一分钟"),
    WITHOUT_PAY_METHOD("未播放-消息不包含支付方式"),
    WITHOUT_PAY_AMOUNT("未播放-消息不包含付款金额"),
    WITHOUT_VOICE_LIST("未播放-消息不包含语音内容数组"),
    UNSUPPORT_BIZ_TYPE("未播放-不支持的业务类型"),
    RECEIVED("收到支付消息");

    /**
     * Set once by the constructor from each constant's argument.
     */
    @NotNull
    private final String message;

    public final @NotNull
    String getMessage() {
        return this.message;
    }

    VoicePlayStatus(String message) {
        this.message = message;
    }

}
