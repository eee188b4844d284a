/*
 * One province with its poiCount and city list; only isSelected is mutable, defaulting to false.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

import android.support.annotation.Keep

@Keep
data class ProvinceItemBinderVO(
    val provinceId: Int,
    val provinceName: String,
    val poiCount: Int,
    var isSelected: Boolean = false,
    val cityList: List<CityItemBinderVO>
)
