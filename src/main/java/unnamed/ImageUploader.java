/*
 * Uploads local image Uris to an upload endpoint. uploadImages first fetches the upload info
 * (token, expiry, URL) from the service chosen by the endpoint string. It then creates one
 * multipart upload per Uri and zips their responses into a single sorted list, where each bean has
 * an index. init creates the shared instance, and the constructor registers the two upload
 * services before looking them up by interface.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseBean;
import com.sankuai.ngboss.baselibrary.upload.bean.UploadResponseImgBean;
import com.sankuai.ngboss.baselibrary.upload.bean.VenusInfo;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.sankuai.ngboss.baselibrary.upload.BusinessLicenseApi;

public class ImageUploader {
    /**
     * Null until init runs; init replaces it on each call.
     */
    public static ImageUploader instance;

    private Application application;

    private final VenusApi tokenService = ServiceRegistry.getService(VenusApi.class);
    private final ImageUploadApi uploadService;

    private final BusinessLicenseApi businessLicenseService;


    public ImageUploader(Application application) {
        this();
        this.application = application;
    }

    public static void init(Application application) {
        instance = new ImageUploader(application);
    }

    /**
     * List.get(0) throws IndexOutOfBoundsException on an empty list, for example when the only
     * upload returned something other than an UploadResponseBean.
     */
    private static UploadResponseImgBean firstResult(List<UploadResponseImgBean> list) throws Exception {
        return list.get(0);
    }

    private static List collectResults(final List<Uri> paths, final Object[] uploads) throws Exception {
        final List<UploadResponseImgBean> result = new ArrayList<>();
        if (uploads != null && uploads.length > 0) {
            ELog.wtf("图片上传结果", Arrays.toString(uploads));

            // A single upload takes a stricter path: an error field throws, which the zip turns
            // into onError. Its data always gets index 0.
            if (uploads.length == 1) {
                if (uploads[0] != null && (uploads[0] instanceof UploadResponseBean)) {
                    final UploadResponseBean responseBean = (UploadResponseBean) uploads[0];
                    if (responseBean.error != null) {
                        throw new RuntimeException("图片上传失败 " + responseBean.error);
                    } else {
                        final UploadResponseImgBean data = responseBean.data;
                        data.index = 0;
                        result.add(data);
                    }
                }
            } else {
                // When there are several uploads, failed ones are skipped rather than thrown, so
                // the list can be shorter than paths.
                for (Object item : uploads) {
                    if (item instanceof UploadResponseBean) {
                        final UploadResponseBean responseBean = (UploadResponseBean) item;
                        if (responseBean.error == null) {
                            final UploadResponseImgBean data = responseBean.data;
                            final int size = paths.size();
                            for (int i = 0; i < size; i++) {
                                final Uri path = paths.get(i);
                                if (path != null) {
                                    // Index matching is a substring test on the Uri string, and
                                    // the last match wins. For example, with paths "…/a.jpg" and
                                    // "…/b.jpg" and original name "b.jpg", the index becomes 1. If
                                    // nothing matches, the index keeps the value the response
                                    // carried.
                                    if (path.toString().contains(data.getOriginalFileName())) { // 保留原始的index值
                                        data.index = i;
                                    }
                                }
                            }
                            result.add(data);
                        }
                    }
                }
            }
        }
        // The order comes from UploadResponseImgBean's own compareTo.
        Collections.sort(result);
        return result;
    }

    private byte[] utf8Bytes(final String value) {
        return value.getBytes(Charset.forName("UTF-8"));
    }

    ImageUploader() {
        // Both services are registered by name before the two lookups below. Moving those lookups
        // above these lines would change what they find.
        ServiceRegistry.register("upload_image", new ImageUploadService(new ImageUploadConfig(application)));
        ServiceRegistry.register("upload_business_license", new BusinessLicenseService(new BizH5Config(application)));

        this.uploadService = ServiceRegistry.getService(ImageUploadApi.class);

        this.businessLicenseService = ServiceRegistry.getService(BusinessLicenseApi.class);
    }

    @NonNull
    private io.reactivex.Observable<List<UploadResponseImgBean>> zipResults(List<io.reactivex.Observable<UploadResponseBean>> calls, final List<Uri> paths) {
        // zip emits only after every call has emitted, and an error in any call fails the whole
        // result. Each upload emits one response, so the result is one list.
        return io.reactivex.Observable.zip(calls, result -> collectResults(paths, result));
    }

    @NonNull
    private List<io.reactivex.Observable<UploadResponseBean>> buildUploadCalls(final VenusInfo venusInfo, final List<Uri> paths, boolean useTokenUpload) {
        final List<io.reactivex.Observable<UploadResponseBean>> calls = new ArrayList<>();
        // One token, expiry and URL are shared by every file in the batch.
        final String token = venusInfo.getToken();
        final long tokenExpire = venusInfo.getExpireTime();
        final String endPoint = venusInfo.getUrl();

        for (Uri path : paths) {
            // The file is read from the Uri's path component, so these must be file-path Uris.
            final BodyWriter imageFile = RequestBodies.createFromFile(new File(path.getPath()), "application/octet-stream");
            String filename = UriUtils.getFileName(path);
            // If no name can be read from the Uri, a fixed fallback name is used so the multipart
            // part always has a filename.
            if (TextUtils.isEmpty(filename)) {
                filename = "imagepick.jpg";
            }
            final MultipartForm.Part filePart = MultipartForm.Part.create("image", filename, imageFile);
            // The extra form field carries the UTF-8 bytes of the literal "description".
            final BodyWriter keyBody = RequestBodies.createFromBytes(utf8Bytes("description"), "multipart/form-data");
            // The flag chooses the service; both calls take the same arguments in the same order.
            final io.reactivex.Observable<UploadResponseBean> call = useTokenUpload ? uploadService.upload(
                    endPoint,
                    token,
                    String.valueOf(tokenExpire),
                    keyBody,
                    filePart) :
                    businessLicenseService.upload(
                            endPoint,
                            token,
                            String.valueOf(tokenExpire),
                            keyBody,
                            filePart);
            calls.add(call);
        }
        return calls;
    }

    // 使用token上传模式
    private io.reactivex.ObservableSource uploadImagesOfToken(final List<Uri> paths, final VenusInfo venusInfo) throws Exception {
        return zipResults(buildUploadCalls(venusInfo, paths, true), paths);
    }

    // 使用businessLicense建立的上传api
    private io.reactivex.ObservableSource uploadImagesOfBusiness(final List<Uri> paths, final VenusInfo venusInfo) throws Exception {
        return zipResults(buildUploadCalls(venusInfo, paths, false), paths);
    }

    public io.reactivex.Observable<List<UploadResponseImgBean>> uploadImages(final List<Uri> paths, final String venusEndPoint) {
        // Null or empty input returns null instead of an observable, so callers must check before
        // subscribing.
        if (paths == null || paths.size() == 0) {
            return null;
        }
        // The fixed token path selects the token service, and that path is always the one fetched.
        // Any other endpoint is fetched as given from the business-license service.
        return venusEndPoint.contains("/api/v1/cashier/images/ba-token") ?
                tokenService.fetchVenusInfo("/api/v1/cashier/images/ba-token")
                        .compose(NetworkTransformers.scheduledDefaultTransformer())
                        .flatMap(venusInfo -> uploadImagesOfToken(paths, venusInfo)) :
                businessLicenseService.fetchVenusInfo(venusEndPoint)
                        .compose(NetworkTransformers.scheduledDefaultTransformer())
                        .flatMap(venusInfo -> uploadImagesOfBusiness(paths, venusInfo));
    }

    public io.reactivex.Observable<UploadResponseImgBean> uploadImage(final Uri path, final String venusEndPoint) {
        // Wraps the single Uri in a list and emits the first element of the sorted result.
        return uploadImages(Collections.singletonList(path), venusEndPoint).map(objects -> firstResult(objects));
    }
}
