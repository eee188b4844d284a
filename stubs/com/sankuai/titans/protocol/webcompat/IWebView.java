// Stand-in for the web container's (Titans) web view interface (the container is not in this
// build): what the white-screen check reads from the page's web view.
package com.sankuai.titans.protocol.webcompat;

public interface IWebView {
    int getContentHeight();

    float getScale();
}
