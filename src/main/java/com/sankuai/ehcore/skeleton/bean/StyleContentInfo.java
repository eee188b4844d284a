/*
 * A serializable style bean whose color string Gson maps from the JSON key "c", while deColor has
 * no @SerializedName and so matches its own field name.
 */
package com.sankuai.ehcore.skeleton.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StyleContentInfo implements Serializable {

    private static final long serialVersionUID = -1247012112999230204L;

    @SerializedName("c")
    private String color;

    private int deColor;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getDeColor() {
        return deColor;
    }

    public void setDeColor(int deColor) {
        this.deColor = deColor;
    }
}
