// Stand-in for the web container's (Titans) plugin protocol (the container is not in this build):
// the container-wide context a plugin gets.
package com.sankuai.titans.protocol.context;

import com.sankuai.titans.protocol.services.IServiceManager;

public interface ITitansContext {
    IAppInfo getAppInfo();

    IServiceManager getServiceManager();
}
