/*
 * Runs a request through a chain of interceptors built from a RequestConfig. fetch first takes the
 * timeout and retry count from the config when the request has none. It then builds one
 * StepInterceptor per configured step, followed by a RequestConverter, and starts an
 * InterceptorChain at index 0. Each StepInterceptor lets its step rewrite the request and proceeds
 * down the chain, then lets the step rewrite the response on the way back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RequestInterceptorChain implements Retrievable {

    private RequestConfig config;

    private Request context;

    public RequestInterceptorChain(RequestConfig config, Request context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public Response fetch() throws Exception {
        // fall back to the config's values when the request has none set
        if (context.getTimeout() <= 0) {
            context.setTimeout(config.getTimeout());
        }

        // A zero or negative retry count counts as unset, so the config's count is used.
        if (context.getRetryCount() <= 0) {
            context.setRetryCount(config.getRetryCount());
        }

        List<Converter3> interceptors = buildInterceptors();

        InterceptorChain chain = new InterceptorChain(interceptors, config, this, context,0);
        return chain.proceed(context);
    }


    @Override
    public boolean isAvailable() {
        return false;
    }

    public List<Converter3> buildInterceptors() {
        List<Converter3> interceptors = new ArrayList<>();

        List<RequestConfig.Step> steps = config.getSteps();
        for (RequestConfig.Step step : steps) {
            interceptors.add(new StepInterceptor(step));
        }

        // Added after every step, so it is always the last entry in the list.
        interceptors.add(new RequestConverter());

        return interceptors;
    }

    public static class StepInterceptor implements Converter3 {

        private RequestConfig.Step step;

        public StepInterceptor(RequestConfig.Step step) {
            this.step = step;
        }


        @Override
        public Response intercept(InterceptorChain chain) throws Exception {
            Request request = chain.request();
            Request newRequest = step.onRequest(request);
            // The later interceptors' response goes to onResponse together with the rewritten
            // request, not the original one.
            Response response = chain.proceed(newRequest);
            return step.onResponse(newRequest, response);
        }
    }
}
