// Stand-in for the web engine's value callback (the web engine is not in this build): receives one
// value, like android.webkit.ValueCallback.
package com.meituan.mtwebkit;

public interface MTValueCallback<T> {
    void onReceiveValue(T value);
}
