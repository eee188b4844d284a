package unnamed;

import android.view.View;

/**
 * 视图点击事件代理监听，点击事件交由 {@link EventHost} 处理
 */
final class OwnerClickListener implements View.OnClickListener {

    /** 点击事件的接收者 */
    private final EventHost owner;

    /**
     * The constructor is private, so instances come only from create.
     */
    private OwnerClickListener(EventHost owner) {
        this.owner = owner;
    }

    /**
     * 创建一个代理点击事件的监听器
     *
     * @param eventHost 点击事件的接收者
     * @return 点击事件代理监听器
     */
    public static View.OnClickListener create(EventHost eventHost) {
        return new OwnerClickListener(eventHost);
    }

    /**
     * 点击事件回调方法
     *
     * @param v the view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Every click, whatever the view, goes to owner through access$5000.
        EventHost.access$5000(owner, v);
    }

}
