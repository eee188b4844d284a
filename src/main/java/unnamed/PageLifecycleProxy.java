/*
 * Forwards every SmsLoginView call to a delegate chosen once, in the constructor. The delegate is
 * either a view that ApiServiceHolder creates from the given listener, or a private implementation
 * whose methods do nothing. Callers can therefore hold this proxy whether or not the service is
 * present.
 */
package unnamed;

public class PageLifecycleProxy implements SmsLoginView {
    /**
     * Fixed at construction, so a later change in service availability is not picked up by this
     * instance.
     */
    private final SmsLoginView delegate;

    public PageLifecycleProxy(LoginEventListener config) {
        // Falls back to a no-op implementation when the service is not available
        if (!ApiServiceHolder.isAvailable()) {
            delegate = new NoopPageLifecycle();
        } else {
            delegate = ApiServiceHolder.getInstance().createView(config);
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        delegate.onVisibilityChanged(visible);
    }

    @Override
    public void onDestroy() {
        delegate.onDestroy();
    }

    @Override
    public void onPause() {
        delegate.onPause();
    }

    @Override
    public void clearInputs() {
        delegate.clearInputs();
    }

    @Override
    public String getPhoneNumber() {
        return delegate.getPhoneNumber();
    }

    @Override
    public void fillAccount(String account, String code, String extra) {
        delegate.fillAccount(account, code, extra);
    }

    private static class NoopPageLifecycle implements SmsLoginView {

        @Override
        public void onVisibilityChanged(boolean visible) {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void clearInputs() {

        }

        @Override
        public String getPhoneNumber() {
            // With the no-op view, the phone number is always null, so callers must handle a null
            // result.
            return null;
        }

        @Override
        public void fillAccount(String account, String code, String extra) {

        }
    }
}
