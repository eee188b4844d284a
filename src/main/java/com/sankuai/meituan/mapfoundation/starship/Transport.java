package com.sankuai.meituan.mapfoundation.starship;

import java.io.IOException;

/**
 * This is a protocol for 3rd party to implement their custom transport protocol. Transport
 * mainly aims to retrieve the HTTP response for {@link Transport.Exchange} and send it back to retrofit.
 */

public interface Transport {

    interface Exchange {
    }

    /**
     * Process {@link Transport.Exchange}
     *
     * @param exchange In which you can acquire the {@link RequestBodies} of current HTTP request,
     *                 and you can use this snapshot to send your customer HTTP request
     * @return StarshipResponse
     * @throws IOException
     */
    StarshipResponse process(Exchange exchange) throws IOException;

}
