/*
 * Holds an optional minimum and maximum price for dish filtering as Long values, with value-based
 * equals, hashCode and toString over both bounds. Either bound may be null, and the two are stored
 * independently.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

/**
 * 菜品筛选，低价格高价格
 */
@Keep
public class DishPriceRequest {
    private Long min;
    private Long max;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DishPriceRequest)) return false;
        DishPriceRequest other = (DishPriceRequest) o;
        if (!other.canEqual(this)) return false;
        Object this$min = this.getMin();
        Object other$min = other.getMin();
        // Long.equals is true only for another Long of the same value, so both bounds must match
        // exactly, and null matches only null.
        if (this$min == null ? other$min != null : !((Long) this$min).equals(other$min))
            return false;
        Object this$max = this.getMax();
        Object other$max = other.getMax();
        if (this$max == null ? other$max != null : !((Long) this$max).equals(other$max))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the bounds with a multiplier of 59 and 43 for null; min 0 and max null give
        // (1*59+0)*59+43 = 3524.
        int result = 1;
        Object $min = this.getMin();
        result = result * 59 + (($min == null) ? 43 : $min.hashCode());
        Object $max = this.getMax();
        result = result * 59 + (($max == null) ? 43 : $max.hashCode());
        return result;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DishPriceRequest;
    }

    public DishPriceRequest() {
    }

    public DishPriceRequest(Long min, Long max) {
        this.min = min;
        this.max = max;
    }

    public Long getMax() {
        return this.max;
    }

    public Long getMin() {
        return this.min;
    }

    public void setMax(Long max) {
        this.max = max;
    }

    public void setMin(Long min) {
        this.min = min;
    }

    @Override
    public String toString() {
        return "DishPriceRequest(min=" + this.getMin() + ", max=" + this.getMax() + ")";
    }
}
