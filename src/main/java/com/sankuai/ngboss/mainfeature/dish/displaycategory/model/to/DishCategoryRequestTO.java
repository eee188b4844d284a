/*
 * Request body for a dish category, built on RemoveReqTO. Lombok generates accessors for the
 * annotated fields. Equality, hash code and toString cover only the nine listed fields plus, for
 * equality, RemoveReqTO's. Two requests that differ only in display, department, multimedia or tax
 * fields therefore compare equal.
 */
package com.sankuai.ngboss.mainfeature.dish.displaycategory.model.to;

import android.support.annotation.Keep;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Keep
@EqualsAndHashCode(callSuper = true, of = {"categoryId", "name", "parentId", "aliasName", "level", "type", "rank",
        "numMnemonicCode", "checkNumMnemonicCode"})
@ToString(of = {"categoryId", "name", "parentId", "aliasName", "level", "type", "rank", "numMnemonicCode",
        "checkNumMnemonicCode"})
public class DishCategoryRequestTO extends RemoveReqTO{

    // 品类ID
    @Getter
    @Setter
    public Long categoryId;

    // 品类名称
    @Getter
    @Setter
    public String name;

    // 上级品类id
    @Getter
    @Setter
    public Long parentId;

    // 显示名称
    @Getter
    @Setter
    public String aliasName;

    // 品类层级
    @Getter
    @Setter
    public Integer level;

    // 类型
    @Getter
    @Setter
    public Integer type;

    // 排序值
    @Getter
    @Setter
    public Integer rank;

    // 品类数字助记码
    @Getter
    @Setter
    public String numMnemonicCode;

    // 品类助记码校验位
    @Getter
    @Setter
    public Integer checkNumMnemonicCode;

    // This field has accessors but is left out of equality and toString.
    @Getter
    @Setter
    public Integer diancanDisplay;

    // 部门名称
    public String departmentName;
    // 部门ID
    public Long departmentOrgId;
    // 部门模板ID
    public Long departmentTemplateId;
    // 是否继承上级部门
    public Integer departmentInherit;

    // From here on, fields have no generated accessors and are read and written directly.
    public List<MultimediaTO> multimedias;

    public Integer taxRateInherit;
    public Integer taxRateValue;
    public String taxRateUuid;

}
