/*
 * Accepts a package name only when it is non-null, non-empty and starts with one of four fixed
 * dotted prefixes; anything else yields false.
 */
package unnamed;

public class PackageFilter {
    public static boolean isAllowedPackage(String packageName) {
        return packageName != null &&
                !packageName.isEmpty() &&
                (packageName.startsWith("com.dianping.") ||
                        packageName.startsWith("com.meituan.") ||
                        packageName.startsWith("com.sankuai.") ||
                        packageName.startsWith("com.google.zxing."));
    }
}
