package com.sankuai.xm.base.util.keep;

/**
 * Marks a type whose class name must be kept as written, because it is looked up by name.
 */
public interface KeepClassName {
}
