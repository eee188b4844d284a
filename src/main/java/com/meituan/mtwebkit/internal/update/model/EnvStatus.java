/*
 * Holds one integer status code, fixed at construction and read through a getter.
 */
package com.meituan.mtwebkit.internal.update.model;

public class EnvStatus {
    private int code = -1;

    public EnvStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
