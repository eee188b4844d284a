package unnamed;

/**
 * Load state of the map's first render, as BaseMap tracks it. NONE: nothing loaded yet.
 */
public enum RenderLoadState {
    NONE
}
