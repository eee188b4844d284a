/*
 * Declares the Retrofit calls a Flutter-facing network layer uses for GET, JSON POST, form POST
 * and multipart upload requests. Each takes caller-supplied headers, a full URL and query
 * parameters, and returns an unexecuted Call whose response body is parsed into a Gson JsonObject.
 */
package com.sankuai.mtnetwork;

import com.google.gson.JsonObject;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.MultipartBody;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.FieldMap;
import com.sankuai.meituan.retrofit2.http.FormUrlEncoded;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Multipart;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.Part;
import com.sankuai.meituan.retrofit2.http.PartMap;
import com.sankuai.meituan.retrofit2.http.QueryMap;
import com.sankuai.meituan.retrofit2.http.Url;

import java.util.List;
import java.util.Map;

public interface MFlutterApiRetrofitService {

    @GET
    Call<JsonObject> getRequest(@HeaderMap Map<String, String> headers,
                                @Url String url,
                                @QueryMap Map<String, Object> queryParams);

    @POST
    Call<JsonObject> postJsonRequest(@HeaderMap Map<String, String> headers,
                                     @Url String url,
                                     @QueryMap Map<String, Object> queryParams,
                                     @Body Map<String, Object> body);

    @POST
    @FormUrlEncoded
    Call<JsonObject> postFormRequest(@HeaderMap Map<String, String> headers,
                                     @Url String url,
                                     @QueryMap Map<String, Object> queryParams,
                                     @FieldMap Map<String, Object> fields);

    /**
     * The named RequestBody parts from fields and the prebuilt file parts are sent together in one
     * multipart body.
     */
    @Multipart
    @POST
    Call<JsonObject> uploadFileRequest(@HeaderMap Map<String, String> headers,
                                       @Url String url,
                                       @QueryMap Map<String, Object> queryParams,
                                       @PartMap Map<String, RequestBody> fields,
                                       @Part List<MultipartBody.Part> fileParts);
}
