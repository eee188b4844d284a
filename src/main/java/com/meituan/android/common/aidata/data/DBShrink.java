/*
 * Holds counters for one database shrink pass. It pairs before and after values for total row
 * count, today's row count and disk size, and it carries the average row size used to plan how
 * many rows to delete.
 */
package com.meituan.android.common.aidata.data;

public class DBShrink {
    // 收集data数量
    public int received_data_count;
    // 入库后data数量
    public int data_count_before_shrink;
    // 入库后当日埋点数据量
    public int today_cached_count_before_shrink;
    // 目标日志淘汰个数
    public int target_del_data_count;
    // 淘汰完成后总埋点数量
    public int data_count_after_shrink;
    // 数据库最大磁盘
    public int max_db_disk_size;
    // 淘汰后当日埋点数据量
    public int today_cached_count_after_shrink;
    // 淘汰前DB占用磁盘容量
    public int db_disk_size_before_shrink;
    // 淘汰后DB占用磁盘容量
    public int db_disk_size_after_shrink;
    // 平均每条数据大小
    public double avg_size_per_event_data;
    // 用于计算的平均每条数据大小
    public double avg_size_per_event_data_for_calc;
    // 循环检查次数
    public int cycle_check_count;
    // 是否启用平均每条数据大小配置
    public boolean enable_avg_size_per_event_data_config;
}
