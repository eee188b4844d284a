package com.dianping.nvtunnelkit.core;

/**
 * A packet that can take over the contents of another packet of its kind.
 */
public interface Copyable<T> {

    void copyFrom(T other);
}
