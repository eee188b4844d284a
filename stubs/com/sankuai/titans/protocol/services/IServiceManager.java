// Stand-in for the web container's (Titans) service manager interface (the container is not in
// this build): gives the plugins the container's services.
package com.sankuai.titans.protocol.services;

public interface IServiceManager {
    ILoggerManager getLoggerManager();

    IThreadPoolService getThreadPoolService();

    IStatisticsService getStatisticsService();
}
