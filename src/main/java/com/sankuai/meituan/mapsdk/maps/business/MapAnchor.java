/*
 * Scrolls a map when a host view is laid out again, using the centre of the view area after
 * margins are subtracted. The work happens in a layout-change listener that ignores unchanged,
 * first-time and all-zero layouts. Nothing scrolls until setMap provides a map, or if the view is
 * null. The margins start at zero.
 */
package com.sankuai.meituan.mapsdk.maps.business;

import android.graphics.Point;
import android.view.View;

import com.sankuai.meituan.mapsdk.maps.interfaces.IMTMap;

public class MapAnchor {

    public static boolean enabled = true;

    private View view;
    private int gravity;

    private int marginLeft = 0;
    private int marginTop = 0;
    private int marginRight = 0;
    private int marginBottom = 0;

    private IMTMap map;

    public MapAnchor(View view, int gravity) {
        this.gravity = gravity;
        this.view = view;
        if (view == null) {
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // 没有发生变化
                if (left == oldLeft && top == oldTop
                        && right == oldRight && bottom == oldBottom) {
                    return;
                }

                // 第一次布局
                if (oldLeft == 0 && oldTop == 0
                        && oldRight == 0 && oldBottom == 0) {
                    return;
                }

                // 新布局为空
                if (left == 0 && top == 0
                        && right == 0 && bottom == 0) {
                    return;
                }
                updateAnchor();
            }
        });
    }

    private void updateAnchor(){
        if (!isAnchorValid()){
            return;
        }
        Point mapCenter = getAnchorPoint();
        // The map is scrolled by the anchor point itself. For a 1080x1920 view with zero margins,
        // it scrolls by (540, 960).
        map.scrollBy(mapCenter.x, mapCenter.y);
    }

    public void setMap(IMTMap map) {
        this.map = map;
    }

    public Point getAnchorPoint(){
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // Integer division truncates. With width 1080, marginLeft 100 and marginRight 0, centerX
        // is (1080+100-0)/2 = 590. A width of 1081 with no margins gives 540.
        int centerX = (viewWidth + marginLeft - marginRight) / 2;
        int centerY = (viewHeight + marginTop - marginBottom) / 2;
        return new Point(centerX,centerY);
    }

    private boolean isAnchorValid(){
        if (view == null || map == null){
            return false;
        }
        int viewWidth = view.getWidth();
        int viewHeight = view.getHeight();
        // Margins wider or taller than the view make the anchor invalid. For example, left 600
        // plus right 600 exceeds a width of 1080, so no scroll happens.
        if(marginLeft + marginRight > viewWidth
                || marginTop + marginBottom > viewHeight){
            return false;
        }
        return true;
    }
}
