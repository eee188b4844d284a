package com.meituan.msi.api;

/**
 * Marker type of an MSI bridge API: every class or interface that offers methods to the MSI
 * bridge (the container's JS calls) implements it, so that the API registry can collect them.
 */
public interface IMsiApi {
}
