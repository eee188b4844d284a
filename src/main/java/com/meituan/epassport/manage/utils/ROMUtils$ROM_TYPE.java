/*
 * Six constants naming vendor ROM types, the last being OTHER_ROM.
 */
package com.meituan.epassport.manage.utils;

/**
 * 主流厂商的ROM类型
 */
public enum ROMUtils$ROM_TYPE {
    MIUI_ROM,
    EMUI_ROM,
    FLYME_ROM,
    FUNTOUCH_ROM,
    COLOROS_ROM,
    OTHER_ROM
}
