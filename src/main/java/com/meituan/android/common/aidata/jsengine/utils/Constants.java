/*
 * Holds shared string constants grouped into nested classes, with Func holding function name
 * strings.
 */
package com.meituan.android.common.aidata.jsengine.utils;

public class Constants {

    public static class Func {
        // getFeature方法
        public static final String GET_FEATURE = "getFeature";
    }

}
