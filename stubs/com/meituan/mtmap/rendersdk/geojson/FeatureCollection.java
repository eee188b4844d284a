package com.meituan.mtmap.rendersdk.geojson;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the render SDK's GeoJSON feature collection (the native renderer is not part of
 * this build): it only keeps the list of features it was built from.
 */
public class FeatureCollection {

    private final List<Object> features;

    private FeatureCollection(List<?> features) {
        this.features = features == null ? new ArrayList<>() : new ArrayList<Object>(features);
    }

    public static FeatureCollection fromFeatures(List<?> features) {
        return new FeatureCollection(features);
    }

    public List<Object> features() {
        return features;
    }

    public FeatureCollection copy() {
        return new FeatureCollection(features);
    }
}
