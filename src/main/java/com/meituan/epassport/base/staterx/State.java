/*
 * Two-valued state that staterx sources report and listeners apply.
 */
package com.meituan.epassport.base.staterx;

public enum  State {
    ENABLED,
    DISABLED
}
