package com.meituan.android.common.horn;

/**
 * Receives the remote config of a key registered with {@link Horn#register}.
 */
public interface HornCallback {

    /**
     * Called with the outcome of a config fetch: whether it succeeded, and the config text.
     */
    void onChanged(boolean success, String config);
}
