/*
 * Holds a store's delivery switch and its linked shop id, with plain getters and setters only.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

/**
 * 门店外卖开关
 */
@Keep
public final class OdSwitchTo {

    private boolean funcSwitchOn;
    /**
     * Defaults to -1 rather than 0 when it is never set.
     */
    private int mtShopId = -1;

    public final boolean getFuncSwitchOn() {
        return this.funcSwitchOn;
    }

    public final void setFuncSwitchOn(boolean funcSwitchOn) {
        this.funcSwitchOn = funcSwitchOn;
    }

    public final int getMtShopId() {
        return this.mtShopId;
    }

    public final void setMtShopId(int mtShopId) {
        this.mtShopId = mtShopId;
    }
}
