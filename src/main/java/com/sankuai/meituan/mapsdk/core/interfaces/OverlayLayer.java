package com.sankuai.meituan.mapsdk.core.interfaces;

/**
 * An annotation of any other kind; the annotation manager keeps one table per kind.
 */
public interface OverlayLayer extends Annotation {
}
