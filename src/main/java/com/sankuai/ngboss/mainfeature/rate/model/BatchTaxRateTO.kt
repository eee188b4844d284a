package com.sankuai.ngboss.mainfeature.rate.model

import com.sankuai.ngboss.mainfeature.dish.batch.model.InheritOption

/**
 * 描述：菜品批量修改税率请求对象
 */
class BatchTaxRateTO {
    /*** 税率继承方式 **/
    var taxRateInherit: Int? = InheritOption.INHERIT_BASE.type
    /*** 商品id **/
    var items: MutableList<Long>? = null
    /*** 税目uuid **/
    var taxRateUuid: String? = null
    /*** 税率 **/
    var taxRateValue: Int? = null
}
