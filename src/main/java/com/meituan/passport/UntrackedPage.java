package com.meituan.passport;

/**
 * Marks a page whose log-in errors are not reported as page errors by the passport trackers.
 */
public interface UntrackedPage {
}
