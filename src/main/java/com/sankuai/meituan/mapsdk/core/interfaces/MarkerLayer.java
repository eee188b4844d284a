package com.sankuai.meituan.mapsdk.core.interfaces;

/**
 * An annotation holding markers; the annotation manager keeps one table per kind.
 */
public interface MarkerLayer extends Annotation {
}
