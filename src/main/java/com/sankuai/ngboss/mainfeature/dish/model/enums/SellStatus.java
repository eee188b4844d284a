/*
 * Lists a product's sale states, each with an integer code and the Chinese label shown to users,
 * and serves as a wheel picker item whose displayed content is that label. fromValue and fromLabel
 * scan the constants for a matching code or label, and both fall back to START_SEAL when nothing
 * matches.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.sankuai.ngboss.ui.wheel.wheelview.source.WheelItem;

/**
 * Description 在售状态枚举
 */
public enum SellStatus implements WheelItem {

    START_SEAL(0, "在售"),
    STOP_SEAL(1, "停售"),
    /**
     * Codes are not contiguous: 2 belongs to no constant, so fromValue(2) returns START_SEAL.
     */
    START_SEAL_ONTIME(3, "尚未启售");


    private int value;
    private String label;

    SellStatus(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public static SellStatus fromValue(int value) {
        for (SellStatus status : SellStatus.values()) {
            if (status.getValue() == value) {
                return status;
            }
        }
        return START_SEAL;
    }

    public static SellStatus fromLabel(CharSequence label) {
        for (SellStatus status : SellStatus.values()) {
            if (StringUtils.isEqual(status.getLabel(), label)) {
                return status;
            }
        }
        // A label that matches no constant, such as text typed elsewhere, is likewise treated as
        // START_SEAL.
        return START_SEAL;
    }

    @Override
    public String getContent() {
        return getLabel();
    }
}
