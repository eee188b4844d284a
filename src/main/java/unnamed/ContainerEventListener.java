/*
 * Listener for three kinds of container event (view, state and refresh), with one dispatcher
 * constant for each kind. Each constant's shouldDispatch returns true for any arguments, and its
 * dispatch calls the matching on...Event method of the listener it is given. No event is filtered
 * out before it reaches the listener.
 */
package unnamed;

public interface ContainerEventListener {
    public static final ListenerType<ViewEvent> viewEventListener = new ListenerType<ViewEvent>() {
        @Override
        public boolean shouldDispatch(String str, Object obj, Object obj2) {
            // Ignores the name and both objects, so no dispatch is ever refused.
            return true;
        }

        @Override
        public void dispatch(String str, ContainerEventListener containerEventListener, ViewEvent viewEvent) {
            containerEventListener.onViewEvent(viewEvent);
        }
    };
    public static final ListenerType<StateEvent> stateEventListener = new ListenerType<StateEvent>() {
        @Override
        public boolean shouldDispatch(String str, Object obj, Object obj2) {
            return true;
        }

        @Override
        public void dispatch(String str, ContainerEventListener containerEventListener, StateEvent stateEvent) {
            containerEventListener.onStateEvent(stateEvent);
        }
    };
    public static final ListenerType<RefreshEvent> refreshEventListener = new ListenerType<RefreshEvent>() {
        @Override
        public boolean shouldDispatch(String str, Object obj, Object obj2) {
            return true;
        }

        @Override
        public void dispatch(String str, ContainerEventListener containerEventListener, RefreshEvent refreshEvent) {
            containerEventListener.onRefreshEvent(refreshEvent);
        }
    };

    /**
     * Common base for the three event classes, none of which adds fields.
     */
    public static class BaseEvent extends DispatchEvent {
    }

    public static class RefreshEvent extends BaseEvent {
    }

    public static class StateEvent extends BaseEvent {
    }

    /**
     * Fixes the dispatcher's listener type to ContainerEventListener, leaving O as the event type.
     */
    public static abstract class ListenerType<O> extends ListenerDispatcher<ContainerEventListener, O> {
        @Override
        public String getName() {
            // All three dispatcher constants report this same name.
            return "RNContainerListener";
        }
    }

    public static class ViewEvent extends BaseEvent {
    }

    void onRefreshEvent(RefreshEvent event);

    void onStateEvent(StateEvent event);

    void onViewEvent(ViewEvent event);
}
