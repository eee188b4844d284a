package com.meituan.epassport.manage.customer;

/**
 * 校验流程的 模式 ：
 * FORGET_PASSWORD - 忘记密码
 * REBIND - 重新绑定
 *
 */

public enum CustomerFlowMode {
    /**
     * startFlow treats every mode except REBIND the same way.
     */
    NORMAL,
    FORGET_PASSWORD,
    REBIND
}
