package com.sankuai.meituan.retrofit2.callfactory.nvnetwork;

import com.dianping.nvnetwork.NVNetworkService;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.callfactory.okhttp3.OkHttp3CallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/**
 * Sends the fork's requests through the NV network service.
 */
public final class NVNetworkCallFactory implements RawCall.CallFactory {
    private final NVNetworkService service;

    private NVNetworkCallFactory(NVNetworkService service) {
        this.service = service;
    }

    public static NVNetworkCallFactory create(NVNetworkService service) {
        if (service == null) {
            throw new NullPointerException("service == null");
        }
        return new NVNetworkCallFactory(service);
    }

    @Override
    public RawCall get(final Request request) {
        return new RawCall() {
            private volatile boolean canceled;

            @Override
            public RawResponse execute() throws IOException {
                if (canceled) {
                    throw new IOException("Canceled");
                }
                return OkHttp3CallFactory.toRawResponse(service.execSync(OkHttp3CallFactory.toOkRequest(request)));
            }

            @Override
            public void cancel() {
                canceled = true;
            }
        };
    }
}
