/*
 * Declares an interface with no members, so implementing it adds nothing.
 */
package com.meituan.android.common.statistics.marker;

public interface ExcludeRule {
}
