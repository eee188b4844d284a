/*
 * Retrofit declarations for an S3-style object store. Each method takes the full bucket or object
 * URL through @Url and maps one bucket, object or multipart operation to an HTTP verb, with
 * x-amz-* headers for options. A multipart upload runs initiateMultipartUpload to get an uploadId,
 * then uploadPart for each numbered part, then completeMultipartUpload with the collected part
 * numbers and ETags, or abortMultipartUpload to discard it. listParts shows what has been uploaded
 * so far.
 */
package com.sankuai.ng.android.mss.net;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.http.Body;
import com.sankuai.meituan.retrofit2.http.DELETE;
import com.sankuai.meituan.retrofit2.http.GET;
import com.sankuai.meituan.retrofit2.http.HEAD;
import com.sankuai.meituan.retrofit2.http.Header;
import com.sankuai.meituan.retrofit2.http.HeaderMap;
import com.sankuai.meituan.retrofit2.http.Headers;
import com.sankuai.meituan.retrofit2.http.POST;
import com.sankuai.meituan.retrofit2.http.PUT;
import com.sankuai.meituan.retrofit2.http.Query;
import com.sankuai.meituan.retrofit2.http.Streaming;
import com.sankuai.meituan.retrofit2.http.Url;
import com.sankuai.ng.android.mss.model.CompleteMultipartUpload;
import com.sankuai.ng.android.mss.model.CompleteMultipartUploadResult;
import com.sankuai.ng.android.mss.model.CopyObjectResult;
import com.sankuai.ng.android.mss.model.InitiateMultipartUploadResult;
import com.sankuai.ng.android.mss.model.ListBucketResult;
import com.sankuai.ng.android.mss.model.ListPartsResult;

import java.util.Map;

public interface IMssService {

    @HEAD
    Call<Void> headBucket(@Url String bucketUrl);

    @PUT
    Call<Void> putBucket(@Url String bucketUrl, @Header("x-amz-acl") String accessControlList);

    /**
     * Pages through keys: maxKeys is a primitive long, so it is always sent, and marker names the
     * key to continue after when the previous result was truncated.
     */
    @GET
    Call<ListBucketResult> getBucket(@Url String bucketUrl,
                                     @Query("delimiter") String delimiter,
                                     @Query("marker") String marker,
                                     @Query("max-keys") long maxKeys,
                                     @Query("prefix") String prefix);

    @DELETE
    Call<Void> deleteBucket(@Url String bucketUrl);

    /**
     * Copies into objectUrl from the object named in x-amz-copy-source; the four if-* headers make
     * the copy depend on the source's ETag or modification time.
     */
    @PUT
    Call<CopyObjectResult> copyObject(@Url String objectUrl,
                                      @Header("x-amz-copy-source") String srcObjectKey,
                                      @Header("x-amz-metadata-directive") String metadataDirective,
                                      @Header("x-amz-copy-source-if-match") String ifMatch,
                                      @Header("x-amz-copy-source-if-none-match") String ifNoneMatch,
                                      @Header("x-amz-copy-source-if-unmodified-since") String ifUnmodifiedSince,
                                      @Header("x-amz-copy-source-if-modified-since") String ifModifiedSince);

    @GET
    @Streaming
    Call<ResponseBody> getObject(@Url String objectUrl);

    /**
     * range uses HTTP byte-range syntax, for example bytes=0-1023 fetches the first 1024 bytes.
     */
    @GET
    @Streaming
    Call<ResponseBody> getObject(@Url String objectUrl,
                                 @Header("Range") String range);

    @PUT
    Call<Void> putObject(@Url String objectUrl,
                         @Body RequestBody object,
                         @HeaderMap Map<String, String> headerMap);

    @DELETE
    Call<Void> deleteObject(@Url String objectUrl);

    /**
     * Accept-Encoding identity asks for no content coding, so the returned headers describe the
     * stored bytes rather than a compressed form.
     */
    @HEAD
    @Headers({"Accept-Encoding: identity"})
    Call<Void> headObject(@Url String objectUrl);


    @POST
    Call<InitiateMultipartUploadResult> initiateMultipartUpload(@Url String objectUrl);

    /**
     * partNumber comes from the caller's numbering and uploadId from initiateMultipartUpload; with
     * a Void body, the part's ETag needed for completion has to be taken from the response
     * headers.
     */
    @PUT
    Call<Void> uploadPart(@Url String objectUrl,
                          @Query("partNumber") String partNumber,
                          @Query("uploadId") String uploadId,
                          @Body RequestBody content,
                          @HeaderMap Map<String, String> headerMap);

    @GET
    Call<ListPartsResult> listParts(@Url String objectUrl,
                                    @Query("uploadId") String uploadId);

    @POST
    Call<CompleteMultipartUploadResult> completeMultipartUpload(@Url String objectUrl,
                                                                @Query("uploadId") String uploadId,
                                                                @Body CompleteMultipartUpload completeMultipartUpload);

    @DELETE
    Call<Void> abortMultipartUpload(@Url String objectUrl,
                                    @Query("uploadId") String uploadId);

}
