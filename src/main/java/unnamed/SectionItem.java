package unnamed;

/**
 * Gap row that starts a new section of the merchant-info list (bound by SectionItemBinder). Holds
 * no data.
 */
public final class SectionItem {
}
