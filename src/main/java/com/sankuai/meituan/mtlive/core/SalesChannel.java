package com.sankuai.meituan.mtlive.core;

/**
 * One of the three sources an engine bundle holds (primary, secondary, fallback). It declares no
 * members; LiveEngineManager hands out plain instances.
 */
public interface SalesChannel {
}
