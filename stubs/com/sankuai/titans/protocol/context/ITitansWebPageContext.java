// Stand-in for the web container's (Titans) plugin protocol (the container is not in this build):
// the context of the web page a container shows.
package com.sankuai.titans.protocol.context;

public interface ITitansWebPageContext {
    String getUrl();
}
