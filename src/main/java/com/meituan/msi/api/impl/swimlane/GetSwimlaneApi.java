/*
 * Resolves the request URL through UrlRedirectHelper with the application context and returns it
 * in a GetSwimlaneResponse. The result goes back either through the container callback or as a
 * direct return, and both entry points share buildResponse.
 */
package com.meituan.msi.api.impl.swimlane;

import com.meituan.msi.annotations.MsiApiDefaultImpl;
import com.meituan.msi.api.swimlane.GetSwimlaneRequest;
import com.meituan.msi.api.swimlane.GetSwimlaneResponse;
import com.meituan.msi.api.swimlane.IGetSwimlaneApi;

import unnamed.AppContextHolder2;
import unnamed.ContainerBridge;
import unnamed.UrlRedirectHelper;

public class GetSwimlaneApi implements IGetSwimlaneApi {
    @MsiApiDefaultImpl
    @Override
    public void getSwimlane(GetSwimlaneRequest request, ContainerBridge c) {
        c.onSuccess(buildResponse(request));
    }

    @MsiApiDefaultImpl
    @Override
    public GetSwimlaneResponse getSwimlaneSync(GetSwimlaneRequest request, ContainerBridge c) {
        return buildResponse(request);
    }

    private GetSwimlaneResponse buildResponse(GetSwimlaneRequest request) {
        // The resolved value is written only to the response, not back to the request.
        String url = UrlRedirectHelper.resolveUrl(AppContextHolder2.getContext(), request.url);
        GetSwimlaneResponse response = new GetSwimlaneResponse();
        response.url = url;
        return response;
    }
}
