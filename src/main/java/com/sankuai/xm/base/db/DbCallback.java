/*
 * Receives a DbOperations handle through onOpen, its only method.
 */
package com.sankuai.xm.base.db;

public interface DbCallback {
    public void onOpen(DbOperations db);
}
