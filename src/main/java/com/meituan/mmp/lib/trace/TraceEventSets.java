/*
 * Groups trace event names into three constant sets: service, page and engine events.
 */
package com.meituan.mmp.lib.trace;

import java.util.Arrays;
import java.util.HashSet;

public class TraceEventSets {
    public static final HashSet<String> serviceEvents = new HashSet<String>(Arrays.asList("service.load",
            "launch",
            "preload"));

    public static final HashSet<String> pageEvents = new HashSet<String>(Arrays.asList("page.webview.init",
            "page.load.to.first.script",
            "page.load.to.page.ready",
            "page.load.to.dom.ready",
            "page.load.to.first.render"));

    /**
     * "service.load" is also in serviceEvents, so a name can belong to more than one set.
     */
    public static final HashSet<String> engineEvents = new HashSet<String>(Arrays.asList("service.engine.init",
            "service.load"));
}
