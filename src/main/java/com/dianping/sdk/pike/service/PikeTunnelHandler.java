/*
 * Tunnel handler that casts the generic connection and request objects to Pike types and turns
 * each request into an encrypted upstream binary packet. Open and close events go to empty hooks
 * that a subclass can override.
 */
package com.dianping.sdk.pike.service;

import com.dianping.nvbinarytunnel.BinaryPacket;
import com.dianping.nvnetwork.RequestParams2;
import com.dianping.nvnetwork.tnold.TunnelHandler;
import com.dianping.nvnetwork.tunnel.Encrypt.SecureProtocolData;
import com.dianping.nvnetwork.tunnel.protocol.SecureProtocol;

public class PikeTunnelHandler extends TunnelHandler {

    public PikeTunnelHandler(PikeTunnel tunnel) {
        super(tunnel);
    }

    @Override
    public Object createPacket(Object conn, Object obj) throws Exception {
        final PikeConnection pikeConn = (PikeConnection) conn;
        return buildUpPacket(pikeConn, (RequestParams2) obj);
    }

    @Override
    public void handleClosed(Object conn) {
        PikeConnection pikeConn = (PikeConnection) conn;
        onClosed(pikeConn);
    }

    @Override
    public void handleOpened(Object conn) {
        PikeConnection pikeConn = (PikeConnection) conn;
        onOpened(pikeConn);
    }

    public BinaryPacket buildUpPacket(PikeConnection conn, RequestParams2 params) throws Exception {
        SecureProtocolData requestData = new SecureProtocolData();
        // The debug flag selects the PIKE_BINARY_UP packet type, otherwise PIKE_UP; the body is
        // marked secure with zip set to -1 and encoded by the shared SecureEncoder before
        // wrapping.
        requestData.flag = params.debug? SecureProtocol.DataPacketType.PIKE_BINARY_UP.getType(): SecureProtocol.DataPacketType.PIKE_UP.getType();
        requestData.isSecure = true;
        requestData.zip = -1;
        requestData.source = params.body;
        BinaryPacket ret = BinaryPacket.create(SecureEncoder.getInstance().encode(requestData));
        return ret;
    }

    public void onOpened(PikeConnection conn) {
    }

    public void onClosed(PikeConnection conn) {
    }
}
