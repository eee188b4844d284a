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
}
