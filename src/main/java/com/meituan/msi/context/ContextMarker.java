package com.meituan.msi.context;

/***
 * 上下文基类标记
 *
 */
public interface ContextMarker {

}
