package unnamed;

/**
 * Handle of the map core that a BaseMap is bound to. The native map core is not part of this
 * build, and no member of it is called here.
 */
public class MapCenterHelper {
}
