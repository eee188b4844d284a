package unnamed;

/**
 * A listener of an MRN container's life (registered sticky under "MRNContainerListener"); each callback does
 * nothing unless overridden.
 */
public abstract class ContainerListenerAdapter {

    /** The container is about to be released. */
    public void onContainerWillRelease(ContainerEvents.ReleaseEvent event) {
    }

    /** Hands a release event to the listener. */
    public static final DefaultRuleBase<ContainerListenerAdapter, ContainerEvents.ReleaseEvent> WILL_RELEASE =
            new DefaultRuleBase<ContainerListenerAdapter, ContainerEvents.ReleaseEvent>() {
                @Override
                public String getTag() {
                    return "MRNContainerListener";
                }

                @Override
                public void dispatch(String eventName, ContainerListenerAdapter listener,
                                     ContainerEvents.ReleaseEvent event) {
                    listener.onContainerWillRelease(event);
                }
            };
}
