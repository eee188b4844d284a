/*
 * Pairs an operation remark (Comment) with a Businesses settings payload as the two parts of one
 * request, each set and read independently.
 */
package com.sankuai.ngboss.mainfeature.setting.model;

import android.support.annotation.Keep;

@Keep
public class RequestBody {
    private Comment operationComment;
    private Businesses businessSettingReq;

    public Businesses getBusinessSettingReq() {
        return businessSettingReq;
    }

    public Comment getOperationComment() {
        return operationComment;
    }

    public void setBusinessSettingReq(Businesses businessSettingReq) {
        this.businessSettingReq = businessSettingReq;
    }

    public void setOperationComment(Comment operationComment) {
        this.operationComment = operationComment;
    }
}
