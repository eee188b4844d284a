package com.sankuai.meituan.mapfoundation.starship;

import java.io.IOException;
import java.util.Map;

/**
 * Interface for sending HTTP requests and receiving its response
 */
public interface RequestExecutor {

    /**
     * Execute the HTTP request
     *
     * @param path     Value of path field in URL
     * @param headers  HTTP request headers
     * @param params   HTTP request parameters
     * @param payload  RequestBody
     * @param clazz    Returned model type
     * @return Model instance
     * @throws IOException
     */
    <T> T execute(String path,
                  Map<String, Object> headers,
                  Map<String, Object> params,
                  RequestBodies.RequestPayload payload,
                  Class<T> clazz)
            throws IOException;

}
