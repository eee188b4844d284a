/*
 * Gson-mapped outline data: the JSON keys "dalu" and "taiwan" fill the two raw nested coordinate
 * lists, and the getters wrap each list in its typed CoordinateList subclass.
 */
package com.sankuai.meituan.mapsdk.mapcore.outline;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Geometry {
    private String version;
    @SerializedName("dalu")
    private ArrayList<ArrayList<ArrayList<Double>>> mainlands;
    @SerializedName("taiwan")
    private ArrayList<ArrayList<ArrayList<Double>>> taiwans;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMainlands(ArrayList<ArrayList<ArrayList<Double>>> mainlands) {
        this.mainlands = mainlands;
    }

    public void setTaiwans(ArrayList<ArrayList<ArrayList<Double>>> taiwans) {
        this.taiwans = taiwans;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * Each call builds a new wrapper around the same list; a missing key leaves the field null,
     * and the wrapper then holds null.
     */
    public MainlandCoordinates getMainlands() {
        return new MainlandCoordinates(mainlands);
    }

    public TaiwanCoordinates getTaiwan() {
        return new TaiwanCoordinates(taiwans);
    }
}
