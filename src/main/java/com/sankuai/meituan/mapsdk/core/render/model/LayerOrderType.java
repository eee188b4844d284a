/*
 * Layer render-order kinds, each holding a fixed integer (0, 1, 100, 200) exposed through value(),
 * so the codes are not ordinal positions.
 */
package com.sankuai.meituan.mapsdk.core.render.model;

/**
 * @Description layer分层渲染顺序
 **/

public enum LayerOrderType {

    /**自动顺序**/
    Auto(0),

    /**2D顺序**/
    Order2D(1),

    /**3D顺序**/
    Order3D(100),

    /**符号化顺序**/
    OrderSymbol(200);

    private int value;

    LayerOrderType(int value) {
        this.value = value;
    }

    public int value(){
        return value;
    }
}
