/*
 * Holds a fixed seven-color palette of ARGB ints for charts, parsed from hex only on the first
 * read of colors and then reused for every later read.
 */
package com.sankuai.ngboss.mainfeature.main.home.util

import android.graphics.Color

object ChartColors {
    
    private object ChartColorsFactory {
        fun createColors(): List<Int> {
            return listOf(
                Color.parseColor("#FFD100"),          // 黄色
                Color.parseColor("#65B5FF"),          // 蓝色
                Color.parseColor("#53C21D"),          // 绿色
                Color.parseColor("#FE8C00"),          // 橙色
                Color.parseColor("#B282F6"),          // 紫色
                Color.parseColor("#FFA6AA"),          // 粉色
                Color.parseColor("#B0B7D9")           // 灰色
            )
        }
    }
    
    /**
     * Default lazy is synchronized, so the list is built once even if first read from several
     * threads.
     */
    private val colorsLazy = lazy {
        ChartColorsFactory.createColors()
    }
    
    val colors: List<Int> by colorsLazy
}
