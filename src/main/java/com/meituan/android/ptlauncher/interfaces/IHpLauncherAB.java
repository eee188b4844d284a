package com.meituan.android.ptlauncher.interfaces;

/**
 * Source of the launcher's A/B test values.
 */
public interface IHpLauncherAB {
    int getInt(String key);

    boolean getBoolean(String key);

    /** Reloads the values from the test configuration. */
    void refresh();
}
