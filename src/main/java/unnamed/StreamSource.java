/*
 * Adds a stream, data key, resource supplier and readiness check to RequestSpec.
 */
package unnamed;

import java.io.InputStream;

public interface StreamSource<T> extends RequestSpec {
    InputStream openStream();

    NotifyLevel getDataKey();

    IndexedSupplier<T> getResource();

    boolean isReady();
}
