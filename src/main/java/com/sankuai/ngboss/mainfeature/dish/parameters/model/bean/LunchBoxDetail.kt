/*
 * Immutable record for one relation row: brand, category, SPU and spec IDs and names, relation box
 * count, an operations int and field-control details; every property is required and non-null.
 */
package com.sankuai.ngboss.mainfeature.dish.parameters.model.bean

import android.support.annotation.Keep

import com.sankuai.ngboss.mainfeature.dish.model.bean.FieldControlDetails

@Keep
data class LunchBoxDetail(
        val brandId: Long,
        val brandName: String,
        val categoryId: Long,
        val categoryName: String,
        val publishType: Int,
        val relationBoxCount: Int,
        val relationId: Long,
        val relationType: Int,
        val specName: String,
        val spuId: Long,
        val spuName: String,
        val specId: Long,
        val operations: Int,
        val name: String,
        val fieldControl: FieldControlDetails)
