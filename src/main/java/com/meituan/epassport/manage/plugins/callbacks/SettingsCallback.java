package com.meituan.epassport.manage.plugins.callbacks;

/**
 * The settings hook PluginHolder holds, in its default form (PluginHolder installs one when none is set).
 * No page calls a hook of it yet.
 */
public class SettingsCallback {
}
