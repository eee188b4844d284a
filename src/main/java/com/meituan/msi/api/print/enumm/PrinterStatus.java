/*
 * Printer states, each carrying a fixed numeric code used in API payloads.
 */
package com.meituan.msi.api.print.enumm;

import com.meituan.msi.annotations.MsiSupport;

/**
 * status:打印机状态
 * - 1：已连接。
 * - 2：连接中。
 * - 3：未连接。
 * - 4：开盖。
 * - 5：缺纸。
 * - 6：过热。
 */
@MsiSupport
public enum PrinterStatus {
    CONNECTED(1),
    CONNECTING(2),
    UNCONNECTED(3),
    UNCAP(4),
    NOPAGE(5),
    OVERHEATED(6);

    private int status;

    PrinterStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the declared code, not the ordinal: NOPAGE gives 5, while its ordinal is 4.
     */
    public int getStatus() {
        return status;
    }
}
