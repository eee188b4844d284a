/*
 * Plain data holder for one merchant entry. Lombok generates the accessors, and toString is
 * written by hand over all four fields.
 */
package com.sankuai.ngboss.login.forget.model.bean;

import lombok.Data;

@Data
public class MerchantItem {
    public String id;
    public String name;
    public String type;
    public String viewType;

    @Override
    public String toString() {
        return "RmsMerchantsVo(id=" + id + ", name=" + name + ", type=" + type + ", viewType=" + viewType + ")";
    }
}
