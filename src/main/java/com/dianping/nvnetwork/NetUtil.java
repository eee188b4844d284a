/*
 * Static helpers for the network code. Time and string-to-int delegate to TunnelUtils,
 * throwParseError reports a frame parse failure to the monitor and then throws, and isIpv6Address
 * tests whether a socket address holds an IPv6 address.
 */
package com.dianping.nvnetwork;

import com.dianping.nvtunnelkit.exception.TunnelFrameException;
import com.dianping.nvtunnelkit.ext.TunnelMonitor;
import com.dianping.nvtunnelkit.utils.TunnelUtils;

import java.io.ByteArrayOutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;

public final class NetUtil {

    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocate(0);

    public static long getCurrentTime() {
        return TunnelUtils.currentTime();
    }

    public static int stringToInt(String value) {
        return TunnelUtils.stringToInt(value);
    }

    public static void throwParseError(String msg, int error) throws TunnelFrameException {
        // The failure is recorded with its error code before throwing, so it is counted even when
        // a caller catches the exception.
        TunnelMonitor.getInstance().pv4(0, "tn_parse_frame_error", 0, 2, error, 0, 0, 0, null, null, 100);
        throw new TunnelFrameException(msg);
    }

    /**
     * Anything that is not an InetSocketAddress gives false, as does an unresolved one, since its
     * null address is not an Inet6Address.
     */
    public static boolean isIpv6Address(SocketAddress address) {
        boolean IPv6Limit = false;
        if (address instanceof InetSocketAddress) {
            InetAddress inetAddress = ((InetSocketAddress) address).getAddress();
            if (inetAddress instanceof Inet6Address) {
                IPv6Limit = true;
            }
        }
        return IPv6Limit;
    }

    private static final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
}
