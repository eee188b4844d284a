package unnamed;

/**
 * Extra settings of one guide item (its GuideItem.config); the guide pages here set none.
 */
public class GuideExtras {
}
