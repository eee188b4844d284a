// Stand-in for the web kernel's chrome client (the kernel is not in this build): the page's browser-side callbacks,
// none overridden by default.
package com.meituan.mtwebkit;

public class MTWebChromeClient {
}
