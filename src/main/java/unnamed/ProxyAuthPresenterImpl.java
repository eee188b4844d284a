package unnamed;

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
 * The agent's code goes through /gw/customerAcctFind/sendCustomerSmsCode, each photo through
 * /gw/upload/native, and the agent's details with the photos' urls through
 * /gw/customerAcctFind/submitVerifiyInfo with find category "COMPANY_AGENT_MOBILE"; results go to
 * the page on the main thread.
 */
public class ProxyAuthPresenterImpl implements ProxyAuthPresenter {

    private final CompositeSubscription subscriptions = new CompositeSubscription();
    private final ImageUploadCallback view;

    public ProxyAuthPresenterImpl(ImageUploadCallback view) {
        this.view = view;
    }

    @Override
    public void sendVerifyCode(String accountId, int accountType, int interCode, String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("customerType", String.valueOf(accountType));
        params.put("interCode", String.valueOf(interCode));
        params.put("mobile", phone);
        subscriptions.add(ManagerApiService.getInstance().sendCustomerSmsCode(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> {
                    view.hideLoading2();
                    view.onUploadStart();
                }, throwable -> {
                    view.hideLoading2();
                    view.onError(throwable);
                }));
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
    public void submit(String accountId, int accountType, String legalPersonName, String legalPersonIdNumber,
                       String agentName, String agentIdNumber, int interCode, String phone, String smsCode,
                       UploadFileInfo.FileInfo businessLicense, UploadFileInfo.FileInfo authorization) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);
        params.put("customerType", String.valueOf(accountType));
        params.put("findCategory", "COMPANY_AGENT_MOBILE");
        params.put("legalPersonName", legalPersonName);
        params.put("legalPersonIDNumber", legalPersonIdNumber);
        params.put("agentName", agentName);
        params.put("agentIDNumber", agentIdNumber);
        params.put("interCode", String.valueOf(interCode));
        params.put("mobile", phone);
        params.put("smsCode", smsCode);
        params.put("businessLicenseUrl", businessLicense.getFileUrl());
        params.put("authorizationUrl", authorization.getFileUrl());
        subscriptions.add(ManagerApiService.getInstance().submitVerifiyInfo(params)
                .compose(RxTransformers.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(view::showLoading)
                .subscribe(response -> view.hideLoading2(), throwable -> {
                    view.hideLoading2();
                    view.onRequestError(throwable);
                }));
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
    }
}
