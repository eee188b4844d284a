/*
 * Wraps an ActionCallback3 chosen once in the constructor: the one ApiServiceHolder creates when
 * it reports available, otherwise a private no-op. Each overridden call is forwarded unchanged to
 * that delegate, so callers need no availability checks.
 */
package unnamed;

import android.net.Uri;

/**
 * 委托给可用的实现，否则使用空实现
 */
public class ViewDelegate implements ActionCallback3 {

    private final ActionCallback3 delegate;

    public ViewDelegate(EPassportLoginView view, int code, Uri uri) {
        // Availability is checked only here; a change later does not swap the delegate.
        if (ApiServiceHolder.isAvailable()) {
            delegate = ApiServiceHolder.getInstance().create(view, code, uri);
        } else {
            delegate = new NoOpDelegate();
        }
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    @Override
    public void onVisibilityChanged(boolean muted) {
        delegate.onVisibilityChanged(muted);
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
    public void show(String title, String content) {
        delegate.show(title, content);
    }

    private static class NoOpDelegate implements ActionCallback3 {

        @Override
        public String getTitle() {
            // The no-op reports no title as null, so callers of getTitle must handle null.
            return null;
        }

        @Override
        public void reset() {

        }

        @Override
        public void onDestroy() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void show(String title, String content) {
        }


    }

}
