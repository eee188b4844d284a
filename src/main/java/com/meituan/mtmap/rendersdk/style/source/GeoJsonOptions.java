/*
 * Holds the build options for a GeoJSON source as a string-keyed map. Each setter writes one typed
 * value under a fixed key and returns this, so calls can be chained. The constructor fills in
 * defaults, so a fresh instance already holds lineMetrics set to true. GeoJsonSource hands the
 * whole map to nativeInitialize.
 */
package com.meituan.mtmap.rendersdk.style.source;

import java.util.HashMap;

/**
 * GeoJson construction options
 *
 */
@Deprecated
public class GeoJsonOptions extends HashMap<String, Object> {

    /**
     * These strings are the keys actually stored in the map, so changing one changes what
     * nativeInitialize receives for that option.
     */
    private static final String MAX_ZOOM = "maxzoom";
    private static final String TOLERANCE = "tolerance";
    private static final String CLUSTER_RADIUS = "clusterRadius";
    private static final String CLUSTER = "cluster";
    private static final String CLUSTER_MAX_ZOOM = "clusterMaxZoom";

    // 构建GeoJson 数据的 QueryIndex
    private static final String QUERY_INDEX = "queryIndex";
    // 瓦片buffer
    public static final String BUFFER = "buffer";
    // 是否在每个line上构建属性, 默认为 true
    public static final String LINE_METRICS = "lineMetrics";
    // 影响 GeoJson 的线程使用
    private static final String THREAD_MODE = "threadMode";

    public GeoJsonOptions() {
        super();
        // Defaults are written after super() so the map exists; any setter called later replaces
        // the default, because HashMap.put overwrites an existing key.
        setDefaultValue();
    }

    public GeoJsonOptions setBuffer(int buffer) {
        this.put(BUFFER, buffer);
        return this;
    }

    public GeoJsonOptions setBuildQueryIndex(boolean queryIndex) {
        this.put(QUERY_INDEX, queryIndex);
        return this;
    }

    public GeoJsonOptions setClsuterRadius(int clusterRadius) {
        this.put(CLUSTER_RADIUS, clusterRadius);
        return this;
    }

    public GeoJsonOptions setCluster(boolean cluster) {
        this.put(CLUSTER, cluster);
        return this;
    }

    public GeoJsonOptions setClusterMaxZoom(int clusterMaxZoom) {
        this.put(CLUSTER_MAX_ZOOM, clusterMaxZoom);
        return this;
    }

    /**
     * Calling setLineMetrics(false) after construction replaces the true stored by
     * setDefaultValue, since both use the same key.
     */
    public GeoJsonOptions setLineMetrics(boolean lineMetrics) {
        this.put(LINE_METRICS, lineMetrics);
        return this;
    }

    public GeoJsonOptions setMaxZoom(int maxZoom) {
        this.put(MAX_ZOOM, maxZoom);
        return this;
    }

    public GeoJsonOptions setThreadMode(int threadMode) {
        this.put(THREAD_MODE, threadMode);
        return this;
    }

    public GeoJsonOptions setTolerance(double tolerance) {
        this.put(TOLERANCE, tolerance);
        return this;
    }

    /**
     * 设置默认值
     */
    private void setDefaultValue() {
        setLineMetrics(true);
    }
}
