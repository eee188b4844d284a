/*
 * Holds reassignable static name strings, suffixes and tags; dianpingSuffix and dianpingTag hold
 * identical text.
 */
package com.meituan.android.mrn.config.horn;

public class HornConstants {
    public static String groupName = "group";
    public static String novaName = "Nova";
    public static String meituanSuffix = "_meituan";
    public static String dianpingSuffix = "_dianping";
    public static String dianpingTag = "_dianping";
    public static String groupTag = "_group";
}
