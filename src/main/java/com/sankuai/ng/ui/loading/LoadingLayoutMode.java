/*
 * Three layout choices for a loading view: none, horizontal or vertical.
 */
package com.sankuai.ng.ui.loading;

public enum LoadingLayoutMode {
    NONE,
    LOADING_LAYOUT_MODE_HORIZONTAL,
    LOADING_LAYOUT_MODE_VERTICAL
}
