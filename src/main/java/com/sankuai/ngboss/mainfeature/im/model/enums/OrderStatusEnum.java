/*
 * Enum of order statuses, each carrying an int code, a status name, a display name and an action
 * label. Companion.findShowNameByStatus turns a numeric code into its display name by scanning
 * every constant, and returns an empty string for unknown codes.
 */
package com.sankuai.ngboss.mainfeature.im.model.enums;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OrderStatusEnum {
    //100 已创建/开台 200 已下单/下单 300 已结账/结账 400 反结账/反结账 500 已退单/退单 600 已取消/取消订单
    CREATED(100, "已创建", "待下单", "开台"),
    /**
     * Display names repeat across codes, e.g. 200 and 400 both show 待结账, so a display name cannot
     * be mapped back to one status.
     */
    ORDERED(200, "已下单", "待结账", "下单"),
    PAYED(300, "已结账", "已结账", "结账"),
    STRIKE(400, "反结账", "待结账", "反结账"),
    CHARGE_BACK(500, "已退单", "关闭", "退单"),
    CANCELED(600, "已取消", "关闭", "取消订单"),
    PART_CHARGE_BACK(700, "部分退款", "已结账部分退款", "退款"),
    WM_RECEIVED(1000, "已同步", "待接单", "推送"),
    WM_CONFIRMED(1100, "已接单", "待制作", "待制作"),
    WM_PREPARING(1125, "制作中", "待出餐", "待出餐"),
    WM_WAIT_DELIVERY(1150, "待配送", "待配送/待自提", "待配送"),
    WM_DELIVERING(1200, "配送中", "配送中", "发配送"),
    /**
     * The last three constants have an empty action label.
     */
    WM_DELIVERED(1300, "已送达", "已送达", ""),
    WM_DONE(1400, "已完成", "已完成", ""),
    WM_CANCEL(1500, "已取消", "已取消", "");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int status;

    @NotNull
    private final String statusName;

    @NotNull
    private final String showName;

    @NotNull
    private final String action;

    @NotNull
    public static final Companion Companion = new Companion(null);

    OrderStatusEnum(int status, String statusName, String showName, String action) {
        this.status = status;
        this.statusName = statusName;
        this.showName = showName;
        this.action = action;
    }

    @NotNull
    public static EnumEntries<OrderStatusEnum> getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final String getAction() {
        return action;
    }

    @NotNull
    public final String getShowName() {
        return showName;
    }

    public final int getStatus() {
        return status;
    }

    @NotNull
    public final String getStatusName() {
        return statusName;
    }

    public static final class Companion {

        /**
         * Linear scan in declaration order returning the first match; codes are all distinct, so
         * at most one constant matches. Example: 1125 yields 待出餐.
         */
        @NotNull
        public final String findShowNameByStatus(int status) {
            for (OrderStatusEnum statusEnum : OrderStatusEnum.values()) {
                if (statusEnum.getStatus() == status) {
                    return statusEnum.getShowName();
                }
            }
            // Unknown codes, such as 800 or 0, get an empty string instead of null.
            return "";
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
