package unnamed;

/**
 * The mode the map SDK runs in.
 */
public enum MapMode {
    RELEASE,
    STAGE
}
