package com.sankuai.meituan.mapsdk.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.sankuai.meituan.mapsdk.api.MapViewOptions;
import com.sankuai.meituan.mapsdk.mtmapadapter.MtMapAdapterIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LayoutIds;

/**
 * A map view that is initialized lays out its controls: the zoom buttons sit at the bottom end, without margins. The
 * view's controls are inflated as onCreate does; no drawing surface is made, so no in-map overlays are added.
 */
@RunWith(RobolectricTestRunner.class)
public class MapViewImplTest {

    @Test
    public void initializedMapPlacesItsZoomControls() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapViewImpl map = new MapViewImpl(activity, new MapViewOptions(), null, 0);
        LayoutInflater.from(activity).inflate(LayoutIds.mtmapsdk_mapview_internal, map);
        map.initialize(new MapViewOptions());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)
                map.findViewById(MtMapAdapterIds.ResourceIds.map_zoom_container).getLayoutParams();
        assertEquals(Gravity.END | Gravity.BOTTOM, params.gravity);
        assertEquals(0, params.bottomMargin);
    }
}
