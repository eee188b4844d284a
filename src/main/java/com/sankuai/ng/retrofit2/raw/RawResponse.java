/*
 * A read-only view of one HTTP response: status code and reason, protocol, the header list and the
 * body.
 */
package com.sankuai.ng.retrofit2.raw;

import com.sankuai.ng.retrofit2.Body2;
import com.sankuai.ng.retrofit2.Header2;

import java.util.List;

public interface RawResponse {
    String getReason();

    int getCode();

    String getProtocol();

    List<Header2> getHeaders();

    Body2 getBody();
}
