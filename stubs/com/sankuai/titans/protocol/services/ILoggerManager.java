// Stand-in for the web container's (Titans) logger manager interface (the container is not in
// this build): hands out the logger of one named module.
package com.sankuai.titans.protocol.services;

public interface ILoggerManager {
    ILogger getInstance(String name);
}
