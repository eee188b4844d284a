/*
 * Maps each feedback category to the integer code that FeedbackFragment puts into a
 * FeedbackRequest.
 */
package com.sankuai.ngboss.mainfeature.main.usercenter.feedback.model;

public enum FeedbackType {
    CAN_NOT_USE(1),
    NO_USER(2),
    SUGGESTION(3),
    OTHER(4);

    private int type;

    FeedbackType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
