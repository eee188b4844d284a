package com.sankuai.model;

import java.io.IOException;

/**
 * A request for data of type D, answered from the network or from local storage.
 */
public interface Request<D> {

    /**
     * Where a request is answered from.
     */
    enum Origin {
        NET,
        LOCAL
    }

    /**
     * Whether the request is answered from local storage.
     */
    boolean isLocal();

    /**
     * Runs the request against the given origin and returns its data.
     */
    D execute(Origin origin) throws IOException;
}
