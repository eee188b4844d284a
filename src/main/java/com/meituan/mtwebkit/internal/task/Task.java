package com.meituan.mtwebkit.internal.task;

/**
 * A unit of the web view's update work that yields a result of type T; a failed one is named by
 * its {@link TaskException}.
 */
public interface Task<T> {
}
