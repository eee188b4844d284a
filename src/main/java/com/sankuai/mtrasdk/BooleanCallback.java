/*
 * Receives a single true or false result.
 */
package com.sankuai.mtrasdk;

public interface BooleanCallback {
    void onResult(boolean result);
}
