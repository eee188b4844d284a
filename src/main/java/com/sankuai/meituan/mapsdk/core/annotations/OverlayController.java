/*
 * Contract for an overlay's display lifecycle: show, hide, visibility query, update and release.
 */
package com.sankuai.meituan.mapsdk.core.annotations;

public interface OverlayController {

    void show();

    void hide();

    boolean isShown();

    void update();

    void release();
}
