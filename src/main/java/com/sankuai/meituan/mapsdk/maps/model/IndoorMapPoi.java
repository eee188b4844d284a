/*
 * MapPoi with building and floor data; toString joins buildingId, floorName, floorId and name with
 * hyphens.
 */
package com.sankuai.meituan.mapsdk.maps.model;

public class IndoorMapPoi extends MapPoi {

    private String buildingId;

    private String floorId;

    private String floorName;

    public String toString() {
        return buildingId + "-" + floorName + "-" + floorId + "-" + name;
    }
}
