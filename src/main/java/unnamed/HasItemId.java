package unnamed;

/**
 * A selectable item identified by a string id.
 */
public interface HasItemId extends SelectableItem4 {

    String getItemId();
}
