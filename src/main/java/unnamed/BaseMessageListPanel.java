/*
 * Base for objects that receive IMClient.p callbacks and drive a ListView-backed message panel.
 * bindPanel stores the panel handle and passes this object to IMClient.s0().p1, and unbind passes
 * it to Z1. The helpers get the panel through getPanel, read only the rows the ListView currently
 * holds, and post list changes to the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.sankuai.xm.base.trace.annotation.Trace;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.imui.common.widget.ListViewWidgetPanel;
import com.sankuai.xm.imui.session.view.BaseCommonView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMessageListPanel implements IMClient.p {

    private ListViewWidgetPanel.a<MessageItem2> panelListener = null;

    /**
     * Visits each attached BaseCommonView row in child order, so rows scrolled off screen are
     * skipped. The predicate's result is ignored and cannot stop the loop. A null callback returns
     * before the panel is touched.
     */
    protected void forEachCommonView(CollectionUtils4.Predicate<BaseCommonView> callback) {
        if (callback == null) {
            return;
        }
        ListView listView = getPanel().d();
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = listView.getChildAt(i);
            if (v instanceof BaseCommonView) {
                callback.test((BaseCommonView) v);
            }
        }
    }

    /**
     * Result is empty when no BaseCommonView rows are attached, and it never holds messages of
     * rows not on screen.
     */
    protected List<MessageItem2> getMessages() {
        List<MessageItem2> messages = new ArrayList<>();
        ListView listView = getPanel().d();
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = listView.getChildAt(i);
            if (v instanceof BaseCommonView) {
                messages.add(((BaseCommonView) v).getMessage());
            }
        }
        return messages;
    }

    public void bindPanel(ListViewWidgetPanel.a<MessageItem2> listener) {
        panelListener = listener;
        IMClient.s0().p1(this);
    }

    /**
     * The IMClient.p callbacks with empty bodies do nothing here; subclasses may override them.
     */
    @Override
    public void b(long msgId, int error) {

    }

    @Override
    public void d(ConnectionState2 connectionState2) {

    }

    @Override
    public void e(int readEventCount) {

    }

    public ListViewWidgetPanel.a<MessageItem2> getPanel() {
        return panelListener;
    }

    @Override
    public void j(long cid, String msgUuid, String readIds, String memberId) {

    }

    public void setLoadListener(ListViewWidgetPanel.b<MessageItem2> listener) {
    }

    @Override
    public void c(boolean z) {

    }

    /**
     * Acts only on a WrapperListAdapter: it unwraps it, treats the inner adapter as a BaseAdapter
     * and posts notifyDataSetChanged to the main looper. A plain, unwrapped adapter gets no
     * refresh.
     */
    public void refreshAdapter() {
        ListViewWidgetPanel.a<MessageItem2> panel = getPanel();
        ListAdapter adapter = panel.d().getAdapter();
        if (adapter instanceof WrapperListAdapter) {
            new Handler(Looper.getMainLooper()).post(TraceRunnables.wrap(new Runnable() {
                @Override
                public void run() {
                    ((BaseAdapter) ((WrapperListAdapter) adapter).getWrappedAdapter()).notifyDataSetChanged();
                }
            }));
        }
    }

    @Trace(name = "update_ui", type = PipelinePhase.end)
    public void updateMessages(final List<MessageItem2> messages) {
        // The null check runs when the posted task executes on the UI thread, so a panel that is
        // absent at that moment is skipped.
        new Handler(Looper.getMainLooper()).post(TraceRunnables.wrap(new Runnable() {
            @Override
            public void run() {
                if (getPanel() == null) {
                    return;
                }
                getPanel().c(new ListViewWidgetPanel.c<MessageItem2>(1).c(messages));
            }
        }));
    }

    public void unbind() {
        IMClient.s0().Z1(this);
    }
}
