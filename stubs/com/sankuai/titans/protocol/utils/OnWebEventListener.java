// Stand-in for the web container's (Titans) plugin protocol (the container is not in this build):
// web view events a plugin can listen to.
package com.sankuai.titans.protocol.utils;

public interface OnWebEventListener {
    void onWebViewScrollChanged(int l, int t, int oldL, int oldT);
}
