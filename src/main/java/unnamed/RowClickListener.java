/*
 * Click listener that forwards every click, with the clicked view, to the static
 * EventHost.access$10200 for the target given to create.
 */
package unnamed;

import android.view.View;

final class RowClickListener implements View.OnClickListener {

    private final EventHost target;

    /**
     * Private, so instances come only from create.
     */
    private RowClickListener(EventHost target) {
        this.target = target;
    }

    /**
     * 创建事件监听器
     * @param target 事件主体
     * @return 一个可点击的视图的监听器
     */
    public static View.OnClickListener create(EventHost target) {
        return new RowClickListener(target);
    }
    /**
     * 点击事件回调
     * @param v 被点击的视图。
     */
    @Override
    public void onClick(View v) {
        EventHost.access$10200(target, v);
    }
}
