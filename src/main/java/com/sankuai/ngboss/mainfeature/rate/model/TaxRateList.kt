/*
 * Page of tax rates: a total record count and that page's records.
 */
package com.sankuai.ngboss.mainfeature.rate.model

class TaxRateList(
    /*** 总条目 **/
    var totalRecord: Int = 0,
    /*** 税率列表 **/
    var records: MutableList<TaxRateTO> = mutableListOf()
)
