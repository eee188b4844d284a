/*
 * Gives the purchase limit switch as a two-item wheel, unlimited or limited, with status codes 0
 * and 1. Static lookups from description or status fall back to NO_LIMIT_TYPE when nothing
 * matches.
 */
package com.sankuai.ngboss.mainfeature.promotion.view.bean;

import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * 限购类型：不限购、限购
 */
public enum PromotionLimitType implements WheelItem {
    NO_LIMIT_TYPE(0, "不限购"),
    LIMIT_TYPE(1, "限购");

    /**
     * 0：不限购、1：限购
     */
    private int status;
    private String description;

    PromotionLimitType(int status, String description) {
        this.status = status;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public static PromotionLimitType findByDescription(String description) {
        for (PromotionLimitType type : PromotionLimitType.values()) {
            // Intrinsics.areEqual tolerates null, so a null description matches no constant and
            // returns the NO_LIMIT_TYPE default.
            if (Intrinsics.areEqual(type.getDescription(), description)) {
                return type;
            }
        }
        return PromotionLimitType.NO_LIMIT_TYPE;
    }

    public static PromotionLimitType findByStatus(int status) {
        // Status 1 gives LIMIT_TYPE, while 0 or any other value, such as 7, gives NO_LIMIT_TYPE.
        for (PromotionLimitType type : PromotionLimitType.values()) {
            if (type.getStatus() == status) {
                return type;
            }
        }
        return PromotionLimitType.NO_LIMIT_TYPE;
    }

    @Override
    public String getContent() {
        return getDescription();
    }
}
