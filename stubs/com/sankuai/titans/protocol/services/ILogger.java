// Stand-in for the web container's (Titans) logger interface (the container is not in this build).
package com.sankuai.titans.protocol.services;

public interface ILogger {
    void info(String tag, String info);

    void warn(String tag, String warn);

    void error(String tag, String errMsg, Exception e);
}
