package com.sankuai.meituan.mapsdk.maps;

import android.support.v4.app.Fragment;

import com.sankuai.meituan.mapsdk.maps.model.MapViewOptionsBase;

/**
 * Base of the map fragments: the product key, map id and options their map view is made with.
 */
public abstract class BaseMapFragment extends Fragment {

    protected String key;

    protected String mapId;

    protected MapViewOptionsBase mapViewOptions;

    public void setMapKey(String key) {
        this.key = key;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public void setMapViewOptions(MapViewOptionsBase mapViewOptions) {
        this.mapViewOptions = mapViewOptions;
    }
}
