/*
 * Selects how a loading layout is arranged: none, horizontal or vertical.
 */
package unnamed;

public enum LoadingLayoutMode {
    NONE,
    LOADING_LAYOUT_MODE_HORIZONTAL,
    LOADING_LAYOUT_MODE_VERTICAL,
}
