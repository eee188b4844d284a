// Stand-in for the web container's (Titans) plugin protocol (the container is not in this build):
// the container events a plugin receives.
package com.sankuai.titans.protocol.lifecycle;

import com.sankuai.titans.protocol.context.ITitansContainerContext;

public interface IContainerLifeCycle {
    void onContainerCreated(ITitansContainerContext containerContext);

    void onContainerResume(ITitansContainerContext containerContext);

    void onContainerPause(ITitansContainerContext containerContext);

    void onContainerDestroy(ITitansContainerContext containerContext);
}
