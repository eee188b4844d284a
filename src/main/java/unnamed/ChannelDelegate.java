/*
 * Forms one link in a chain of connection handlers. It wraps a next handler, makes itself that
 * handler's channel factory, state listener and flow control, and builds a MessagePipeline that
 * converts messages of type S into S2 through a MessageMapper. Events reaching it through its
 * callback methods (onReady, onInbound, onResult, onProgress and the rest) go to the matching fire
 * method, which forwards them to whichever listener was installed through a setter and drops them
 * when none is set. Lifecycle and status calls such as start, close, reset, getState and
 * isConnected go straight to the next handler, so initPipeline must run before any of them.
 */
package unnamed;

import java.net.SocketAddress;

public abstract class ChannelDelegate<C extends Connection, S, R, S2 extends Copyable<? super S2>, R2> implements ConnectionHandler<C, S, R>, FrameCodec.Callback<C, S, S2>, PipelineFactory.Callback<C, R2, R> {
    /**
     * The wrapped handler, assigned only in initPipeline. Every lifecycle method uses it without a
     * null check, so those calls throw NullPointerException until initPipeline has run.
     */
    private ConnectionHandler<C, ? super S2, R2> nextHandler;
    /**
     * Receives inbound frames and their completion, release and failure events. It also answers
     * handles() and create(), which return false and null while it is unset.
     */
    private FrameHandler<C, S> inboundHandler;
    private MessageSink<C, S> outboundHandler;
    private ResponseHandler<C, S, R> responseHandler;
    private StateListener<C> connectionListener;
    private ConnectionFactory<C> channelFactory;
    /**
     * Target of setActive. initPipeline registers this delegate as the next handler's flow
     * control, so a flow-control change reported from below passes through here to this field.
     */
    private Toggleable flowControl;
    /**
     * Created by initPipeline and bound to the next handler. While it is null, submit, onReceived,
     * onReady and onStarted do nothing with it.
     */
    private MessagePipeline<C, S, R, ? super S2, R2> pipeline;

    public void fireError(C channel, Throwable cause) {
        // Each fire method copies its listener field into a local first, so the null check and the
        // call use the same reference even if a setter replaces the field in between.
        StateListener<C> stateListener = this.connectionListener;
        if (stateListener != null) {
            stateListener.onConnectionError(channel, cause);
        }
    }

    public void fireOpen(C channel) {
        StateListener<C> stateListener = this.connectionListener;
        if (stateListener != null) {
            stateListener.onOpen(channel);
        }
    }

    /**
     * Answers newChannel requests. Because initPipeline installs this delegate as the next
     * handler's channel factory, channel creation below is passed up to the factory set on this
     * delegate, and yields null when none is set.
     */
    public C createChannel(ConnectContext handler, SocketAddress address) {
        ConnectionFactory<C> channelFactory = this.channelFactory;
        if (channelFactory != null) {
            return (C) channelFactory.newChannel(handler, address);
        }
        return null;
    }

    public boolean canHandle(S data, C channel) {
        FrameHandler<C, S> inboundHandler = this.inboundHandler;
        // Returns false when no frame handler is set, so no data is claimed as handled.
        return inboundHandler != null && inboundHandler.handles(data, channel);
    }

    public void fireWriteProgress(S data, C channel, long size, int flag, byte extra) {
        MessageSink<C, S> outboundHandler = this.outboundHandler;
        if (outboundHandler != null) {
            outboundHandler.onProgress(data, channel, size, flag, extra);
        }
    }

    public void fireWriteFrame(S data, C channel, byte extra) {
        MessageSink<C, S> outboundHandler = this.outboundHandler;
        if (outboundHandler != null) {
            outboundHandler.onFrame(data, channel, extra);
        }
    }

    public void fireResponse(R resp, C channel, int code) {
        ResponseHandler<C, S, R> responseHandler = this.responseHandler;
        if (responseHandler != null) {
            responseHandler.onResult(resp, channel, code);
        }
    }

    public void fireErrorCaught(Throwable cause) {
        ResponseHandler<C, S, R> responseHandler = this.responseHandler;
        if (responseHandler != null) {
            responseHandler.onError(cause);
        }
    }

    public void fireMessage(S message, BaseApiException error) {
        ResponseHandler<C, S, R> responseHandler = this.responseHandler;
        if (responseHandler != null) {
            responseHandler.onMessageError(message, error);
        }
    }

    public void fireInbound(S data, C channel) {
        FrameHandler<C, S> inboundHandler = this.inboundHandler;
        if (inboundHandler != null) {
            inboundHandler.onInbound(data, channel);
        }
    }

    public void fireInboundFailure(Throwable cause) {
        FrameHandler<C, S> inboundHandler = this.inboundHandler;
        if (inboundHandler != null) {
            inboundHandler.onInboundFailure(cause);
        }
    }

    public void fireOutbound(S data, BaseApiException exception) {
        FrameHandler<C, S> inboundHandler = this.inboundHandler;
        if (inboundHandler != null) {
            inboundHandler.onFailed(data, exception);
        }
    }

    public void fireCompleted(S data) {
        FrameHandler<C, S> inboundHandler = this.inboundHandler;
        if (inboundHandler != null) {
            inboundHandler.onCompleted(data);
        }
    }

    public C getChannel(S data) {
        FrameHandler<C, S> inboundHandler = this.inboundHandler;
        if (inboundHandler != null) {
            return (C) inboundHandler.create(data);
        }
        return null;
    }

    public void fireRelease(S data, C channel) {
        FrameHandler<C, S> inboundHandler = this.inboundHandler;
        if (inboundHandler != null) {
            inboundHandler.onRelease(data, channel);
        }
    }

    /**
     * Backs setActive: a flow-control toggle reported by the next handler is relayed to the
     * Toggleable installed on this delegate, if any.
     */
    public void fireFlowControl(boolean active) {
        Toggleable toggleable = this.flowControl;
        if (toggleable != null) {
            toggleable.setActive(active);
        }
    }

    // Walks down the chain of delegates to the innermost handler.
    public SocketConnectionListener<C> findEndpoint() {
        // For delegate A wrapping delegate B wrapping a SocketConnectionListener L, handler starts
        // at B; B is a delegate, so handler becomes L; L is not, so L is returned. A null next
        // handler fails both instanceof tests and yields null.
        ConnectionHandler<C, ? super S2, R2> handler = this.nextHandler;
        while (true) {
            ConnectionHandler<C, ? super S2, R2> next = handler;
            if (next instanceof ChannelDelegate) {
                handler = ((ChannelDelegate) next).nextHandler;
            } else {
                // The first non-delegate in the chain is returned only if it is a
                // SocketConnectionListener; any other handler type gives null.
                return next instanceof SocketConnectionListener ? (SocketConnectionListener) next : null;
            }
        }
    }

    @Override
    public void onReady(C channel) {
        // The pipeline hears about readiness before the state listener does, and the listener is
        // notified even when no pipeline exists yet.
        MessagePipeline<C, S, R, ? super S2, R2> pipeline = this.pipeline;
        if (pipeline != null) {
            pipeline.notifyReady(channel);
        }
        fireReady(channel);
    }

    @Override
    public void onStarted(C channel) {
        MessagePipeline<C, S, R, ? super S2, R2> pipeline = this.pipeline;
        if (pipeline != null) {
            pipeline.notifyStarted(channel);
        }
    }

    /**
     * Outbound messages enter the pipeline here; before initPipeline they are discarded without
     * notice.
     */
    public void submit(S message) {
        MessagePipeline<C, S, R, ? super S2, R2> pipeline = this.pipeline;
        if (pipeline != null) {
            pipeline.submit(message);
        }
    }

    @Override
    public void onReceived(S message, C channel) {
        MessagePipeline<C, S, R, ? super S2, R2> pipeline = this.pipeline;
        if (pipeline != null) {
            pipeline.onReceived(message, channel);
        }
    }

    /**
     * Wires this delegate to handler in both directions. Downward, lifecycle calls go to handler.
     * Upward, handler's channel creation, state changes and flow control come back here, and the
     * pipeline's frame, response and sink events return through the three setter calls at the end.
     * Calling it again replaces both the next handler and the pipeline.
     */
    protected void initPipeline(ConnectionHandler<C, ? super S2, R2> handler, final MessageMapper<S2, S> mapper) {
        this.nextHandler = handler;
        handler.setChannelFactory(this);
        this.nextHandler.setStateListener(this);
        this.nextHandler.setFlowControl(this);
        // The anonymous subclass supplies the S-to-S2 conversion using the given mapper, and the
        // result is cast to S2 unchecked.
        this.pipeline = new MessagePipeline<C, S, R, S2, R2>(handler, this, this) {
            @Override
            protected S2 convert(S message) {
                return (S2) mapper.map(message);
            }
        };
        // Registering this delegate as the pipeline's frame handler, response handler and message
        // sink routes those pipeline events into its on* methods, which relay them to the
        // listeners set on this delegate.
        this.pipeline.setFrameHandler(this);
        this.pipeline.setResponseHandler(this);
        this.pipeline.setMessageSink(this);
    }

    public void fireReady(C channel) {
        StateListener<C> stateListener = this.connectionListener;
        if (stateListener != null) {
            stateListener.onReady(channel);
        }
    }

    @Override
    public void onInboundFailure(Throwable cause) {
        fireInboundFailure(cause);
    }

    @Override
    public void onCompleted(S data) {
        fireCompleted(data);
    }

    @Override
    public void setActive(boolean active) {
        fireFlowControl(active);
    }

    @Override
    public void onConnectionError(C channel, Throwable cause) {
        fireError(channel, cause);
    }

    @Override
    public void onOpen(C channel) {
        fireOpen(channel);
    }

    @Override
    public C newChannel(ConnectContext handler, SocketAddress address) {
        return createChannel(handler, address);
    }

    /**
     * close, reset, recycle, start and the status getters all forward to the next handler without
     * any local bookkeeping.
     */
    @Override
    public void close() {
        this.nextHandler.close();
    }

    @Override
    public void onResult(R response, C channel, int code) {
        fireResponse(response, channel, code);
    }

    @Override
    public void onProgress(S data, C channel, long size, int flag, byte extra) {
        fireWriteProgress(data, channel, size, flag, extra);
    }

    @Override
    public ConnectionState<C> getState() {
        return this.nextHandler.getState();
    }

    @Override
    public void onFrame(S data, C channel, byte extra) {
        fireWriteFrame(data, channel, extra);
    }

    @Override
    public void onInbound(S data, C channel) {
        fireInbound(data, channel);
    }

    @Override
    public void reset() {
        this.nextHandler.reset();
    }

    @Override
    public boolean handles(S data, C channel) {
        return canHandle(data, channel);
    }

    @Override
    public C create(S data) {
        return getChannel(data);
    }

    @Override
    public boolean isClosed() {
        return this.nextHandler.isClosed();
    }

    @Override
    public boolean isConnected() {
        return this.nextHandler.isConnected();
    }

    @Override
    public void onRelease(S data, C channel) {
        fireRelease(data, channel);
    }

    @Override
    public void setStateListener(StateListener<C> listener) {
        this.connectionListener = listener;
    }

    @Override
    public void setChannelFactory(ConnectionFactory<C> channelFactory) {
        this.channelFactory = channelFactory;
    }

    @Override
    public void onMessageError(S message, BaseApiException error) {
        fireMessage(message, error);
    }

    @Override
    public void setMessageSink(MessageSink<C, S> handler) {
        this.outboundHandler = handler;
    }

    @Override
    public void onError(Throwable cause) {
        fireErrorCaught(cause);
    }

    @Override
    public void setFlowControl(Toggleable flowControl) {
        this.flowControl = flowControl;
    }

    @Override
    public void recycle(C channel) {
        this.nextHandler.recycle(channel);
    }

    @Override
    public void start() {
        this.nextHandler.start();
    }

    @Override
    public void setFrameHandler(FrameHandler<C, S> handler) {
        this.inboundHandler = handler;
    }

    @Override
    public void setResponseHandler(ResponseHandler<C, S, R> handler) {
        this.responseHandler = handler;
    }

    @Override
    public ConnectionInfo getInfo() {
        return this.nextHandler.getInfo();
    }

    @Override
    public void onFailed(S data, BaseApiException exception) {
        fireOutbound(data, exception);
    }

    /**
     * Supplies the S-to-S2 conversion that the pipeline applies; it is passed to initPipeline.
     */
    public interface MessageMapper<S2, S> {
        S2 map(S s);
    }
}
