package unnamed;

import android.view.View;

/**
 * Receives the resized item view with its new width and height.
 */
public interface OnItemSizeListener {
    /**
     * 处理项的大小变化
     *
     * @param item 改变的视图项
     * @param w 新的宽度
     * @param h 新的高度
     */
    void onItemSize(View item, int w, int h);
}
