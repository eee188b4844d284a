/*
 * Holds static custom-location fields; the location counts as active only when state equals 2.
 */
package com.sankuai.meituan.dev.customLocation;

public class CustomLocationState {
    volatile private static int state = 0;
    private static double latitude;
    private static double longitude;

    /**
     * 自定义定位是否激活
     */
    public static boolean isActive() {
        return state == 2;
    }
}
