/*
 * Plain holder for one city's id, name and poi count.
 */
package com.sankuai.ngboss.mainfeature.main.choosestore.model.bean

/**
 * isChecked defaults to false and is the only mutable property.
 */
class CityItemBinderVO(val cityId: Int, val cityName: String, val poiCount: Int, var isChecked: Boolean = false)
