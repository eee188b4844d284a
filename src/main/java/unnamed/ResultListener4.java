/*
 * Joins five connection, callback, state, write and visibility listener interfaces into one type.
 */
package unnamed;

public interface ResultListener4<C extends SocketConnection, S, R> extends Connection2<C, S, R>, CompositeCallbacks<C, S, R>, StateListener3.ListenerBinder<C>, Writer3.WriteListener<C>, Toggleable.VisibilityListener {
}
