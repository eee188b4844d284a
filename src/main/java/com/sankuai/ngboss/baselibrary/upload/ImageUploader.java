/*
 * Uploads one or more local image Uris in two steps. First it fetches credentials (token, expiry,
 * target URL) as a VenusInfo, either from the token endpoint or from a caller-given URL. Then it
 * sends one multipart request per Uri through the matching service and zips them. collectResults
 * turns the responses into UploadResponseImgBean items, gives each one its position in the input
 * list, and sorts them. init must run before the static instance is used.
 */
package com.sankuai.ngboss.baselibrary.upload;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import com.sankuai.ng.common.network.NetworkCallbackAdapter;
import com.sankuai.ng.common.network.ServiceFactory;
import com.sankuai.ng.common.network.rx.ResponseTransformer;
import com.sankuai.ng.retrofit2.MultipartBody;
import com.sankuai.ng.retrofit2.RequestBodies;
import com.sankuai.ng.retrofit2.RequestBody2;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.network.PicApiClient;
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseBean;
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseImgBean;
import com.sankuai.ngboss.baselibrary.upload.bean.VenusInfo;
import com.sankuai.ngboss.baselibrary.upload.provider.ImageProvider;
import com.sankuai.ngboss.baselibrary.upload.provider.UploadNetworkConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 图片上传
 */
public class ImageUploader {

    private Application application;

    public static ImageUploader instance;
    private final ImageUploadService imageUploadApi;
    private final BusinessLicenseApi businessLicenseApi;
    /**
     * This field is created during field initialization, which runs before the constructor body
     * registers the two service keys.
     */
    private final TokenApi tokenApi = ServiceFactory.create(TokenApi.class);

    public static void init(Application application) {
        instance = new ImageUploader(application);
    }

    public ImageUploader(Application application) {
        this.application = application;
        // The keys are registered before the services are created below, so that each service can
        // be bound to its own client.
        ServiceFactory.register("upload_image", new NetworkCallbackAdapter(new ImageProvider(application)));
        ServiceFactory.register("upload_business_license", new PicApiClient(new UploadNetworkConfig(application)));

        imageUploadApi = ServiceFactory.create(ImageUploadService.class);
        businessLicenseApi = ServiceFactory.create(BusinessLicenseApi.class);

    }

    /**
     * If the list is empty, get(0) throws, and the map turns that into an error. This happens when
     * the single response is not an UploadResponseBean.
     */
    private static UploadResponseImgBean extractFirst(List<UploadResponseImgBean> value) throws Exception {
        return value.get(0);
    }

    public Observable<UploadResponseImgBean> uploadImage(Uri uri, String url) {
        return uploadImages(Collections.singletonList(uri), url).map(ImageUploader::extractFirst);
    }

    public Observable<List<UploadResponseImgBean>> uploadImages(List<Uri> uris, String url) {
        // A null or empty list returns null rather than an Observable, so callers have to check
        // for null.
        if (uris == null || uris.size() == 0) return null;
        // A URL containing the ba-token path sends the upload through imageUploadApi. Any other
        // URL is used as it stands to fetch VenusInfo, and the upload then goes through
        // businessLicenseApi.
        if (url.contains("/api/v1/cashier/images/ba-token")) {
            ImageUploader uploader = this;
            return tokenApi.fetchUploadToken("/api/v1/cashier/images/ba-token")
                    .compose(ResponseTransformer.asyncTransformer())
                    .flatMap(info -> uploader.uploadWithImageApi(uris, info));
        } else {
            ImageUploader uploader = this;
            return businessLicenseApi.fetchVenusInfo(url)
                    .compose(ResponseTransformer.asyncTransformer())
                    .flatMap(info -> uploader.uploadWithLicenseApi(uris, info));
        }
    }

    private ObservableSource uploadWithImageApi(List<Uri> uris, VenusInfo value) throws Exception {
        List<Observable<UploadResponseBean>> requests = buildRequests(value, uris, true);
        return zipResults(requests, uris);
    }

    private ObservableSource uploadWithLicenseApi(List<Uri> uris, VenusInfo value) throws Exception {
        List<Observable<UploadResponseBean>> requests = buildRequests(value, uris, false);
        return zipResults(requests, uris);
    }

    /**
     * zip emits once, after every request has emitted. An error in any request fails the whole
     * result.
     */
    private Observable<List<UploadResponseImgBean>> zipResults(List<Observable<UploadResponseBean>> requests, List<Uri> uris) {
        return Observable.zip(requests, args -> collectResults(uris, args));
    }

    /**
     * With a single result, an error field throws. With several results, responses that have an
     * error are left out, so the list can be shorter than the input.
     */
    private static List collectResults(List uris, Object[] results) throws Exception {
        List<UploadResponseImgBean> picInfos = new ArrayList<>();
        if (results != null && results.length > 0) {
            ELog.error("图片上传结果", Arrays.toString(results));
            if (results.length == 1) {
                if (results[0] != null && results[0] instanceof UploadResponseBean) {
                    UploadResponseBean responseBean = (UploadResponseBean) results[0];
                    if (responseBean.error != null) {
                        throw new RuntimeException("图片上传失败 " + responseBean.error);
                    } else {
                        UploadResponseImgBean data = responseBean.data;
                        // A lone result always belongs to the only Uri, so its index is 0 without
                        // any name matching.
                        data.index = 0;
                        picInfos.add(data);
                    }
                }
            } else {
                for (Object result : results) {
                    if (result instanceof UploadResponseBean) {
                        UploadResponseBean br = (UploadResponseBean) result;
                        if (br.error == null) {
                            UploadResponseImgBean data = br.data;
                            int size = uris.size();
                            // 按原始文件名找回图片在入参中的位置
                            for (int i = 0; i < size; i++) {
                                Uri uri = (Uri) uris.get(i);
                                // Substring matching means the last Uri that contains the name
                                // wins. For example, with Uris ending "a.jpg" and "ba.jpg", the
                                // name "a.jpg" matches both and index becomes 1. If nothing
                                // matches, index keeps the value the bean already had.
                                if (uri != null && uri.toString().contains(data.getOriginalFileName())) {
                                    data.index = i;
                                }
                            }
                            picInfos.add(data);
                        }
                    }
                }
            }
        }
        // Items are ordered by UploadResponseImgBean's natural ordering.
        Collections.sort(picInfos);
        return picInfos;
    }

    /**
     * Every request shares the token, expiry and URL from one VenusInfo. The file is read from
     * uri.getPath(). If no name can be resolved, "imagepick.jpg" is used. The expiry is sent as
     * its decimal string.
     */
    private List<Observable<UploadResponseBean>> buildRequests(VenusInfo value, List<Uri> uris, boolean isBigImage) {

        List<Observable<UploadResponseBean>> requests = new ArrayList<>();
        String token = value.getToken();
        long expireTime = value.getExpireTime();
        String url = value.getUrl();
        for (Uri uri : uris) {
            RequestBody2 requestFile = RequestBodies.create(new File(uri.getPath()), "application/octet-stream");
            String fileName = FileNameResolver.getFileName(uri);
            if (TextUtils.isEmpty(fileName)) fileName = "imagepick.jpg";
            MultipartBody.Part2 image = MultipartBody.Part2.createFormData("image", fileName, requestFile);
            RequestBody2 description = RequestBodies.create(toByteArray("description"), "multipart/form-data");
            requests.add(isBigImage ?
                    imageUploadApi.uploadImage(url, token, String.valueOf(expireTime), description, image) :
                    businessLicenseApi.uploadLicense(url, token, String.valueOf(expireTime), description, image));
        }
        return requests;
    }

    private byte[] toByteArray(String description) {
        return description.getBytes(Charset.forName("UTF-8"));
    }


}
