/*
 * Forms one layer over an inner TunnelKit and relays its events to separately set outer handlers.
 * init stores the inner kit, registers this object with it as connect, close and heartbeat
 * handler, and builds an ImageResolver pipeline over it whose resolve step applies the given
 * Converter. The untyped interface methods cast their arguments to C, S or R and forward to typed
 * methods, which pass the call to the matching handler field or do nothing (returning null or
 * false) when that field is unset. Lifecycle calls such as open, shutdown and flush go straight to
 * the inner kit, so init must run before them.
 */
package com.dianping.nvtunnelkit.kit;

import com.dianping.nvtunnelkit.codec.FrameDecoder;
import com.dianping.nvtunnelkit.codec.MessageCodec;
import com.dianping.nvtunnelkit.conn.ConnectionConfig;
import com.dianping.nvtunnelkit.conn.TunnelConnection;
import com.dianping.nvtunnelkit.core.Copyable;
import com.dianping.nvtunnelkit.core.TunnelSessionManager;
import com.dianping.nvtunnelkit.exception.TunnelException;
import java.net.SocketAddress;

/**
 * This abstract class implement the {@link TunnelKit}
 */
public abstract class AbstractTunnelHandler<C extends KitConnection, S, R, S2 extends Copyable<? super S2>, R2>
        implements MessageCodec.CodecFactory<C, S, S2>, FrameDecoder.DecoderFactory<C, R2, R>, TunnelKit {
    /**
     * Inner kit assigned by init; every lifecycle delegation dereferences it, so calling those
     * before init throws NullPointerException.
     */
    private TunnelKit<C, ? super S2, R2> kit;


    /**
     * Outer handler fields stay null until their setters run; each dispatch method reads one into
     * a local first so the null check and the call use the same reference.
     */
    private AutoEffectType<C, S> inboundHandler;
    private ValidityLimitType<C, S> flagHandler;
    private EditMode<C, S, R> errorHandler;
    private ShopType heartbeatHandler;
    /**
     * Built in init; before that, onRead, onSent, onConnectedInternal and onDisconnect skip the
     * pipeline.
     */
    private ImageResolver<C, S, R, ? super S2, R2> pipeline;
    private CloseHandler<C> closeHandler;
    private DishPurchaseType<C> connectHandler;

    @Override
    public Object decode(Object  obj) {
        // The S cast is unchecked, and decodeMessage returns null when no inbound handler is set.
        return decodeMessage((S) obj);
    }
    @Override
    public void onConnected(TunnelConnection connection) {
        // C erases to KitConnection, so this cast is checked and a connection of another type
        // throws ClassCastException here.
        onConnectedInternal((C) connection);
    }

    @Override
    public void onError(TunnelConnection connection, Throwable e) {
        onError((C) connection, e);
    }

    /**
     * On read data either success or fail.
     *
     * @param s
     * @param c
     */
    @Override
    public void handleRead(Object  s, Object  c) {
        // The (S, C) overload is the more specific match, so this reaches the typed method rather
        // than calling itself.
        handleRead((S) s, (C) c);
    }

    /**
     * Dispatch the flag
     *
     * @param s    Original data
     * @param c    Corresponding connection
     * @param flag The flag
     */
    @Override
    public void handleFlag(Object  s, Object  c, byte flag) {
        handleFlag((S) s, (C) c, flag);
    }

    /**
     * Dispatch the read response
     *
     * @param response Decoded data
     * @param c        Corresponding connection
     * @param status   Message status
     */
    @Override
    public void handleResponse(Object  response, Object  c, int status) {
        handleResponse((R) response, (C) c, status);

    }

    /**
     * Dispatch the read frame.
     *
     * @param s          Original data
     * @param c          Corresponding connection
     * @param serQ       Message sequence
     * @param frameIndex Frame index
     * @param frameType  Frame Type
     */
    @Override
    public void handleFrame(Object  s, Object  c, long serQ, int frameIndex, byte frameType) {
        handleFrame((S) s, (C) c, serQ, frameIndex, frameType);

    }
    @Override
    public void onDisconnect(TunnelConnection connection) {
        onDisconnect((C) connection);
    }
    @Override
    public boolean canWrite(Object  s, Object  c) {
        return canWrite((S) s, (C) c);

    }

    @Override
    public TunnelConnection connect2(ConnectionConfig config, SocketAddress socketAddress) {
        // Goes through connect and doConnect to the registered connect handler, yielding null when
        // none is set.
        return connect(config,socketAddress);
    }

    @Override
    public void onWrite(Object  s, Object  c) {
        onWrite((S) s,(C)c);
    }

    @Override
    public void flush(TunnelConnection tunnelConnection) {
        // Passes the flush one layer down via the inner kit's flush.
        sendToConnection((C) tunnelConnection);

    }

    @Override
    public void onSent(Object  s , Object  c) {
        onSent((S)s , (C) c);

    }
    /**
     * Maps an outbound S to the S2 type the inner kit accepts; used only by the pipeline's
     * resolve.
     */
    public interface Converter<S2, S> {
        S2 convert(S s);
    }

    /**
     * Each raw cast of this is checked at runtime, so this object must be an instance of every
     * target type or init throws ClassCastException.
     */
    protected void init(TunnelKit<C, ? super S2, R2> kit, final Converter<S2, S> converter) {
        this.kit = kit;
        // When the inner kit is itself an AbstractTunnelHandler, this makes its doConnect, notify
        // methods and notifyHeartbeat call back into this object.
        this.kit.setConnectHandler((DishPurchaseType) this);
        this.kit.setCloseHandler((CloseHandler) this);
        this.kit.setHeartbeatHandler((ShopType) this);
        // The converter is captured by the anonymous subclass, so resolve(s) equals
        // converter.convert(s).
        this.pipeline = new ImageResolver<C, S, R, S2, R2>(kit, this, this) {
            @Override
            protected S2 resolve(S s) {
                return converter.convert(s);
            }
        };
        this.pipeline.setInboundHandler((AutoEffectType) this);
        this.pipeline.setErrorHandler((EditMode) this);
        this.pipeline.setFlagHandler((ValidityLimitType) this);
    }

    @Override
    public void setConnectHandler(DishPurchaseType handler) {
        this.connectHandler = handler;

    }

    /**
     * Returns null when no connect handler is set; otherwise the result is cast to C, which is
     * checked against KitConnection.
     */
    public C doConnect(ConnectionConfig config, SocketAddress address) {
        C connection = null;
        DishPurchaseType<C> connectHandler = this.connectHandler;
        if (connectHandler != null) {
            connection = (C) connectHandler.connect2(config, address);
        }
        return connection;
    }

    @Override
    public void setCloseHandler(CloseHandler handler) {
        this.closeHandler = handler;

    }

    public void notifyDisconnected(C connection) {
        CloseHandler<C> closeHandler = this.closeHandler;
        if (closeHandler != null) {
            closeHandler.onDisconnect(connection);
        }
    }

    public void notifyError(C connection, Throwable e) {
        CloseHandler<C> closeHandler = this.closeHandler;
        if (closeHandler != null) {
            closeHandler.onError(connection, e);
        }
    }

    /**
     * Connect notifications, like disconnect and error ones, go to the close handler.
     */
    public void notifyConnected(C connection) {
        CloseHandler<C> closeHandler = this.closeHandler;
        if (closeHandler != null) {
            closeHandler.onConnected(connection);
        }
    }

    @Override
    public void send(Object  o) {
        // The message is dropped without any signal when no inbound handler is set.
        sendMessage((S)o);

    }

    /**
     * Subclasses can override this to supply a different flag byte.
     */
    protected byte getDefaultFlag() {
        return -1;
    }
    public C decodeMessage(S s) {
        return decodeMessage2(s);
    }

    /**
     * Yields false when no inbound handler is set, so writes are refused until one is registered.
     */
    public boolean canWrite(S s, C c) {
        return canWrite2(s, c);
    }

    public void handleRead(S s, C c) {
        handleRead2(s, c);
    }

    public void onWrite(S s, C c) {
        onWrite2(s, c);
    }

    /*
    CloseHandler
     */

    public void onDisconnect(C connection) {
        // The pipeline hears of the disconnect before outer close listeners do.
        ImageResolver<C, S, R, ? super S2, R2> pipeline = this.pipeline;
        if (pipeline != null) {
            pipeline.onDisconnect(connection);
        }
        notifyDisconnected(connection);
    }

    /**
     * Errors bypass the pipeline and go only to the close handler.
     */
    public void onError(C connection, Throwable e) {
        notifyError(connection, e);
    }

    public void onConnectedInternal(C connection) {
        // Same order as onDisconnect: pipeline first, then the close handler.
        ImageResolver<C, S, R, ? super S2, R2> pipeline = this.pipeline;
        if (pipeline != null) {
            pipeline.onConnected(connection);
        }
        notifyConnected(connection);
    }


    public void notifyWriteError(S s, TunnelException o) {
        AutoEffectType<C, S> inboundHandler = this.inboundHandler;
        if (inboundHandler != null) {
            inboundHandler.handleWriteError(s, o);
        }
    }
    public C decodeMessage2(S s) {
        AutoEffectType<C, S> inboundHandler = this.inboundHandler;
        // The cast to C is checked, so a decoder result that is not a KitConnection throws
        // ClassCastException.
        return inboundHandler != null ? (C) inboundHandler.decode(s) : null;
    }

    public boolean canWrite2(S s, C c) {
        AutoEffectType<C, S> inboundHandler = this.inboundHandler;
        return inboundHandler != null && inboundHandler.canWrite(s, c);
    }

    public void handleRead2(S s, C c) {
        AutoEffectType<C, S> inboundHandler = this.inboundHandler;
        if (inboundHandler != null) {
            inboundHandler.handleRead(s, c);
        }
    }


    public void onWrite2(S s, C c) {
        AutoEffectType<C, S> inboundHandler = this.inboundHandler;
        if (inboundHandler != null) {
            inboundHandler.onWrite(s, c);
        }
    }

    @Override
    public void setInboundHandler(AutoEffectType handler) {
        this.inboundHandler = handler;
    }

    public void notifyException2(Throwable e) {
        AutoEffectType<C, S> inboundHandler = this.inboundHandler;
        if (inboundHandler != null) {
            inboundHandler.handleException(e);
        }
    }
    @Override
    public void handleException(Throwable e) {
        notifyException2(e);
    }

    @Override
    public void setFlagHandler(ValidityLimitType handler) {
        this.flagHandler = handler;
    }

    @Override
    public void setErrorHandler(EditMode handler) {
        this.errorHandler = handler;
    }

    /**
     * Responses go to the error handler, not the inbound handler.
     */
    public void handleResponse2(R response, C c, int responseCode) {
        EditMode<C, S, R> errorHandler = this.errorHandler;
        if (errorHandler != null) {
            errorHandler.handleResponse(response, c, responseCode);
        }
    }

    @Override
    public void handleReadError(Object  s, TunnelException e) {
        notifyReadError((S) s, e);
    }

    /**
     * Dispatch the read error.
     *
     * @param s
     * @param e
     */
    public void notifyReadError(S s, TunnelException e) {
        EditMode<C, S, R> errorHandler = this.errorHandler;
        if (errorHandler != null) {
            errorHandler.handleReadError(s, e);
        }
    }

    public void notifyReadException2(Throwable e) {
        EditMode<C, S, R> errorHandler = this.errorHandler;
        if (errorHandler != null) {
            errorHandler.notifyReadException(e);
        }
    }

    @Override
    public void open() {
        // Lifecycle calls from here down delegate to the inner kit without checks.
        this.kit.open();
    }
    @Override
    public boolean isOpen(){
        return this.kit.isOpen();

    }

    @Override
    public TunnelSessionManager<C> getSessionManager() {
        return this.kit.getSessionManager();
    }

    @Override
    public TunnelConfig getConfig() {
        return this.kit.getConfig();
    }
    @Override
    public boolean isActive() {
        return this.kit.isActive();
    }
    /**
     * Flushing a connection is delegated as a flush on the inner kit.
     */
    public void sendToConnection(C c){
        this.kit.flush(c);
    }

    @Override
    public void shutdown() {
        this.kit.shutdown();
    }


    @Override
    public void release() {
        this.kit.release();
    }

    public C connect(ConnectionConfig config, SocketAddress localAddr) {
        return doConnect(config, localAddr);
    }
    @Override
    public void handleWriteError(Object  obj , TunnelException o) {
        notifyWriteError((S)obj , o);

    }

    public void sendMessage(S message) {
        AutoEffectType<C, S> inboundHandler = this.inboundHandler;
        if (inboundHandler != null) {
            inboundHandler.send(message);
        }
    }



    public void onRead(S s) {
        ImageResolver<C, S, R, ? super S2, R2> pipeline = this.pipeline;
        if (pipeline != null) {
            // Inbound data enters through the pipeline, which later calls back into handleRead,
            // handleFlag or handleResponse on this object as its registered handler.
            pipeline.onInbound(s);
        }
    }

    public void onSent(S s, C c) {
        ImageResolver<C, S, R, ? super S2, R2> pipeline = this.pipeline;
        if (pipeline != null) {
            pipeline.onSent(s, c);
        }
    }
    /**
     * Dispatch the read response
     *
     * @param response Decoded data
     * @param c        Corresponding connection


     */
    public void handleResponse(R response, C c,int responseCode) {
        // Response codes pass through unchanged to the error handler.
        handleResponse2(response, c, responseCode);
    }

    /**
     * Dispatch the read exception.
     *
     * @param t
     */
    @Override
    public void notifyReadException(Throwable t) {
        notifyReadException2(t);
    }
    @Override
    public void onHeartbeat(boolean  heartbeat) {
        // Heartbeat start/stop reaches the heartbeat handler set by an outer layer, if any.
        notifyHeartbeat(heartbeat);
    }
    @Override
    public void setHeartbeatHandler(ShopType handler) {
        this.heartbeatHandler = handler;
    }

    public void notifyHeartbeat(boolean start) {
        ShopType heartbeatHandler = this.heartbeatHandler;
        if (heartbeatHandler != null) {
            heartbeatHandler.onHeartbeat(start);
        }
    }

    public void handleFlag(S s, C c, byte flagType) {
        dispatchFlag(s, c, flagType);

    }
    public void handleFrame(S s, C c, long serQ, int frameIndex, byte frameType) {
        // Frames and flags both end at the same flag handler, through dispatchFrame and
        // dispatchFlag.
        dispatchFrame(s, c, serQ, frameIndex, frameType);
    }

    public void dispatchFlag(S s, C c, byte flagType) {
        ValidityLimitType<C, S> flagHandler = this.flagHandler;
        if (flagHandler != null) {
            flagHandler.handleFlag(s, c, flagType);
        }
    }

    public void dispatchFrame(S s, C c, long serQ, int frameIndex, byte frameType) {
        ValidityLimitType<C, S> flagHandler = this.flagHandler;
        if (flagHandler != null) {
            flagHandler.handleFrame(s, c, serQ, frameIndex, frameType);
        }
    }

    /**
     * Walks down the chain of wrapped kits and returns the innermost one if it is an
     * {@link OrderFullAdditionType}.
     */
    public OrderFullAdditionType<C> getTerminal() {
        TunnelKit obj = this.kit;
        // For A wrapping B wrapping T, the loop moves from B to T and stops, and T is returned if
        // it is an OrderFullAdditionType; if kit is still null, instanceof fails and null is
        // returned.
        while (obj instanceof AbstractTunnelHandler) {
            obj = ((AbstractTunnelHandler) obj).kit;
        }
        if (obj instanceof OrderFullAdditionType) {
            return (OrderFullAdditionType<C>) obj;
        }
        return null;
    }


}
