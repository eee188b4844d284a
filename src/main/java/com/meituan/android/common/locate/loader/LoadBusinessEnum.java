/*
 * Deprecated enum of three constants with no behaviour of its own.
 */
package com.meituan.android.common.locate.loader;

@Deprecated
public enum  LoadBusinessEnum {
    MEITUAN, DIANPING, HOMEBREW
}
