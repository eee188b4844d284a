package com.sankuai.meituan.mapsdk.core.interfaces;

/**
 * An annotation drawing a path (line or outline); the annotation manager keeps one table per kind.
 */
public interface PathLayer extends Annotation {
}
