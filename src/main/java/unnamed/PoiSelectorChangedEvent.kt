package unnamed

/**
 * Posted after the store/time selection of the poi selector was saved, so subscribers read the
 * new selection. Every poster passes false for [flag]; nothing in the tree reads it, so what it
 * stands for is not stated.
 */
class PoiSelectorChangedEvent(val flag: Boolean)
