package com.sankuai.ngboss.app.monitor

enum class ResultCode (val code: Int){
    // 异常的自定义. TTS_VOICE_PLAY_FAILED为语音播放失败
    SUCCESS (0),
    TTS_VOICE_PLAY_FAILED (1),
    // 未播放，解析失败
    DATA_PARSE_ERR (2),
    // 未播放，参数错误
    DATA_PARAM_ERR (3),
    // 未播放，离线
    OFFLINE_MSG (4),
    // 未播放，开关关闭
    SWITCH_OFF (5),
    // 未播放，一分钟
    TIME_OUT_ONE_MINUTE (6),
    // 未播放，无支付方式
    WITHOUT_PAY_METHOD (7),
    // 未播放，信息不含支付金额
    WITHOUT_PAY_AMOUNT (8),
    /**
     * RECEIVED shares code 0 with SUCCESS, so the code alone cannot tell them apart.
     */
    RECEIVED(0)
    ;
}
