/*
 * Supplies the start and end text that TimeEditItem formats and shows.
 */
package com.sankuai.ngboss.mainfeature.dish.timeinterval.view

public interface TimeRange {
    fun getStartText(): String
    fun getEndText(): String
}
