package unnamed;

import com.dianping.nvnetwork.NVNetworkService;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The network service the locator sends its requests through: each request goes to the wrapped
 * service.
 */
public final class NetworkServiceWrapper implements NVNetworkService {

    private final NVNetworkService service;

    private NetworkServiceWrapper(NVNetworkService service) {
        this.service = service;
    }

    /** Wraps {@code service}. */
    public static NetworkServiceWrapper wrap(NVNetworkService service) {
        return new NetworkServiceWrapper(service);
    }

    @Override
    public Response execSync(Request request) throws IOException {
        return service.execSync(request);
    }
}
