/*
 * Holds store binding details with Lombok-generated accessors. The hand-written isOpen stops
 * Lombok from generating its own getter for open.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

import lombok.Data;

@Keep
@Data
public class SelloutBindinfoTO {
    private String ePoiId;
    private long tenantId;
    private long poiId;
    private int business;
    private String poiName;
    private boolean open;
    private String queryParams;

    public boolean isOpen() {
        return open;
    }
}
