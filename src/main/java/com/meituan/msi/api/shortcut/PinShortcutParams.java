package com.meituan.msi.api.shortcut;

import com.meituan.msi.annotations.MsiSupport;

/**
 * Request of addPinShortcut: the shortcut's key, name and picture address, what it opens (action scope, a custom
 * transit Activity and the protocol: mini-program id or link), and whether the page shows its own dialog.
 */
@MsiSupport
public class PinShortcutParams {
    public String key;

    public String name;

    public String picUrl;

    public String action;

    public String customSchemeActivity;

    public String protocol;

    public boolean useCustomDialog;
}
