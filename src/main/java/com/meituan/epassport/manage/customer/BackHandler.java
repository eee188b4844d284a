package com.meituan.epassport.manage.customer;

/**
 * 校验流程中的后退处理逻辑
 *
 */

public interface BackHandler {
    /**
     * 返回 true 表示已自行处理后退
     */
    boolean handleBack();
}
