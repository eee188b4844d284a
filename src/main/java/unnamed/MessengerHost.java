package unnamed;

import android.support.annotation.NonNull;

/**
 * A host that holds a {@link HostMessenger} instance and dispatches/handles {@link HostMessage}s.
 */
public interface MessengerHost {

    /**
     * the messenger instance held by the {@link MessengerHost}
     *
     * @return messenger
     */
    HostMessenger getMessenger();

    /**
     * whether the {@link MessengerHost} can handle the given {@link HostMessage} instance
     *
     * @param msg the {@link HostMessage} to be handled
     * @return if the {@link HostMessage} can be handled
     */
    boolean canHandleMessage(@NonNull HostMessage msg);

    /**
     * dispatch the given {@link HostMessage}
     *
     * @param msg the {@link HostMessage} instance to dispatch
     */
    void dispatchMessage(@NonNull HostMessage msg);

    /**
     * get the current {@link HostMessage} of the {@link MessengerHost}
     *
     * @return the current {@link HostMessage}
     */
    HostMessage getCurrentMessage();
}
