/*
 * Base session widget that lets subclasses register typed predicate listeners with the
 * SessionManager bound to the widget's context.
 */
package unnamed;

import com.sankuai.xm.imui.common.widget.Widget;

public abstract class BaseSessionWidget extends Widget<Object> {

    public int getDefaultType() {
        return 0;
    }

    protected final <T> void registerListener(Class<T> cls, Predicate<T> listener) {
        com.sankuai.xm.imui.session.SessionManager.get(this.getContext()).addListener(cls, listener, true);
    }
}
