/*
 * Integer codes ranking device capability, from low end (1) to high end (3).
 */
package com.meituan.android.common.horn.extra;

public class DeviceLevel {

    public static final int LOW_END = 1;
    public static final int MIDDLE_END = 2;
    public static final int HIGH_END = 3;

}
