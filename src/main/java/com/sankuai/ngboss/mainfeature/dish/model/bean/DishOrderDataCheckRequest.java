/*
 * Carries a dish id, name and type for an order-data check, with value-based equality and a
 * readable toString. equals, hashCode and toString all read the three fields through their
 * getters. Two requests with the same spuId, name and type compare equal and hash alike, and a
 * null field matches only null.
 */
package com.sankuai.ngboss.mainfeature.dish.model.bean;

import android.support.annotation.Keep;

@Keep
public class DishOrderDataCheckRequest {
    /**
     * 菜品ID
     */
    private Long spuId;
    /**
     * 菜品名称
     */
    private String name;
    /**
     * 菜品类型
     */
    private Integer type;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof DishOrderDataCheckRequest)) return false;
        DishOrderDataCheckRequest other = (DishOrderDataCheckRequest) o;
        // Asking the other object whether it accepts this one keeps equals symmetric if a subclass
        // overrides canEqual to reject plain instances.
        if (!other.canEqual(this)) return false;
        Object this$spuId = this.getSpuId();
        Object other$spuId = other.getSpuId();
        if (this$spuId == null ? other$spuId != null : !((Long) this$spuId).equals(other$spuId))
            return false;
        Object this$name = this.getName();
        Object other$name = other.getName();
        if (this$name == null ? other$name != null : !((String) this$name).equals(other$name))
            return false;
        Object this$type = this.getType();
        Object other$type = other.getType();
        if (this$type == null ? other$type != null : !((Integer) this$type).equals(other$type))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds in each field with a multiplier of 59, using 43 for null; with all three fields
        // null the result is ((1*59+43)*59+43)*59+43 = 357642.
        int result = 1;
        Object $spuId = this.getSpuId();
        result = result * 59 + (($spuId == null) ? 43 : $spuId.hashCode());
        Object $name = this.getName();
        result = result * 59 + (($name == null) ? 43 : $name.hashCode());
        Object $type = this.getType();
        result = result * 59 + (($type == null) ? 43 : $type.hashCode());
        return result;
    }

    protected boolean canEqual(Object other) {
        return other instanceof DishOrderDataCheckRequest;
    }

    public String getName() {
        return this.name;
    }

    public Long getSpuId() {
        return this.spuId;
    }

    public Integer getType() {
        return this.type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "DishOrderDataCheckRequest(spuId=" + this.getSpuId() + ", name=" + this.getName() + ", type=" + this.getType() + ")";
    }
}
