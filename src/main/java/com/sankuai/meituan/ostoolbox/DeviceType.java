/*
 * Lists the supported device kinds, each paired with a short lowercase code that getValue returns.
 */
package com.sankuai.meituan.ostoolbox;

public enum DeviceType {
    TYPE_RK_V1("rk1"),
    TYPE_RK_V2("rk2"),
    TYPE_LANDI("landi"),
    TYPE_N2("n2"),
    TYPE_S2("s2"),
    TYPE_WPOS("wpos"),
    TYPE_MTHW("mthw"),
    ;
    /**
     * Fixed per constant when it is declared.
     */
    private final String value;

    DeviceType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
