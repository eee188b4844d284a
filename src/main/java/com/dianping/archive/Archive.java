package com.dianping.archive;

/**
 * Names the type a mapi response's archived body is read into.
 */
public interface Archive<T> {
}
