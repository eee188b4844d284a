/*
 * A Runnable around a native pointer. run() calls nativeRun only when native code may be used and
 * the pointer is nonzero, and it logs any Throwable instead of letting it escape the thread.
 */
package com.meituan.mtmap.rendersdk;

/**
 * L0渲染SDK jni通信
 *
 */

class RenderRunnable implements Runnable {

    private final long nativePtr;

    RenderRunnable(long nativePtr) {
        this.nativePtr = nativePtr;
    }

    @Override
    public void run() {
        if (InnerInitializer.canNativeBeUsed("RenderRunnable.nativeRun")) {
            if (nativePtr != 0) {
                // A zero pointer skips this call, so no native work happens for it.
                try {
                    nativeRun();
                } catch (Throwable e) {
                    //有异常时输出警告日志
                    SdkExceptionHandler.handleException(e);
                }
            }
        }
    }

    @Override
    protected native void finalize() throws Throwable;

    private native void nativeInitialize();

    private native void nativeRun();
}
