package unnamed

/**
 * The banner slot of the home list. A list holds at most one, so ListDiffCallback takes any two
 * as the same item.
 */
class BannerItem
