// Stand-in for the web container's (Titans) plugin protocol (the container is not in this build):
// what the container tells its plugins about the app.
package com.sankuai.titans.protocol.context;

public interface IAppInfo {
    boolean isDebugMode();
}
