/*
 * Subclass of ConfigOption whose constructor also stores an integer value.
 */
package com.sankuai.meituan.mapsdk.maps;

class FrameCostListener extends ConfigOption {

    FrameCostListener(int value, String name, int index) {
        super(name, index);
        this.value = value;
    }
}
