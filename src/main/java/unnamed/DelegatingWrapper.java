/*
 * Holds a single ApiException3 delegate, given at construction and kept privately.
 */
package unnamed;

public class DelegatingWrapper extends AbstractCallbackHolder {
    private ApiException3 delegate;

    public DelegatingWrapper(ApiException3 delegate) {
        this.delegate = delegate;
    }
}
