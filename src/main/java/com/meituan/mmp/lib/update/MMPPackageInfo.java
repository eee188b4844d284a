package com.meituan.mmp.lib.update;

/**
 * One package of a mini program (its main package or a sub-package), as the app's package list
 * describes it. Filled from JSON by Gson; the JSON key names are this build's choice.
 */
public class MMPPackageInfo {

    /** The package's name, by which the app's properties find it. */
    private String name;

    /** Whether this is the app's main package. */
    private boolean mainPackage;

    public String getName() {
        return name;
    }

    public boolean isMainPackage() {
        return mainPackage;
    }
}
