/*
 * Fixes a LoaderFactory's types to Request2 inputs and InputStream results.
 */
package unnamed;

import java.io.InputStream;

public interface StreamLoaderFactory extends LoaderFactory<Request2, InputStream> {
}
