package com.meituan.epassport.manage.customer.view;

/**
 * Display state of one StepItemView. COMPLETED hides the step number.
 */
public enum StepStatus {
    // 选中
    SELECTED,
    // 未选中
    UNSELECTED,
    // 已完成的
    COMPLETED
}
