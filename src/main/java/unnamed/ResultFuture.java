/*
 * A Future that is also a Target2 for the same result type.
 */
package unnamed;

import java.util.concurrent.Future;

public interface ResultFuture<R> extends Future<R>, Target2<R> {
}
