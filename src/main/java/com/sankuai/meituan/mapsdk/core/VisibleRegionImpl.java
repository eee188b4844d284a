/*
 * Holds the four corner points of the visible map area and a bounding box around them. The fields
 * are public and can be changed after construction. equals and hashCode both use all five fields,
 * so two regions match only when every corner and the bounds are equal. getCenter returns the
 * bounding box.
 */
package com.sankuai.meituan.mapsdk.core;

import com.sankuai.meituan.mapsdk.maps.interfaces.MapCenterProvider;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

class VisibleRegionImpl implements MapCenterProvider {

    /**
     * One corner of the {@link VisibleRegionImpl}.
     */
    public LatLng farLeft;

    /**
     * Another corner of the {@link VisibleRegionImpl}.
     */
    public LatLng farRight;

    /**
     * Another corner of the {@link VisibleRegionImpl}.
     */
    public LatLng nearLeft;

    /**
     * Another corner of the {@link VisibleRegionImpl}.
     */
    public LatLng nearRight;

    /**
     * A bounding box that contains the {@link VisibleRegionImpl}.
     */
    public LatLngBounds latLngBounds;

    public VisibleRegionImpl(LatLng farLeft, LatLng farRight, LatLng nearLeft, LatLng nearRight, LatLngBounds latLngBounds) {
        this.farLeft = farLeft;
        this.farRight = farRight;
        this.nearLeft = nearLeft;
        this.nearRight = nearRight;
        this.latLngBounds = latLngBounds;
    }

    /**
     * Requires the exact same class, so an instance of a subclass is never equal to this one.
     * Every field is dereferenced, so a null corner or bounds throws NullPointerException.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VisibleRegionImpl that = (VisibleRegionImpl) o;

        return farLeft.equals(that.farLeft) &&
                farRight.equals(that.farRight) &&
                nearLeft.equals(that.nearLeft) &&
                nearRight.equals(that.nearRight) &&
                latLngBounds.equals(that.latLngBounds);
    }

    /**
     * Combines the same five fields as equals, in the same order with multiplier 31, so equal
     * regions get equal hashes. A null field throws here too.
     */
    @Override
    public int hashCode() {
        int result = farLeft.hashCode();
        result = 31 * result + farRight.hashCode();
        result = 31 * result + nearLeft.hashCode();
        result = 31 * result + nearRight.hashCode();
        result = 31 * result + latLngBounds.hashCode();
        return result;
    }

    @Override public String toString() {
        return "VisibleRegion{" +
                "farLeft=" + farLeft +
                ", farRight=" + farRight +
                ", nearLeft=" + nearLeft +
                ", nearRight=" + nearRight +
                ", latLngBounds=" + latLngBounds +
                '}';
    }

    /**
     * Returns the whole bounding box, not a single point.
     */
    @Override
    public LatLngBounds getCenter() {
        return latLngBounds;
    }
}
