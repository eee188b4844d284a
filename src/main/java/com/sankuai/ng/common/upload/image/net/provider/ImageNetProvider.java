/*
 * Network settings for image uploads. They give a fixed host, turn verbose output off, and add one
 * RequestHeaderInterceptor built from the same config, so requests through this provider get the
 * poiId, date, user-agent and cookie values.
 */
package com.sankuai.ng.common.upload.image.net.provider;

import com.sankuai.ng.common.network.provider.BaseNetworkProvider;
import com.sankuai.ng.common.upload.image.net.ImageNetConfig;
import com.sankuai.ng.retrofit2.Interceptor2;

import java.util.ArrayList;
import java.util.List;

public class ImageNetProvider extends BaseNetworkProvider {
    private ImageNetConfig config;

    public ImageNetProvider(ImageNetConfig config) {
        this.config = config;
    }

    @Override
    public List<Interceptor2> getCustomInterceptors() {
        // Each call builds a new list and a new interceptor, but every interceptor shares the one
        // config object.
        List<Interceptor2> interceptors = new ArrayList<>();
        interceptors.add(new com.sankuai.ng.common.upload.image.net.interceptor.RequestHeaderInterceptor(config));
        return interceptors;
    }

    @Override
    public boolean isVerbose() {
        return false;
    }

    @Override
    public String getHost() {
        return "https://pic.example";
    }
}
