/*
 * Turns a nullable list of raw items into display strings in two passes: items of type 100003 are
 * parsed from their JSON into content entries, then the entries' non-empty content strings are
 * returned in order.
 */
package com.sankuai.ngboss.mainfeature.main.smart.model

import android.support.annotation.Keep
import com.sankuai.ngboss.baselibrary.utils.JsonUtils2

@Keep
data class SearchEntranceData(
    val result: List<SearchEntranceItemData>?
) {

    /**
     * A null result gives an empty list. Items of any other type, or with null or empty data, are
     * dropped, and each kept item's parsed list is appended in result order.
     */
    private fun decodeSearchEntranceDataList(): List<SearchEntranceItemDataContent> {
        return (result ?: emptyList())
            .filter { it.dataType == 100003 && it.data.isNullOrEmpty().not() }
            .flatMap {
                // data 是 SearchEntranceItemDataContent 列表的 JSON
                @Suppress("UNCHECKED_CAST")
                (JsonUtils2.fromJson(
                    it.data,
                    JsonUtils2.listTypeOf(SearchEntranceItemDataContent::class.java)
                ) as List<SearchEntranceItemDataContent>)
            }
    }

    /**
     * Example: contents "a", "", null, "b" give ["a", "b"]. The filter removes nulls, so the !!
     * below cannot throw.
     */
    fun decodeSearchEntranceData(): List<String> {
        return decodeSearchEntranceDataList()
            .filter { it.content.isNullOrEmpty().not() }
            .map { it.content!! }
    }
}
