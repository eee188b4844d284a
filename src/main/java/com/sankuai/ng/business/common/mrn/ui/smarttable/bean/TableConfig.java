/*
 * Table-wide display settings held as plain data with Lombok accessors. They cover whether the
 * sequence column shows, whether the title and sequence stay fixed, base background colours per
 * area, and Range lists that give per-cell backgrounds for the content, titles, sequence and total
 * row.
 */
package com.sankuai.ng.business.common.mrn.ui.smarttable.bean;

import java.util.List;

import lombok.Data;
import lombok.Getter;

@Data
public class TableConfig {

    @Getter
    public static class Range {
        /**
         * Both bounds are boxed, so either may be null.
         */
        private Integer start;
        private Integer end;
    }

    /**
     * 是否显示序号
     */
    private boolean showYSequence;
    /**
     * 是否静止列标题(title)
     */
    private boolean fixedTitle;
    /**
     * 是否静止序号(ySequence)
     */
    private boolean fixedYSequence;
    /**
     * 列标题(title)背景色
     */
    private Integer columnTitleBackground;
    /**
     * 数据内容背景色
     */
    private Integer contentBackground;
    /**
     * 合计行的背景色
     */
    private Integer countBackground;
    /**
     * 序号背景色
     */
    private Integer YSequenceBackground;
    /**
     * 数据内容的背景色设置
     */
    private List<List<Range>> contentCellBackground;
    /**
     * 列标题的背景色设置
     */
    private List<Range> columnCellBackground;
    /**
     * 序号背景色设置
     */
    private List<Range> YSequenceCellBackground;
    /**
     * 合计行的背景色
     */
    private List<Range> countCellBackground;
    /**
     * 单击立即处理
     */
    private Boolean isSingleTapImmediateHandle;

}
