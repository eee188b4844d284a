/*
 * Sale states of a dish, each pairing a status code with a display label that also serves as its
 * ContentSource content. Lookups work by code or by label. Both fall back to START_SEAL, so a miss
 * looks the same as a real match on START_SEAL.
 */
package com.sankuai.ngboss.mainfeature.dish.model.enums;

import unnamed.ContentSource;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public enum DishStatusType implements ContentSource {
    START_SEAL(0, "在售"),
    STOP_SEAL(1, "停售"),
    START_SEAL_ONTIME(3, "尚未启售");

    private int status;
    private String description;

    DishStatusType(int status, String description) {
        this.status = status;
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The codes are 0, 1 and 3, so code 2 or any other unmatched value returns START_SEAL.
     */
    public static DishStatusType findByStatus(int status) {
        for (DishStatusType statusType : DishStatusType.values()) {
            if (statusType.getStatus() == status) {
                return statusType;
            }
        }
        return START_SEAL;
    }

    /**
     * Compares each description with label through StringUtils.contentEquals and returns the first
     * constant that matches. If none matches it returns START_SEAL.
     */
    public static DishStatusType findByDescription(CharSequence label) {
        for (DishStatusType statusType : DishStatusType.values()) {
            if (StringUtils.contentEquals(statusType.getDescription(), label)) {
                return statusType;
            }
        }
        return START_SEAL;
    }

    @Override
    public String getContent() {
        return getDescription();
    }
}
