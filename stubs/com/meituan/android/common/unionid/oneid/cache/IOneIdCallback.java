// Stand-in for the OneId SDK's callback (the SDK is not in this build); see OneIdHandler.
package com.meituan.android.common.unionid.oneid.cache;

/**
 * Receives the device id once it is known.
 */
public interface IOneIdCallback {
    /**
     * Called with the id (never null from the stand-in).
     */
    void call(String oneId);
}
