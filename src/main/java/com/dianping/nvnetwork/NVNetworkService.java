package com.dianping.nvnetwork;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the NV network service (the tunnel transport): it sends one HTTP request and
 * returns its response. The call factories of both Retrofit forks send through it when the tunnel
 * is chosen.
 */
public interface NVNetworkService {

    /**
     * Sends the request and blocks until its response has arrived.
     */
    Response execSync(Request request) throws IOException;
}
