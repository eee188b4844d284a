/*
 * Consumes a RequestEvent and may throw NetworkException to signal failure.
 */
package unnamed;

public interface ThrowingCallback {
    void accept(RequestEvent requestEvent) throws NetworkException;
}
