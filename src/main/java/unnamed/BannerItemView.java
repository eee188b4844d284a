/*
 * Hosts a banner inside a list item. The view it builds is a RelativeLayout that wraps whatever
 * the adapter creates, and detaching the widget makes the adapter tear down. setAdapter must run
 * before createView, or the container stays empty.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.sankuai.xm.imui.common.adapter.IBannerAdapter;
import com.sankuai.xm.imui.common.widget.ListViewWidget;

public class BannerItemView extends ListViewWidget<MessageItem2> {
    /**
     * Banner适配器
     */
    private IBannerAdapter adapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        Context context = inflater.getContext();
        RelativeLayout rootView = new RelativeLayout(context);
        // With no adapter, or a null view from it, an empty container is still returned, so the
        // widget always gets a root view.
        if (adapter != null) {
            View view = adapter.onCreateView(inflater, rootView);
            if (view != null) {
                rootView.addView(view);
            }
        }
        return rootView;
    }

    @Override
    public void detach() {
        if (adapter != null) {
            adapter.onDestroy();
        }
        super.detach();
    }

    public void setAdapter(IBannerAdapter adapter) {
        this.adapter = adapter;
    }
}
