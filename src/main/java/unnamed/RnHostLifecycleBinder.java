/*
 * Connects container events to a React Native LifecycleEventListener. bindHostLifecycle registers
 * a HostLifecycleListener on ContainerEventBus under a key built from the root view tag, then
 * fires one immediate resume. From then on, state events become pause, view events become resume,
 * and a refresh event unregisters the listener and then reports destroy.
 */
package unnamed;

import com.facebook.react.bridge.LifecycleEventListener;

import java.util.Collection;

public class RnHostLifecycleBinder {
  static class HostLifecycleListener implements ContainerEventListener, ItemSource {
    private LifecycleEventListener listener;

    public HostLifecycleListener(LifecycleEventListener listener) {
      this.listener = listener;
    }

    @Override
    public void onStateEvent(ContainerEventListener.StateEvent event) {
      // Every state event becomes a pause; the event's content is not checked.
      if (null == listener) return;

      listener.onHostPause();
    }

    @Override
    public void onViewEvent(ContainerEventListener.ViewEvent event) {
      if (null == listener) return;

      listener.onHostResume();
    }

    @Override
    public void onRefreshEvent(ContainerEventListener.RefreshEvent event) {
      // 解绑通知
      final String key = ContainerEventBus.buildKey(event.getRootViewTag(), "RNContainerListener");
      // The key is rebuilt from the event's root view tag and must match the registration key.
      // Unregistering comes before the null check, so the listener leaves the bus even when there
      // is no delegate.
      ContainerEventBus.bus.unregister(key, this);

      if (null == listener) return;

      listener.onHostDestroy();
    }

    @Override
    public Collection<TypedEventSink> getItems() {
      return null;
    }
  }

  public static void bindHostLifecycle(
          RnContainerContext containerContext,
          LifecycleEventListener lifecycleEventListener) {
    // Null inputs, or a missing ContainerBiz, return without registering and without the resume
    // call.
    if (null == containerContext || null == lifecycleEventListener) return;

    final ContainerBiz containerBiz = containerContext.getContainerBiz();
    if (null == containerBiz) return;

    // 添加Container的生命周期监听
    final String key = ContainerEventBus.buildKey(containerBiz.getRootViewTag(), "RNContainerListener");
    ContainerEventBus.bus.register(key, new HostLifecycleListener(lifecycleEventListener));

    // 触发一个 HostResume 事件
    lifecycleEventListener.onHostResume();
  }
}
