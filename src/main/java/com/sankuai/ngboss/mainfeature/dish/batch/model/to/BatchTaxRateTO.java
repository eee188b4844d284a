/*
 * Request body that applies one tax setting to many items at once: a list of item ids, a tax-rate
 * uuid, an inheritance mode and a rate value. It has plain getters and setters, and only the
 * inheritance mode has a default.
 */
package com.sankuai.ngboss.mainfeature.dish.batch.model.to;

import android.support.annotation.Keep;

import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritEnum;

import java.util.List;

@Keep
public final class BatchTaxRateTO {
    /**
     * 需要批量设置的商品
     */
    private List<Long> items;
    /**
     * 税率uuid
     */
    private String taxRateUuid;
    /**
     * 继承方式
     */
    private Integer taxRateInherit = InheritEnum.INHERIT_BASE.getType();
    /**
     * 税率
     */
    private Integer taxRateValue;

    public final List<Long> getItems() {
        return this.items;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here.
     */
    public final void setItems(List<Long> items) {
        this.items = items;
    }

    public final String getTaxRateUuid() {
        return this.taxRateUuid;
    }

    public final void setTaxRateUuid(String taxRateUuid) {
        this.taxRateUuid = taxRateUuid;
    }

    /**
     * Returns INHERIT_BASE's type unless setTaxRateInherit replaced it, possibly with null.
     */
    public final Integer getTaxRateInherit() {
        return this.taxRateInherit;
    }

    public final void setTaxRateInherit(Integer taxRateInherit) {
        this.taxRateInherit = taxRateInherit;
    }

    public final Integer getTaxRateValue() {
        return this.taxRateValue;
    }

    public final void setTaxRateValue(Integer taxRateValue) {
        this.taxRateValue = taxRateValue;
    }

}
