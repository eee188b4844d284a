package unnamed;

/**
 * An item that can be removed; a removed event carries it.
 */
public interface RemovableItem {
}
