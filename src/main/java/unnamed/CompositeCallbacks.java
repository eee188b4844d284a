/*
 * Bundles six callback interfaces into one type over parameters C, S and R.
 */
package unnamed;

public interface CompositeCallbacks<C, S, R> extends Sender<C, S>, FrameHandler<C, S>, FrameHandler.Initializer<C, S>, MessageSink<C, S>, MessageSink.Binder<C, S>, ResultHandler.Connector<C, S, R> {

}
