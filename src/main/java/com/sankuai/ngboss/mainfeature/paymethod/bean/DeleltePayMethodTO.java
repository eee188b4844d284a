/*
 * Carries the payment id and owning store id that pick which pay method to delete; both read 0
 * until set, and the setters store any int unchecked.
 */
package com.sankuai.ngboss.mainfeature.paymethod.bean;

import android.support.annotation.Keep;

@Keep
public class DeleltePayMethodTO {

    /**
     * 删除支付方式id
     */
    public int paymentId;

    /**
     * 所属门店id
     */
    public int poiId;

    /**
     * setter、getter
     */

    public int getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(int paymentId) {
        this.paymentId = paymentId;
    }

    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

}
