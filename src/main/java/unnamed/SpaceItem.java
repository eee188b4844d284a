package unnamed;

/**
 * Blank spacer row between groups of the merchant-info list (bound by SpaceItemBinder). Holds no
 * data.
 */
public final class SpaceItem {
}
