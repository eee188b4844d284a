package com.sankuai.xm.base.db;

/**
 * The database side of a {@link DbTask}: what the task runs its operations on.
 */
public interface DbHelper {
}
