// Stand-in for the RN container's installed-bundle record (com.meituan.android.mrn.engine.MRNBundle), which no
// registry serves: the fields the app reads.
package com.meituan.android.mrn.engine;

/**
 * One installed JS bundle: its name, version, business name and type.
 */
public class MRNBundle {
    public String name;
    public String version;
    public String biz;
    public int bundleType;
    /** The React Native version the bundle was built for. */
    public String rnVersion;

    /** Whether Dio (packed) bundles are off: this stand-in loads no bundle format, Dio included. */
    public static boolean disableDioSupport() {
        return true;
    }

    /**
     * The bundle's full name, name and version joined by "_" (the separator is this build's choice).
     */
    public static String getCompleteName(String name, String version) {
        return name + "_" + version;
    }
}
