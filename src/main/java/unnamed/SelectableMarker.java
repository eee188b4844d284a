package unnamed;

/**
 * A marker that can be the selected one of a MarkerSelector; it is told when it is selected or
 * deselected.
 */
public interface SelectableMarker extends MapMarker {

    void setSelectedFlag(boolean selected);
}
