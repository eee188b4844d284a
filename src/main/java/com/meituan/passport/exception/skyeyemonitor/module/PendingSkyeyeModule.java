package com.meituan.passport.exception.skyeyemonitor.module;

/**
 * Has no body; the business and event names come from the interface defaults.
 */
public class PendingSkyeyeModule implements SkyeyeModule {
}
