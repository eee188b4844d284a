/*
 * Switch state of an item as returned by the backend, plus whether it may be edited.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

@Keep
public final class SwitchStatus {
    /**
     * 后端返回按钮状态
     */
    private Integer bizStatus = 0;
    /**
     * 是否可以编辑开关
     */
    private Boolean canUpdate = false;

    /**
     * Defaults to 0, which matches neither OPEN (1) nor CLOSE (2) in SwitchStatusEnum.
     */
    public final Integer getBizStatus() {
        return this.bizStatus;
    }

    public final void setBizStatus(Integer bizStatus) {
        this.bizStatus = bizStatus;
    }

    public final Boolean getCanUpdate() {
        return this.canUpdate;
    }

    public final void setCanUpdate(Boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

}
