/*
 * Base holder for a payment voice-broadcast message. Its fields are payment type, total fee,
 * title, content, URL, timestamp and trade number, each nullable, with one getter and one setter
 * per field. hasNullParam reports whether payType or totalFee is missing. All accessors are final,
 * so subclasses such as ReceiptCodeTtsTO can add fields but cannot change how these are read or
 * written.
 */
package com.sankuai.ngboss.app.push;

import android.support.annotation.Keep;

import org.jetbrains.annotations.Nullable;

/**
 * 语音播报数据实体 基类
 */
@Keep
public class TtsTO {
    @Nullable
    private Integer payType;

    @Nullable
    private Integer totalFee;
    @Nullable
    private String  title;
    @Nullable
    private String  content;
    @Nullable
    private String  url;
    /**
     * Boxed Long so that an absent timestamp stays null instead of becoming 0.
     */
    @Nullable
    private Long    timeStamp;
    @Nullable
    private String  tradeNo;

    /**
     * Every argument may be null; values are stored as given, without checks.
     */
    public TtsTO(@Nullable Integer payType, @Nullable Integer totalFee, @Nullable String title,
                 @Nullable String content, @Nullable String url, @Nullable Long timeStamp, @Nullable String tradeNo,
                 @Nullable String orderId
    ) {
        this.payType = payType;
        this.totalFee = totalFee;
        this.title = title;
        this.content = content;
        this.url = url;
        this.timeStamp = timeStamp;
        this.tradeNo = tradeNo;
    }

    @Nullable
    public final String getContent() {
        return content;
    }

    @Nullable
    public final Integer getPayType() {
        return payType;
    }

    @Nullable
    public final Long getTimeStamp() {
        return timeStamp;
    }

    @Nullable
    public final String getTitle() {
        return title;
    }

    @Nullable
    public final Integer getTotalFee() {
        return totalFee;
    }

    @Nullable
    public final String getTradeNo() {
        return tradeNo;
    }

    @Nullable
    public final String getUrl() {
        return url;
    }

    /**
     * Only payType and totalFee are checked, so a null title, content, URL, timestamp or trade
     * number still counts as complete. Example: payType 1 with totalFee null returns true; payType
     * 1 with totalFee 500 returns false.
     */
    public final boolean hasNullParam() {
        return payType == null || totalFee == null;
    }

    public final void setContent(@Nullable String content) {
        this.content = content;
    }

    public final void setPayType(@Nullable Integer payType) {
        this.payType = payType;
    }

    public final void setTimeStamp(@Nullable Long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setTotalFee(@Nullable Integer totalFee) {
        this.totalFee = totalFee;
    }

    public final void setTradeNo(@Nullable String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }
}
