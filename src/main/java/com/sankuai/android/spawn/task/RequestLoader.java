/*
 * Loads a Request's data through AbstractModelLoader, so failures surface through getException.
 * The origin field chooses the executor and is passed on to Request.execute.
 */
package com.sankuai.android.spawn.task;

import android.support.v4.content.ConcurrentTask;

import com.sankuai.model.Request;

import java.io.IOException;
import java.util.concurrent.Executor;

public class RequestLoader<D> extends AbstractModelLoader<D> {

    private Request<D> request;

    protected Request.Origin origin;

    protected RequestLoader() {
        super(null);
    }

    @Override
    protected Executor dispatchExecutor() {
        // Local requests run serially, network requests on the thread pool
        switch (origin) {
            case NET:
                return ConcurrentTask.THREAD_POOL_EXECUTOR;
            case LOCAL:
                return ConcurrentTask.SERIAL_EXECUTOR;
            default:
                // For any origin other than NET or LOCAL, the request's own isLocal flag chooses
                // between serial and pooled execution.
                return getRequest().isLocal() ? ConcurrentTask.SERIAL_EXECUTOR : ConcurrentTask.THREAD_POOL_EXECUTOR;
        }
    }

    @Override
    protected D loadData() throws IOException {
        // The IOException thrown here is caught and recorded by
        // AbstractModelLoader.loadInBackground.
        return getRequest().execute(origin);
    }

    public Request<D> getRequest() {
        return request;
    }

}
