/*
 * Sends report strings as asynchronous HTTP POST requests to an endpoint read from MTGConfigs, and
 * hands each outcome to an optional response parser. A Builder collects the context and the
 * parser. Building a reporter rebuilds the shared static OkHttpClient, reusing the previous
 * client's executor and limiting the dispatcher to one request at a time. report checks the
 * content and fills in host, port, scheme and path from the configuration, then post builds the
 * request and enqueues it.
 */
package com.meituan.android.common.utils.mtguard.network;

import android.content.Context;

import com.meituan.android.common.mtguard.wtscore.plugin.sign.interceptors.Ok3CandyInterceptor;
import com.meituan.android.common.utils.mtguard.MTGConfigs;
import com.meituan.android.common.utils.mtguard.MTGLog.MTGuardLog;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseReporter implements IMTGReport {
    /**
     * Static and shared by every instance, but each constructor replaces it, so all reporters use
     * the client built most recently.
     */
    private static OkHttpClient mClient;
    private IResponseParser mParser;
    protected Context mContext;

    private static OkHttpClient newClient(Context context) {
        // Reusing the earlier client's executor keeps one worker pool across rebuilds instead of
        // creating a new single-thread executor each time.
        final Dispatcher dispatcher = new Dispatcher(mClient != null
                ? mClient.dispatcher().executorService() : Executors.newSingleThreadScheduledExecutor());
        // With a limit of one, queued calls run one after another.
        dispatcher.setMaxRequests(1);
        // The same configured value, in seconds, applies to the connect, read and write timeouts.
        final int timeOut = MTGConfigs.getTimeOut();
        return new OkHttpClient.Builder().dispatcher(dispatcher).addInterceptor(new Ok3CandyInterceptor(context))
                .connectTimeout(timeOut, TimeUnit.SECONDS)
                .readTimeout(timeOut, TimeUnit.SECONDS)
                .writeTimeout(timeOut, TimeUnit.SECONDS)
                .build();
    }

    protected BaseReporter(BaseReporter.Builder builder) {
        mContext = builder.context;
        mParser = builder.parser;
        mClient = newClient(mContext);
    }

    public boolean report(String content, MTGContentType contentType) {
        if (content == null) {
            MTGuardLog.error(new NullPointerException("report failed, content is null"));
            return false;
        }
        return post(MTGConfigs.getHost(), MTGConfigs.getPort(), MTGConfigs.getScheme(), MTGConfigs.getPath(), contentType, content, mParser);
    }

    @Override
    public boolean post(String host, int port, String scheme, String path, MTGContentType contentType, String content, final IResponseParser parser) {
        OkHttpClient client = mClient;
        String type = MTGConfigs.getContentType(contentType);
        RequestBody body = RequestBody.create(MediaType.parse(type), content);
        HttpUrl url = new HttpUrl.Builder().scheme(scheme).port(port).host(host).encodedPath(path).build();
        final Call caller = client.newCall(new Request.Builder().url(url).addHeader("Content-Type", type).post(body).build());
        // The call is asynchronous, so the true returned below only means the request was queued,
        // not that it succeeded.
        caller.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (parser != null) parser.onError(call, e);
                caller.cancel();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (parser != null) {
                    // A non-2xx status is reported through onError, and onResponse is still called
                    // afterwards with the same response.
                    if (!response.isSuccessful()) {
                        parser.onError(call, new IOException("Unexpected code " + response));
                    }
                    parser.onResponse(response);
                }
                caller.cancel();
            }
        });
        return true;
    }

    public boolean report(String content) {
        return false;
    }

    public static class Builder {
        IResponseParser parser = null;
        Context context = null;

        protected Builder addResponseParser(IResponseParser parser) {
            this.parser = parser;
            return this;
        }

        protected Builder addContext(Context context) {
            // Fails at once here, because newClient needs the context to create the interceptor.
            if (context == null) {
                throw new NullPointerException("context == null");
            }
            this.context = context;
            return this;
        }

        protected BaseReporter build() {
            return new BaseReporter(this);
        }
    }
}
