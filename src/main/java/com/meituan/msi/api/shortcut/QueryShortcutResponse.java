package com.meituan.msi.api.shortcut;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Answer of queryShortcut: whether the shortcut is on the desktop.
 */
@MsiSupport
public class QueryShortcutResponse {
    public boolean isExist;

    public QueryShortcutResponse(boolean isExist) {
        this.isExist = isExist;
    }
}
