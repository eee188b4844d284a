package com.meituan.mtwebkit.internal.hyper;

/**
 * A widget that a web page embeds and that the web view renders in the same layer as the page.
 */
public interface SameLayerWidget {
}
