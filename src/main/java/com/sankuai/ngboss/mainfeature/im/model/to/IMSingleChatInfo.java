/*
 * Serializable holder of a title, a user id, a last-order id, several int switches and a status,
 * an input-field message and an OrderInfo. Every field but showTitle is final, so showTitle is the
 * only value that setShowTitle can change after construction. The primary constructor rejects a
 * null title, inputFieldMsg or orderInfo, while showTitle may be null.
 */
package com.sankuai.ngboss.mainfeature.im.model.to;

import android.support.annotation.Keep;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Keep
public final class IMSingleChatInfo implements Serializable {
    private final int busySwitch;
    private final int imSwitch;
    @NotNull
    private final String inputFieldMsg;
    private final long lastOrderId;
    @NotNull
    private final OrderInfo orderInfo;
    /**
     * The only mutable field, and the only reference field allowed to be null.
     */
    @Nullable
    private String showTitle;
    private final int status;
    /**
     * Typed as Object, so readers must check its runtime type before using it. Java serialization
     * of the whole object succeeds only if the value stored here is itself serializable.
     */
    @NotNull
    private final Object title;
    private final long userId;

    public IMSingleChatInfo(
            @Nullable String showTitle,
            @NotNull Object title,
            long userId,
            long lastOrderId,
            int busySwitch,
            int status,
            @NotNull String inputFieldMsg,
            int imSwitch,
            @NotNull OrderInfo orderInfo
    ) {
        // All three checks run before any assignment, so a null argument fails the constructor
        // with an exception.
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(inputFieldMsg, "inputFieldMsg");
        Intrinsics.checkNotNullParameter(orderInfo, "orderInfo");
        this.showTitle = showTitle;
        this.title = title;
        this.userId = userId;
        this.lastOrderId = lastOrderId;
        this.busySwitch = busySwitch;
        this.status = status;
        this.inputFieldMsg = inputFieldMsg;
        this.imSwitch = imSwitch;
        this.orderInfo = orderInfo;
    }

    // Default-arguments constructor: bit 0 of mask replaces showTitle with an empty string.
    public IMSingleChatInfo(String showTitle, Object title, long userId, long lastOrderId, int busySwitch, int status, String inputFieldMsg, int imSwitch, OrderInfo orderInfo, int mask, DefaultConstructorMarker marker) {
        // Example: mask 1 stores "" instead of the given showTitle, while mask 0 passes showTitle
        // through, even if it is null. Every other argument passes through unchanged and still
        // meets the null checks above.
        this((mask & 1) != 0 ? "" : showTitle, title, userId, lastOrderId, busySwitch, status, inputFieldMsg, imSwitch, orderInfo);
    }

    public final int getBusySwitch() {
        return this.busySwitch;
    }

    public final int getImSwitch() {
        return this.imSwitch;
    }

    @NotNull
    public final String getInputFieldMsg() {
        return this.inputFieldMsg;
    }

    public final long getLastOrderId() {
        return this.lastOrderId;
    }

    @NotNull
    public final OrderInfo getOrderInfo() {
        return this.orderInfo;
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

    public final void setShowTitle(@Nullable String showTitle) {
        this.showTitle = showTitle;
    }


}
