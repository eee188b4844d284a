package com.sankuai.android.jarvis;

/**
 * Run callbacks of a pool, handed out by {@link PoolConfig#getListener()}; a pool without one
 * reports nothing.
 */
public interface ThreadListener {
}
