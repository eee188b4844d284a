/*
 * Gives human-readable text for each voice-play outcome. BusinessInfoFactory looks up an entry by
 * a ResultCode's name, so each ResultCode needs an entry here with the same name.
 */
package com.sankuai.ngboss.app.monitor

enum class PlayResult (val description: String){
    // 异常的自定义. TTS_VOICE_PLAY_FAILED为语音播放失败
    SUCCESS ("语音播放成功"),
    TTS_VOICE_PLAY_FAILED ("语音播放失败"),
    // 未播放，解析失败
    DATA_PARSE_ERR ("未播放-解析失败"),
    // 未播放，参数错误
    DATA_PARAM_ERR ("未播放-参数错误"),
    // 未播放，离线
    OFFLINE_MSG ("未播放-离线消息"),
    // 未播放，开关关闭
    SWITCH_OFF ("未播放-语音开关关闭"),
    // 未播放，一分钟
    TIME_OUT_ONE_MINUTE ("未播放-消息超过一分钟"),
    // 未播放，信息不含支付方式
    WITHOUT_PAY_METHOD ("未播放-消息不包含支付方式"),
    // 未播放，信息不含支付金额
    WITHOUT_PAY_AMOUNT ("未播放-消息不包含付款金额"),
    RECEIVED("收到支付消息")
    ;
}
