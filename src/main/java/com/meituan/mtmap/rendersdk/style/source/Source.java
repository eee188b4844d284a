/*
 * Base class for style sources that holds the pointer to the native object. A zero pointer means
 * there is no native object, and every native call in the subclasses shown checks for it first.
 * getId returns an empty string when native use is blocked, the pointer is zero, or the call
 * fails.
 */
package com.meituan.mtmap.rendersdk.style.source;

import com.meituan.mtmap.rendersdk.InnerInitializer;
import com.meituan.mtmap.rendersdk.SdkExceptionHandler;

@Deprecated
public abstract class Source {

    private static final String TAG = "Source";

    /**
     * native Source 指针
     */
    protected long nativePtr;

    /**
     * Leaves nativePtr at 0, so the guarded native calls are skipped unless the pointer is set.
     */
    public Source() {
    }

    public Source(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    protected native String nativeGetId();

    public long getNativePtr() {
        return nativePtr;
    }

    @Deprecated
    public String getId() {
        try {
            String id = "";
            if (InnerInitializer.canNativeBeUsed(TAG + ".getId")) {
                if (this.nativePtr != 0L) {
                    id = nativeGetId();
                }
            }
            return id;
        } catch (Throwable e) {
            SdkExceptionHandler.handleException(e);
        }
        return "";
    }
}
