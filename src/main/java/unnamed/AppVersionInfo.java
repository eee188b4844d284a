/*
 * Supplies major and minor version numbers and a version string.
 */
package unnamed;

public interface AppVersionInfo {
    int getMajorVersion();

    int getMinorVersion();

    String getAppVersion();
}
