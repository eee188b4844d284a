// Stand-in for the web container's (Titans) plugin protocol (the container is not in this build):
// container events with empty handlers, to override the ones needed.
package com.sankuai.titans.protocol.lifecycle;

import com.sankuai.titans.protocol.context.ITitansContainerContext;

public class ContainerLifeCycleAdapter implements IContainerLifeCycle {
    @Override
    public void onContainerCreated(ITitansContainerContext containerContext) {
    }

    @Override
    public void onContainerResume(ITitansContainerContext containerContext) {
    }

    @Override
    public void onContainerPause(ITitansContainerContext containerContext) {
    }

    @Override
    public void onContainerDestroy(ITitansContainerContext containerContext) {
    }
}
