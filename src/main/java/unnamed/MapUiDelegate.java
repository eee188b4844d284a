package unnamed;

/**
 * What the map's UI settings forward to: the map view that shows the controls.
 */
public interface MapUiDelegate {

    /**
     * Switches the map's default UI controls on or off.
     */
    void setDefaultsEnabled(boolean enabled);
}
