package com.sankuai.meituan.mapsdk.mtmapadapter;

import com.sankuai.ngboss.R;

/**
 * Resource ids the map adapter's views look up, grouped by kind.
 */
public final class MtMapAdapterIds {

    private MtMapAdapterIds() {
    }

    public static final class ResourceIds {
        public static final int map_zoom_container = R.id.map_zoom_container;
        public static final int location_iv = R.id.location_iv;
        public static final int map_zoom = R.id.map_zoom;
        public static final int indoor_control_view = R.id.indoor_control_view;
        public static final int logo_view = R.id.logo_view;
        public static final int scale_control_view = R.id.scale_control_view;
        public static final int compass_view = R.id.compass_view;
        public static final int infowindow_title = R.id.infowindow_title;
        public static final int infowindow_description = R.id.infowindow_description;
    }

    public static final class LayoutIds {
        public static final int mtmapsdk_infowindow_content = R.layout.mtmapsdk_infowindow_content;
        public static final int mtmapsdk_info_window_box = R.layout.mtmapsdk_info_window_box;
    }

    public static final class DrawableResources {
        public static final int mtmapsdk_compass_icon = R.drawable.mtmapsdk_compass_icon;
        public static final int mtmapsdk_map_logo = R.drawable.mtmapsdk_map_logo;
    }
}
