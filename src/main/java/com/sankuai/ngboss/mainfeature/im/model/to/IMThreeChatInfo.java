/*
 * Serializable record that holds a title and showTitle, ids and names for a user and a rider, an
 * order id, a status, a group ctime, a hasRider flag, poiPubId and an optional OrderInfo. Most
 * fields are final. The exceptions are showTitle and orderInfo, which setters can replace after
 * construction. The primary constructor requires title, inputFieldMsg, riderName and userName to
 * be non-null but accepts null for showTitle and orderInfo, so callers of getOrderInfo and
 * getShowTitle must handle null.
 */
package com.sankuai.ngboss.mainfeature.im.model.to;

import android.support.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class IMThreeChatInfo implements Serializable {
    private final long groupCtime;
    private final boolean hasRider;
    @NotNull
    private final String inputFieldMsg;
    private final long orderId;
    /**
     * Nullable and mutable, unlike the final non-null OrderInfo held by IMSingleChatInfo. It can
     * be filled in or cleared later through setOrderInfo.
     */
    @Nullable
    private OrderInfo orderInfo;
    private final long poiPubId;
    @NotNull
    private final String riderName;
    private final long riderXmId;
    @Nullable
    private String showTitle;
    private final int status;
    /**
     * Typed as Object, so callers check its runtime type. Serializing this object requires the
     * stored value to be serializable too.
     */
    @NotNull
    private final Object title;
    private final long userId;
    @NotNull
    private final String userName;
    private final long userXmId;

    public IMThreeChatInfo(@NotNull Object title,
            @Nullable String showTitle,
            long userId,
            long orderId,
            int status,
            @NotNull String inputFieldMsg,
            long groupCtime,
            boolean hasRider,
            long poiPubId,
            @NotNull String riderName,
            long riderXmId,
            @NotNull String userName,
            long userXmId,
            @Nullable OrderInfo orderInfo
    ) {
        // Only these four references are checked. The primitives need no check, and showTitle and
        // orderInfo are allowed to be null.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(inputFieldMsg, "inputFieldMsg");
        Intrinsics.checkNotNullParameter(riderName, "riderName");
        Intrinsics.checkNotNullParameter(userName, "userName");
        this.title = title;
        this.showTitle = showTitle;
        this.userId = userId;
        this.orderId = orderId;
        this.status = status;
        this.inputFieldMsg = inputFieldMsg;
        this.groupCtime = groupCtime;
        this.hasRider = hasRider;
        this.poiPubId = poiPubId;
        this.riderName = riderName;
        this.riderXmId = riderXmId;
        this.userName = userName;
        this.userXmId = userXmId;
        this.orderInfo = orderInfo;
    }

    // Default-arguments constructor: mask bits select an empty showTitle and a null orderInfo.
    public IMThreeChatInfo(Object title, String showTitle, long userId, long orderId, int status, String inputFieldMsg, long groupCtime, boolean hasRider, long poiPubId, String riderName, long riderXmId, String userName, long userXmId, OrderInfo orderInfo, int mask, DefaultConstructorMarker marker) {
        // A parameter's bit is its zero-based position: showTitle is second, so bit 1 (value 2),
        // and orderInfo is fourteenth, so bit 13 (8192 = 2^13). Mask 8194 applies both defaults,
        // giving an empty showTitle and a null orderInfo. Title, riderName and userName still go
        // through the primary constructor's null checks.
        this(title, (mask & 2) != 0 ? "" : showTitle, userId, orderId, status, inputFieldMsg, groupCtime, hasRider, poiPubId, riderName, riderXmId, userName, userXmId, (mask & 8192) != 0 ? null : orderInfo);
    }

    public final long getGroupCtime() {
        return this.groupCtime;
    }

    public final boolean getHasRider() {
        return this.hasRider;
    }

    @NotNull
    public final String getInputFieldMsg() {
        return this.inputFieldMsg;
    }

    public final long getOrderId() {
        return this.orderId;
    }

    @Nullable
    public final OrderInfo getOrderInfo() {
        return this.orderInfo;
    }

    public final long getPoiPubId() {
        return this.poiPubId;
    }

    @NotNull
    public final String getRiderName() {
        return this.riderName;
    }

    public final long getRiderXmId() {
        return this.riderXmId;
    }

    @Nullable
    public final String getShowTitle() {
        return this.showTitle;
    }

    public final int getStatus() {
        return this.status;
    }

    @NotNull
    public final Object getTitle() {
        return this.title;
    }

    public final long getUserId() {
        return this.userId;
    }

    @NotNull
    public final String getUserName() {
        return this.userName;
    }

    public final long getUserXmId() {
        return this.userXmId;
    }

    /**
     * Null is accepted and clears the order info.
     */
    public final void setOrderInfo(@Nullable OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public final void setShowTitle(@Nullable String showTitle) {
        this.showTitle = showTitle;
    }

}
