/*
 * Creates no view of its own, since g returns null; it instead picks a message list panel from the
 * current session. The panel is a peer, public or group panel, and group applies when
 * sessionId.b() returns 2. It is bound to c(), receives the list state passed to r, and is unbound
 * in h before the superclass runs.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.im.utils.MessageUtils;
import com.sankuai.xm.imui.common.widget.ListViewWidgetPanel;
import com.sankuai.ngboss.mainfeature.main.model.to.MessageItem;

public class MsgStatusWidget extends com.sankuai.xm.imui.common.widget.a<MessageItem> {
    private BaseMessageListPanel presenter = null;
    @Override
    protected View g(LayoutInflater inflater, ViewGroup container) {
        // do nothing
        return null;
    }

    @Override
    public void f(Context context) {
        super.f(context);
        SessionId sessionId = SessionCenter.getInstance().getCurrentSessionId();
        // The checks run in this order. If none matches, presenter stays null, the error is
        // logged, and r and h then skip the panel.
        if (MessageUtils.isIMPeerService(sessionId.b())) {
            presenter = new PeerMessageListPanel();
        } else if (MessageUtils.isPubService(sessionId.b())) {
            presenter = new PubMessageListPanel();
        } else if (sessionId.b() == 2) {
            presenter = new GroupMessageListPanel();
        } else {
            ImLogger.logErrorMessage("MsgStatusWidget::onCreate error");
        }
        if (presenter != null) {
            presenter.bindPanel((ListViewWidgetPanel.a) c());
        }
    }

    @Override
    public void r(ListViewWidgetPanel.b<MessageItem> listState) {
        super.r(listState);
        if (presenter != null) {
            presenter.setLoadListener(listState);
        }
    }
    @Override
    public void h() {
        if (presenter != null) {
            // The panel is unbound before super.h runs.
            presenter.unbind();
        }
        super.h();
    }

}
