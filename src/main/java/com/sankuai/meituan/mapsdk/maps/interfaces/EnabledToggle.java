/*
 * Lets a component be switched on or off with a boolean.
 */
package com.sankuai.meituan.mapsdk.maps.interfaces;

public interface EnabledToggle {

    void setEnabled(boolean enabled);
}
