package unnamed;

/**
 * A resource (a named bean, a page source) that the loaders locate.
 */
public interface LocatedResource {
}
