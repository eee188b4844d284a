package com.sankuai.meituan.mapsdk.core.render.model;

/**
 * Draw order group of a render layer. setZIndex orders a layer inside its group.
 */
public enum RenderType {
    Auto(-1),
    Order2D(0),
    Order3D(1),
    OrderSymbol(2);

    private final int value;

    RenderType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
