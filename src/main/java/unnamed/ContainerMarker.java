package unnamed;

/**
 * Marks a fragment as the content container of a page (it adds no members).
 */
public interface ContainerMarker {
}
