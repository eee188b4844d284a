/*
 * Converts the caller's path into a real path through the context's FilePathResolver and returns
 * it as convertedPath, or fails if nothing resolves.
 */
package com.meituan.msi.api.convert;

import android.text.TextUtils;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.IMsiApi;

import unnamed.FilePathResolver;
import unnamed.MsiApiContext;

public class PathConvertApi implements IMsiApi {

    @MsiApiMethod(name = "pathConvert", request = PathConvertParam.class, response = PathConvertResponse.class)
    public void pathConvert(PathConvertParam param, MsiApiContext context) {
        FilePathResolver resolver = context.getFilePathResolver();

        String vp = param.path;
        PathConvertResponse response = new PathConvertResponse();
        String rp = resolver.getRealPath(vp);
        // TextUtils.isEmpty treats both null and "" as unresolved, so either one fails with code
        // 500 and internal error 20001 before any response is built.
        if (TextUtils.isEmpty(rp)) {
            context.onFail(500, "real path is not exist", ApiError.internalError(20001));
            return;
        }
        response.convertedPath = rp;
        context.onSuccess(response);
    }
}
