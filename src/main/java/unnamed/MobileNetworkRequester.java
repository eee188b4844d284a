/*
 * Asks the platform for a cellular network with internet capability and blocks the caller, polling
 * until the system delivers one or about three seconds pass. Each request registers a new callback
 * and keeps it in a static list, and unregisterCallbacks releases all of them at once. The
 * constructor must run first, because it sets the shared ConnectivityManager from the app context.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class MobileNetworkRequester {
    private long timeoutMs = 3000L;

    public static ConnectivityManager connectivityManager;
    /**
     * Holds every network ever delivered to any callback, shared across instances until
     * unregisterCallbacks clears it.
     */
    private static List<Network> availableNetworks = new ArrayList<Network>();
    private static List<ConnectivityManager.NetworkCallback> networkCallbacks = new ArrayList<ConnectivityManager.NetworkCallback>();

    public MobileNetworkRequester() {
        connectivityManager = (ConnectivityManager) OperatorAuth.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The lists are cleared only after every callback unregisters without throwing; any Throwable
     * is swallowed.
     */
    public static void unregisterCallbacks() {
        if (networkCallbacks.size() > 0) {
            try {
                for (ConnectivityManager.NetworkCallback callback : networkCallbacks) {
                    connectivityManager.unregisterNetworkCallback(callback);
                }
                networkCallbacks.clear();
                if (availableNetworks.size() > 0) {
                    availableNetworks.clear();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public Network getNetwork() throws NetworkException {
        return requestNetwork();
    }

    /**
     * Written by the callback thread and read by the polling loop, hence volatile; it is reset to
     * null at the start of each request.
     */
    private volatile Network network;
    private ConnectivityManager.NetworkCallback networkCallback;

    public Network requestNetwork() throws NetworkException {
        try {
            network = null;
            final NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

            final NetworkRequest networkRequest = builder.build();
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network _network) {
                    network = _network;
                    availableNetworks.add(network);
                }

                @Override
                public void onLost(Network _network) {
                }


            };
            connectivityManager.requestNetwork(networkRequest, networkCallback);
            networkCallbacks.add(networkCallback);

            // 每50ms轮询一次，直到拿到网络或超时
            long counter = 0;
            do {
                if (network != null) {
                    return network;
                }
                counter++;
                SystemClock.sleep(50);
            } while (counter <= (timeoutMs / 50));
            throw new NetworkException(ErrorCode4.INNER_SWITCH_EXCEPTION_ERR.getCode(), "switch_timeout");
        } catch (Throwable e) {
            // The timeout exception is rethrown unchanged; any other failure, including one from
            // requestNetwork, is wrapped with the same error code.
            throw (e instanceof NetworkException) ? (NetworkException) e : new NetworkException(ErrorCode4.INNER_SWITCH_EXCEPTION_ERR.getCode(), ExceptionMessages.toMessage(e));
        }
    }


    static List getAvailableNetworks() {
        return availableNetworks;
    }
}
