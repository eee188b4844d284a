/*
 * Declares one lookup that returns a long value for a given name.
 */
package com.sankuai.meituan.player.vodlibrary.preload;

public interface PreloadValueProvider {
    long getValue(String name);
}
