package com.meituan.snare;

/**
 * Crash-capture settings that a DeviceInfoProvider3 hands to the crash handler. The provider's
 * default creates it with no settings; nothing in this build reads a setting from it yet.
 */
public class SnareInfo {
    public SnareInfo() {
    }
}
