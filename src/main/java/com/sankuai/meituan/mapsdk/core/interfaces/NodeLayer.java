package com.sankuai.meituan.mapsdk.core.interfaces;

/**
 * An annotation drawn from a model updated on the render thread; the annotation manager keeps one table per kind.
 */
public interface NodeLayer extends Annotation {
}
