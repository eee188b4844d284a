package com.dianping.dataservice.mapi;

import com.dianping.dataservice.http.HttpResponseInfo;
import com.dianping.model.SimpleMsg;

/**
 * The MapiResponse for a Mapi Submission
 *
 */
public interface MapiResponse extends HttpResponseInfo {

    /**
     * Returns the model that the response carries.
     */
    SimpleMsg getResult();

}
