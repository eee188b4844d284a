/*
 * Wraps a native GeoJSON source and keeps the last options and feature collection on the Java
 * side. The id constructor settles the options, initializes the native source when allowed, then
 * installs an empty feature collection. Each native-facing method first checks
 * InnerInitializer.canNativeBeUsed with a tag naming the method, then that nativePtr is nonzero,
 * and otherwise does nothing. Most of them catch any throwable and pass it to SdkExceptionHandler
 * instead of letting it propagate.
 */
package com.meituan.mtmap.rendersdk.style.source;

import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.meituan.mtmap.rendersdk.SdkExceptionHandler;
import com.meituan.mtmap.rendersdk.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GeoJsonSource extends Source {

    private static final String TAG = "GeoJsonSource";
    private FeatureCollection featureCollection;
    private GeoJsonOptions geoJsonOptions;

    /**
     * Wraps an existing native source; no options or feature collection are stored, so both
     * getters return null until setFeatureCollection is called.
     */
    public GeoJsonSource(long nativePtr) {
        super(nativePtr);
    }

    protected native void nativeInitialize(String sourceId, Object options);

    protected native void nativeSetFeatureCollection(FeatureCollection featureCollection, String[] featurePropertKeys);

    protected native void nativeSetUrl(String url);

    protected native String nativeGetUrl();

    protected native void nativeSetCustomThread(boolean enable);

    protected native void nativeSetAutoMergePropertyKey(String autoMergePropertyKey);

    protected native void nativeSetMap(long mapId);

    @Override
    protected native void finalize() throws Throwable;

    @Deprecated
    public GeoJsonSource(String id, GeoJsonOptions geoJsonOptions) {
        try {
            // A null argument gets a fresh GeoJsonOptions with lineMetrics true; a given one is
            // kept by reference, so later edits to it show through getGeoJsonOptions.
            this.geoJsonOptions = geoJsonOptions == null ? (new GeoJsonOptions()).setLineMetrics(true) : geoJsonOptions;
            if (InnerInitializer.canNativeBeUsed(TAG + ".GeoJsonSource")) {
                nativeInitialize(id, this.geoJsonOptions);
            }
            // Runs even when native use is blocked, so getFeatureCollection returns an empty
            // collection rather than null after this constructor.
            setFeatureCollection(FeatureCollection.fromFeatures(new ArrayList<>()));
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    public String getUrl() {
        // The empty string is returned when native use is blocked, when the pointer is zero, or
        // when the native call throws.
        String result = "";
        try {
            if (InnerInitializer.canNativeBeUsed(TAG + ".getUrl")) {
                if (nativePtr != 0L) {
                    result = nativeGetUrl();
                }
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
            return "";
        }
        return result;
    }

    /**
     * @param key incoming propertyKey
     */
    @Deprecated
    public void setAutoMergePropertyKey(String key) {
        // Unlike the other native-facing methods there is no try/catch here, so a throwable from
        // the native call reaches the caller.
        if (InnerInitializer.canNativeBeUsed(TAG + ".setAutoMergePropertyKey")) {
            if (nativePtr != 0L) {
                nativeSetAutoMergePropertyKey(key);
            }
        }
    }

    public void setCustomThread(boolean enable) {
        try {
            if (InnerInitializer.canNativeBeUsed(TAG + ".setCustomThread")) {
                if (nativePtr != 0L) {
                    nativeSetCustomThread(enable);
                }
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    /**
     * 设置featureCollection ，等效于 setFeatureCollection(featureCollection, null)
     *
     * @param featureCollection incoming featureCollection
     */
    @Deprecated
    public void setFeatureCollection(FeatureCollection featureCollection) {
        setFeatureCollection(featureCollection, null);
    }

    /**
     * 设置featureCollection
     *
     * @param featureCollection incoming featureCollection
     * @param featurePropertKeys properties of feature, 可为 null
     */
    @Deprecated
    public void setFeatureCollection(FeatureCollection featureCollection, List<String> featurePropertKeys) {
        try {
            // Stored before the guards, so the Java-side collection is updated even when the
            // native call is skipped.
            this.featureCollection = featureCollection;
            if (!InnerInitializer.canNativeBeUsed(TAG + ".setFeatureCollection")) {
                return;
            }
            if (nativePtr == 0L) {
                return;
            }
            // The list is turned into an array for the native signature, so ["name", "type"]
            // becomes a String[2] in the same order; a null list is passed through as a null
            // array.
            if (null != featurePropertKeys) {
                final int length = featurePropertKeys.size();
                String[] keys = new String[length];
                for (int i = 0; i < length; ++i) {
                    keys[i] = featurePropertKeys.get(i);
                }
                // A null featureCollection throws a NullPointerException on copy(), which the
                // catch below hands to SdkExceptionHandler.
                nativeSetFeatureCollection(this.featureCollection.copy(), keys);
            } else {
                nativeSetFeatureCollection(this.featureCollection.copy(), null);
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    @Deprecated
    public void syncGeoJsonSource() {
    }

    /**
     * Passes the map view's native handle through unchanged; it is skipped when native use is
     * blocked or this source has no native pointer.
     */
    public void setMap(long nativeMapView) {
        try {
            if (InnerInitializer.canNativeBeUsed(TAG + ".setMap")) {
                if (this.nativePtr != 0L) {
                    nativeSetMap(nativeMapView);
                }
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    public void setUrl(String url) {
        try {
            if (InnerInitializer.canNativeBeUsed(TAG + ".setUrl")) {
                if (this.nativePtr != 0L) {
                    nativeSetUrl(url);
                }
            }
        } catch (Throwable throwable) {
            SdkExceptionHandler.handleException(throwable);
        }
    }

    @Deprecated
    public FeatureCollection getFeatureCollection() {
        return this.featureCollection;
    }

    @Deprecated
    public GeoJsonOptions getGeoJsonOptions() {
        return this.geoJsonOptions;
    }
}
