// Stand-in for the web container's (Titans) plugin protocol (the container is not in this build):
// a plugin: told when the container is ready, and gives its container and page handlers.
package com.sankuai.titans.protocol.lifecycle;

import android.app.Activity;
import android.view.View;

import com.sankuai.titans.protocol.context.ITitansContext;

public interface ITitansPlugin {
    void onTitansReady(ITitansContext titansContext);

    IContainerLifeCycle getContainerLifeCycle();

    IWebPageLifeCycle getWebPageLifeCycle();

    View getDebugItem(Activity activity);
}
