package com.meituan.msi.api.shortcut;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Request of add/update/query/deleteShortcut: the shortcut's id, label, target link and icon address, its type
 * (1 dynamic shortcut, 2 pinned shortcut, 3 widget), and for a widget its provider id and view description.
 */
@MsiSupport
public class ShortcutParams {
    public String id;

    public String label;

    public String target;

    public String icon;

    public int shortcutType;

    public String widgetProviderId;

    public String remoteViewsInfo;
}
