package com.meituan.mtwebkit.internal.hyper;

/**
 * The native side of a widget that the web view renders in the same layer as the page.
 */
public interface SameLayerClient {
}
