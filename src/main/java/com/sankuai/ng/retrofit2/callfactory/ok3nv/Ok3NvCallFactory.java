package com.sankuai.ng.retrofit2.callfactory.ok3nv;

import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.ng.retrofit2.Request2;
import com.sankuai.ng.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.ng.retrofit2.raw.RawCall;
import com.sankuai.ng.retrofit2.raw.RawResponse;

import java.io.IOException;

import okhttp3.OkHttpClient;

/**
 * Call factory that sends each request either with OkHttp or through the NV network service:
 * the NV service when the verbose (tunnel) switch is on, OkHttp otherwise.
 */
public class Ok3NvCallFactory implements RawCall.CallFactory {

    private final OkHttp3CallFactory okHttpCallFactory;
    private final NVNetworkService nvNetworkService;
    private volatile boolean verbose;

    private Ok3NvCallFactory(OkHttpClient okHttpClient, NVNetworkService nvNetworkService) {
        this.okHttpCallFactory = OkHttp3CallFactory.create(okHttpClient);
        this.nvNetworkService = nvNetworkService;
    }

    public static Ok3NvCallFactory create(OkHttpClient okHttpClient, NVNetworkService nvNetworkService) {
        return new Ok3NvCallFactory(okHttpClient, nvNetworkService);
    }

    /**
     * Chooses the NV network service (true) or OkHttp (false) for the calls made from now on.
     */
    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    @Override
    public RawCall create(Request2 request) {
        if (verbose && nvNetworkService != null) {
            return new NvCall(nvNetworkService, request);
        }
        return okHttpCallFactory.create(request);
    }

    /**
     * One request sent through the NV network service.
     */
    private static final class NvCall implements RawCall {
        private final NVNetworkService service;
        private final Request2 request;
        private volatile boolean canceled;

        NvCall(NVNetworkService service, Request2 request) {
            this.service = service;
            this.request = request;
        }

        @Override
        public RawResponse execute() throws IOException {
            if (canceled) {
                throw new IOException("Canceled");
            }
            return new OkHttp3CallFactory.OkHttp3Response(
                    service.execSync(OkHttp3CallFactory.toOkRequest(request)));
        }

        @Override
        public void cancel() {
            canceled = true;
        }
    }
}
