package unnamed;

import android.content.Context;

import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.EventType;

/**
 * An MSI event module that registers its listeners when the container sets it up and unregisters them on release,
 * and sends its events by name: to the container, or to the pages.
 */
public abstract class ApiModule implements com.meituan.msi.module.ApiModule {

    private MsiContext msiContext;

    @Override
    public final void initialize(Context context, EventDispatcher5 dispatcher) {
        msiContext = new MsiContext(context, dispatcher);
        onRegister(context, msiContext);
    }

    @Override
    public void setContainer(MsiApiContext container) {
    }

    @Override
    public final void release(Context context) {
        if (msiContext != null) {
            onUnregister(context, msiContext);
            msiContext = null;
        }
    }

    /** Sends the event as a common event of the container. */
    protected void sendEvent(String name, Object data) {
        publish(name, data, EventType.COMMON_EVENT);
    }

    /** Sends the event to the pages. */
    protected void sendEventToPages(String name, Object data) {
        publish(name, data, EventType.VIEW_EVENT);
    }

    private void publish(String name, Object data, EventType type) {
        if (msiContext == null || msiContext.dispatcher == null) {
            return;
        }
        BroadcastEvent event = new BroadcastEvent(name, data);
        event.setEventType(type);
        msiContext.dispatcher.publishBroadcast(event);
    }

    protected abstract void onRegister(Context context, MsiContext msiContext);

    protected abstract void onUnregister(Context context, MsiContext msiContext);

    /** The event's name. */
    protected abstract String getName();
}
