package com.meituan.msi.api.systemui.statusbar;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Request of setStatusBarStyle: "black" asks for dark status bar content.
 */
@MsiSupport
public class StatusBarStyleParam {
    public String style;
}
