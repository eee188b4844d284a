/*
 * Binds a verify fragment and a tag into a Runnable that, when run, passes the tag back to the
 * fragment's runDelayedTask, so a tagged task can be scheduled for later.
 */
package com.meituan.android.yoda.fragment;

final class FragmentTaskRunnable implements Runnable {
    private final YodaVerifyFragment fragment;
    private final String tag;

    private FragmentTaskRunnable(YodaVerifyFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public static Runnable create(YodaVerifyFragment fragment, String tag) {
        return new FragmentTaskRunnable(fragment, tag);
    }

    @Override
    public void run() {
        fragment.runDelayedTask(tag);
    }
}
