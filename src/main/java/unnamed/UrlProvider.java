package unnamed;

/**
 * Supplies a URL string through its single url method.
 */
public interface UrlProvider {
    String url();
}
