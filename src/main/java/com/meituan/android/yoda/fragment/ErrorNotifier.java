/*
 * Holds a fragment, a request code and an error so that they can be delivered later as a Runnable.
 * When run, it hands all three to a static method of YodaBaseFragment.
 */
package com.meituan.android.yoda.fragment;

/** Runnable that hands a request error back to the fragment. */
final class ErrorNotifier implements Runnable {
    private final YodaBaseFragment fragment;
    private final String requestCode;
    private final com.meituan.android.yoda.retrofit.Error error;

    private ErrorNotifier(YodaBaseFragment yodaBaseFragment, String str, com.meituan.android.yoda.retrofit.Error error) {
        this.fragment = yodaBaseFragment;
        this.requestCode = str;
        this.error = error;
    }

    /**
     * Factory that returns the notifier typed as a plain Runnable, because the constructor is
     * private.
     */
    public static Runnable create(YodaBaseFragment yodaBaseFragment, String str, com.meituan.android.yoda.retrofit.Error error) {
        return new ErrorNotifier(yodaBaseFragment, str, error);
    }

    @Override
    public void run() {
        YodaBaseFragment.access$3700(this.fragment, this.requestCode, this.error);
    }
}
