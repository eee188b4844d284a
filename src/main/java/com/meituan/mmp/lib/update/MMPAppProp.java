package com.meituan.mmp.lib.update;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties of a mini program: the packages it is made of. Read from JSON through
 * MMPAppPropDeserializer; the JSON key names are this build's choice.
 */
public class MMPAppProp {

    private List<MMPPackageInfo> packages = new ArrayList<>();

    /** Returns the package with the given name, or null when the app has none of that name. */
    public MMPPackageInfo getPackageByName(String name) {
        if (name == null || packages == null) {
            return null;
        }
        for (MMPPackageInfo info : packages) {
            if (info != null && name.equals(info.getName())) {
                return info;
            }
        }
        return null;
    }
}
