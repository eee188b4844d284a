/*
 * Network source with an availability check plus Observable-based and direct fetching of an
 * HttpRequest2.
 */
package unnamed;

import rx.Observable;

public interface RemoteDataSource {

    boolean isAvailable();

    Observable<NetworkResult> fetchAsync(HttpRequest2 request);

    NetworkResult fetch(HttpRequest2 request);
}
