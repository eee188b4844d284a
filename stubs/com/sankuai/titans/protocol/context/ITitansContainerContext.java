// Stand-in for the web container's (Titans) plugin protocol (the container is not in this build):
// the context of one container (one page activity).
package com.sankuai.titans.protocol.context;

import android.app.Activity;

import com.sankuai.titans.protocol.utils.OnWebEventListener;

public interface ITitansContainerContext {
    ITitansContext getTitansContext();

    Activity getActivity();

    void registerWebEventListener(OnWebEventListener listener);
}
