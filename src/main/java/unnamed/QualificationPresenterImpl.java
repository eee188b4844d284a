package unnamed;

import com.google.gson.Gson;
import com.meituan.epassport.manage.customer.model.CustomerTo;
import com.meituan.epassport.manage.customer.model.RecognizeLicenseInfo;
import com.meituan.epassport.manage.customer.model.UploadFileInfo;
import com.meituan.epassport.manage.customer.view.ImageUploadView;
import com.meituan.epassport.manage.network.ManagerApiService;
import com.sankuai.meituan.retrofit2.RequestBodyBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Uploads each photo to /gw/upload/native, reads the licence through
 * /gw/customerAcctFind/recognizeBusinessLicense and submits the materials (the uploaded files'
 * urls) through /gw/customerAcctFind/submit; results go to the view on the main thread.
 */
public class QualificationPresenterImpl implements QualificationPresenter {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final QualificationView view;

    public QualificationPresenterImpl(QualificationView view) {
        this.view = view;
    }

    @Override
    public void uploadImage(ImageUploadView imageView, File file) {
        subscriptions.add(ManagerApiService.getInstance().uploadFile(RequestBodyBuilder.build(file, "image/png"))
                .compose(RxTransformers.<UploadFileInfo>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    UploadFileInfo.FileInfo info = response.getData() == null ? null : response.getData().getFileInfo();
                    imageView.setUploadState(ImageUploadView.UploadState.SUCCEED, info);
                    view.onUploadSuccess(imageView, info);
                }, throwable -> {
                    imageView.setUploadState(ImageUploadView.UploadState.FAILED, null);
                    view.onUploadError(imageView, throwable);
                }));
    }

    @Override
    public void onUploadResult(String accountId, String url) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("fileUrl", url);
        subscriptions.add(ManagerApiService.getInstance().recognizeLicense(params)
                .compose(RxTransformers.<RecognizeLicenseInfo>transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoadingState();
                    view.onLicenseRecognized(response.getData());
                }, throwable -> {
                    view.hideLoadingState();
                    view.onRecognizeError(throwable);
                }));
    }

    @Override
    public void saveCustomer(String accountId, String accountType, String accountRole, CustomerTo customer, int submitType,
                             String town, UploadFileInfo.FileInfo apply, UploadFileInfo.FileInfo idFront,
                             UploadFileInfo.FileInfo idBack, UploadFileInfo.FileInfo handId, UploadFileInfo.FileInfo license,
                             boolean resetPassword) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("customerType", accountType);
        params.put("accountRole", accountRole);
        params.put("submitType", String.valueOf(submitType));
        params.put("town", town);
        params.put("customerTo", new Gson().toJson(customer));
        params.put("applyUrl", urlOf(apply));
        params.put("idCardFrontUrl", urlOf(idFront));
        params.put("idCardBackUrl", urlOf(idBack));
        params.put("handIdCardUrl", urlOf(handId));
        params.put("licenseUrl", urlOf(license));
        params.put("resetPassword", resetPassword);
        params.values().removeIf(value -> value == null);
        subscriptions.add(ManagerApiService.getInstance().infoSubmit(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoadingState();
                    view.onCheckingStarted();
                }, throwable -> {
                    view.hideLoadingState();
                    view.onCheckError(throwable);
                }));
    }

    private static String urlOf(UploadFileInfo.FileInfo info) {
        return info == null ? null : info.getFileUrl();
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }
}
