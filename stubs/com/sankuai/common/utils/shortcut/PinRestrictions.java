// Stand-in for the device-specific list of systems that refuse pinned widgets even though
// AppWidgetManager reports support; the list is not in this build, so no device is restricted and
// AppWidgetManager decides.
package com.sankuai.common.utils.shortcut;

class PinRestrictions {

    static boolean isWidgetPinRestricted() {
        return false;
    }
}
