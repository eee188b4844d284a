/*
 * Holds the data for a spoken receipt notice. On top of TtsTO's payment fields it carries a
 * nullable bizType and a nullable list of voice strings, each with a getter and setter. The
 * constructor forwards the shared fields to TtsTO and passes tradeNo for both of the parent's last
 * two parameters.
 */
package com.sankuai.ngboss.app.push;

import android.support.annotation.Keep;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 语音播报数据实体
 */
@Keep
public final class ReceiptCodeTtsTO extends TtsTO {
    @Nullable
    private Integer bizType;

    /**
     * Stored by reference as given in the constructor or setter; no copy is made.
     */
    @Nullable
    private List<String> voiceList;

    public ReceiptCodeTtsTO(@Nullable Integer bizType, @Nullable List<String> voiceList,
                            @Nullable Integer payType, @Nullable Integer totalFee,
                            @Nullable String title, @Nullable String content, @Nullable String url,
                            @Nullable Long timeStamp, @Nullable String tradeNo) {
        super(payType, totalFee, title, content, url, timeStamp, tradeNo, tradeNo);
        this.bizType = bizType;
        this.voiceList = voiceList;
    }

    @Nullable
    public final Integer getBizType() {
        return bizType;
    }

    @Nullable
    public final List<String> getVoiceList() {
        return voiceList;
    }

    public final void setBizType(@Nullable Integer bizType) {
        this.bizType = bizType;
    }

    public final void setVoiceList(@Nullable List<String> voiceList) {
        this.voiceList = voiceList;
    }
}
