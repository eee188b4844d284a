package unnamed;

import com.meituan.android.privacy.interfaces.NetworkProxy;

/**
 * The installer's network proxy for one socket. The host and port arrive as hash values, not as
 * raw values.
 */
public class NetworkProxyImpl implements NetworkProxy {
    private final String pageName;
    private final int sockType;
    private final int af;
    private final int protocol;
    private final int hostHashValue;
    private final int portHashValue;

    public NetworkProxyImpl(String pageName, int sockType, int af, int protocol, int hostHashValue, int portHashValue) {
        this.pageName = pageName;
        this.sockType = sockType;
        this.af = af;
        this.protocol = protocol;
        this.hostHashValue = hostHashValue;
        this.portHashValue = portHashValue;
    }
}
