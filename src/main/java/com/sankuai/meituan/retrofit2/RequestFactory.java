package com.sankuai.meituan.retrofit2;

import java.io.IOException;

/**
 * Makes the request of one call; a new request on each call of {@link #create()}.
 */
interface RequestFactory {
    Request create() throws IOException;
}
