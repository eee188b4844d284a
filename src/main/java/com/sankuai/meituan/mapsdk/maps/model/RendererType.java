/*
 * Lists four renderer kinds: NATIVE, MRN, FLUTTER and MMP.
 */
package com.sankuai.meituan.mapsdk.maps.model;

public enum RendererType {
    NATIVE,
    MRN,
    FLUTTER,
    MMP
}
