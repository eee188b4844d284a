/*
 * Time source that TimeManager2 initializes once and then queries.
 */
package com.sankuai.ng.common.time;

public interface TimeProvider {
    /**
     * 初始化
     */
    void init();

    long currentTimeMillis();
}
