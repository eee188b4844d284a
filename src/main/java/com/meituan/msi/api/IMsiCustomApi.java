package com.meituan.msi.api;

/**
 * Marker type of an app-defined MSI API: the host app's bridge modules implement it, and their
 * {@code @MsiApiMethod} methods are offered to the container's JS calls like the built-in ones.
 */
public interface IMsiCustomApi extends IMsiApi {
}
