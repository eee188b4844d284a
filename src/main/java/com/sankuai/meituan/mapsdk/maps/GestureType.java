package com.sankuai.meituan.mapsdk.maps;

/**
 * BaseMap resets the current gesture to NONE unless status is 1.
 */
public enum GestureType {
    NONE,           // 无操作
    PAN,    // 平移
    PINCH,      // 缩放
    DOUBLE_TAP, // 双击
    ROTATE,     // 旋转
    TILT,       // 倾
}
