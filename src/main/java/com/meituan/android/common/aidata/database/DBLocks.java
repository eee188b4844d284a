/*
 * Holds three shared static read-write locks; callers acquire and release them themselves.
 */
package com.meituan.android.common.aidata.database;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class DBLocks {

  /**
   * Private constructor prevents instances.
   */
  private DBLocks() {}

  /**
   * Reentrant: a write-lock holder may also take the read lock.
   */
  public static final ReadWriteLock AIDATA_DB_RW_LOCK = new ReentrantReadWriteLock();
  public static final ReadWriteLock PERSONA_DB_RW_LOCK = new ReentrantReadWriteLock();
  public static final ReadWriteLock SENSOR_DB_RW_LOCK = new ReentrantReadWriteLock();
}
