/*
 * Null-aware equality: two nulls are equal, and a null never equals a non-null.
 */
package com.sankuai.ng.business.common.mrn.ui.camera.utils;

public class ObjectUtils {
    public static boolean isEqual(Object a, Object b) {
        if (a == null && b == null) {
            return true;
        } else {
            return a == null ? false : a.equals(b);
        }
    }
}
