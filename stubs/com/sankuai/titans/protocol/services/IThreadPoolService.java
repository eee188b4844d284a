// Stand-in for the web container's (Titans) protocol (the container is not in this build):
// the container's thread pool.
package com.sankuai.titans.protocol.services;

public interface IThreadPoolService {
    void executeOnThreadPool(String name, Runnable runnable);
}
