/*
 * Empty marker type passed to PageHandler.setConfig; it declares no members.
 */
package com.meituan.msi.page;

public interface PageConfig {
}
