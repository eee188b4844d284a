/*
 * Runs one step of an account-recovery flow in which a proxy enters legal-person and personal
 * details, a phone number with an SMS code, and two images. Those are sent through a
 * FindAccountPresenter, which answers through the FindAccountView callbacks. onCreate builds the
 * presenter, onCreateView inflates the layout, and onViewCreated finds the views in initViews
 * before bindEvents wires them. Tapping an image slot opens a bottom sheet, then a permission
 * check, then the camera or gallery through startActivityForResult. onActivityResult resolves a
 * file path and uses getUploadView to map the slot id (2 or 3) back to its upload view. The host
 * activity acts as FindAccountListener to move the flow back or forward.
 */
package com.meituan.epassport.manage.customerv2.verification.proxy;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.model.UploadFileInfo;
import com.meituan.epassport.manage.customer.view.CustomerFormEditText;
import com.meituan.epassport.manage.customer.view.ImageUploadView;
import com.squareup.okhttp.HttpUrl;

import java.io.File;
import java.util.concurrent.TimeUnit;

import unnamed.AlertDialogBuilder;
import unnamed.Analytics;
import unnamed.AccountVerificationHelper;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import unnamed.ButtonEnabler;
import com.meituan.epassport.base.constants.CountryCodes;
import unnamed.DropDownUtils;
import unnamed.FileProviderUtils;
import unnamed.FindAccountListener;
import unnamed.FindAccountPresenter;
import unnamed.FindAccountPresenterImpl;
import unnamed.FindAccountView;
import unnamed.ImagePathResolver;
import unnamed.LoadingIndicator;
import unnamed.PdfDownloadTask;
import unnamed.PermissionDialog;
import com.sankuai.ngboss.baselibrary.utils.PermissionHelper;
import com.jakewharton.rxbinding.view.RxView;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

/**
 * Form screen for the proxy verification step; it is the view half of the presenter pair and
 * reports navigation to the host activity.
 */
public class FindAccountVerificationProxyFragment extends BaseFragment implements FindAccountView {

    /**
     * Created in onCreate, before any view exists, and released through presenter.onDestroy in
     * onDestroy.
     */
    private FindAccountPresenter presenter;
    /**
     * Set in onAttach by casting the host context, so the hosting activity must implement
     * FindAccountListener or the cast throws ClassCastException.
     */
    private FindAccountListener listener;

    /**
     * 法人信息
     */
    private LinearLayout legalInformationLayout;
    private CustomerFormEditText legalPersonName;
    private CustomerFormEditText legalPersonCard;
    /**
     * 相关证件上传
     */
    private ImageUploadView businessLicenseImage;
    private ImageUploadView authorizationCertificateImage;
    private CustomerFormEditText informationName;
    private CustomerFormEditText informationCard;
    private CustomerFormEditText informationPhone;
    private CustomerFormEditText informationAuthCode;

    private TextView authorizationDownLoad;
    private TextView authorizationExample;
    private TextView preBtn;
    private TextView nextBtn;
    /**
     * 手机区号
     */
    private EPassportDropDown phoneCodeDropDown;
    /**
     * Built in code by initAuthCodeButton rather than inflated; it stays null if the auth-code
     * field is missing from the layout.
     */
    private CountdownButton authCodeButton;

    /**
     * 手机国际区号
     */
    private int interCode;

    private PermissionDialog permissionDialog;

    /**
     * Slot id (2 or 3) of the image being captured, because a camera result comes back under
     * request code 4 and would otherwise not say which slot it is for.
     */
    private int pendingImageType;

    /**
     * Absolute path of the file the camera app was told to write into; onActivityResult reads it
     * back for request code 4.
     */
    private String capturePath;
    /**
     * Created on first use and then reused; showImageSourceDialog rebinds its two click listeners
     * on every show so they target the latest slot.
     */
    private BottomSheetDialog imageSourceDialog;

    /**
     * Handed to PdfDownloadTask in onDownloadClick; it reacts only to what == 1000 and opens the
     * Uri stored under "uri" in an external PDF viewer.
     */
    @SuppressLint("HandlerLeak")
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1000) {
                Bundle bundle = msg.getData();
                // A message without a data bundle is ignored.
                if (bundle == null) {
                    return;
                }
                try {
                    Uri uri = (Uri) bundle.get("uri");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Lets the viewer app read a content Uri it does not own; without it, opening
                    // a FileProvider-style Uri fails with a permission error.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/pdf");
                    startActivity(intent);
                } catch (Exception ex) {
                }
            }
        }
    };

    /**
     * Adds a countdown button to the right of the auth-code field. It returns early, leaving
     * authCodeButton null, when that field was not found.
     */
    private void initAuthCodeButton() {
        if (informationAuthCode == null) {
            return;
        }

        authCodeButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        authCodeButton.setLayoutParams(params);
        authCodeButton.setTextSize(14);
        authCodeButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_FFFFFF));
        authCodeButton.setText(getString(com.meituan.epassport.manage.R.string.epassport_retrieve_code));
        authCodeButton.setNeedThemeColor(true);
        authCodeButton.setTextEnableColor(ContextCompat.getColorStateList(getContext(),
                R.color.epassport_sign_up_color_get_captcha));
        authCodeButton.setOnClickListener(view -> FindAccountVerificationProxyFragment.this.onAuthCodeClick(view));
        // Once the countdown finishes, the button is enabled again so the user can request another
        // code.
        authCodeButton.setCompletionListener(
                () -> FindAccountVerificationProxyFragment.this.enableAuthCodeButton());
        informationAuthCode.addRightView(authCodeButton);
    }

    /**
     * source 0 means camera and 1 means gallery; id is passed through unchanged as the slot and
     * request code. When permission is granted, the sheet is dismissed after launching. When it is
     * denied, one PermissionDialog is reused and shown only if it is not already visible.
     */
    private void checkPermissionAndPick(int source, int id) {
        String[] permissions = {"Storage", "Camera"};
        PermissionHelper.getInstance().request(getActivity(), "YOUR_PRIVACY_TOKEN",
                new PermissionHelper.PermissionListener() {
                    @Override
                    public void onResult(boolean suc) {
                        if (suc) {
                            if (source == 0) {
                                takePhoto(id);
                                imageSourceDialog.dismiss();
                            } else if (source == 1) {
                                pickImageFromGallery(id);
                                imageSourceDialog.dismiss();
                            }

                        } else {
                            if (permissionDialog == null) {
                                permissionDialog = new PermissionDialog(getActivity(), true);
                            }

                            if (!permissionDialog.isShowing()) {
                                permissionDialog.show("", "");
                            }
                        }
                    }

                    @Override
                    public void onPermissionResult(final String per, final boolean showExplain) {
                    }
                },
                permissions);
    }

    /**
     * Maps a slot id back to its upload view; any id other than 2 or 3 yields null, which
     * uploadImage then ignores.
     */
    private ImageUploadView getUploadView(int id) {
        switch (id) {
            case 2:
                return businessLicenseImage;
            case 3:
                return authorizationCertificateImage;
            default:
                return null;
        }
    }

    private void bindEvents() {
        // throttleFirst keeps the first click and drops any others for one second, so a double tap
        // cannot start two downloads, dialogs or submissions.
        RxView.clicks(authorizationDownLoad).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> onDownloadClick(v));
        RxView.clicks(authorizationExample).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> showAuthorizationExample(v));
        RxView.clicks(preBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> onPreviousClick(v));
        RxView.clicks(nextBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe(v -> onNextClick(v));

        businessLicenseImage.setOnAddClickListener(() -> onBusinessLicenseAddClick());
        authorizationCertificateImage.setOnAddClickListener(() -> onAuthorizationAddClick());
        // Links the phone EditText to the auth-code button through ButtonEnabler. It relies on
        // initViews having already created authCodeButton, which is why onViewCreated calls
        // initViews before bindEvents.
        ButtonEnabler.create()
                .addInput(informationPhone.getEditText())
                .bind(authCodeButton);
    }

    private void enableAuthCodeButton() {
        authCodeButton.setButtonEnabled();
    }

    private void onBusinessLicenseAddClick() {
        // 2 is the business-licence slot id that getUploadView maps back to businessLicenseImage.
        showImageSourceDialog(2);
    }

    private void onAuthorizationAddClick() {
        // 3 is the authorization slot id that getUploadView maps back to
        // authorizationCertificateImage.
        showImageSourceDialog(3);
    }

    private void initViews(View view) {
        legalInformationLayout = (LinearLayout) view.findViewById(R.id.proxy_legal_information);
        legalPersonName = (CustomerFormEditText) view.findViewById(R.id.proxy_legal_person_name);
        legalPersonCard = (CustomerFormEditText) view.findViewById(R.id.proxy_legal_person_crad);
        businessLicenseImage =
                (ImageUploadView) view.findViewById(R.id.proxy_business_license_image);
        authorizationCertificateImage = (ImageUploadView) view.findViewById(
                R.id.proxy_authorization_certificate_image);
        informationName = (CustomerFormEditText) view.findViewById(R.id.proxy_information_name);
        informationCard = (CustomerFormEditText) view.findViewById(R.id.proxy_information_card);
        informationPhone = (CustomerFormEditText) view.findViewById(R.id.proxy_information_phone);
        informationAuthCode =
                (CustomerFormEditText) view.findViewById(R.id.proxy_information_auth_code);
        authorizationDownLoad = (TextView) view.findViewById(R.id.authorization_down_load);
        authorizationExample = (TextView) view.findViewById(R.id.authorization_example);
        preBtn = (TextView) view.findViewById(R.id.pre_btn);
        nextBtn = (TextView) view.findViewById(R.id.next_btn);

        // Hides the legal-person section; submit checks the same flag, so hidden fields are not
        // required and are sent as empty strings.
        if (AccountVerificationHelper.skipLegalInfo(getFragmentActivity())) {
            legalInformationLayout.setVisibility(View.GONE);
        }

        // Both init calls attach extra views to fields, so they must run after the findViewById
        // calls above.
        initPhoneCodeDropDown();
        initAuthCodeButton();
    }

    private void onAuthCodeClick(View view) {
        // Spaces are stripped before sending, so "138 0000 0000" is sent as "13800000000". A
        // success is reported back through onSmsSent.
        String phoneNumber = informationPhone.getText().replace(" ", "");
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(com.meituan.epassport.manage.R.string.epassport_mobile_can_not_be_null);
            return;
        }
        // Account and verify token come from the activity via AccountVerificationHelper, and the
        // country code is the current interCode.
        this.presenter.sendSmsCode(AccountVerificationHelper.getAccount(getFragmentActivity()),
                AccountVerificationHelper.getVerifyToken(getFragmentActivity()),
                this.interCode, phoneNumber);
    }

    private void onDownloadClick(Void v) {
        String url = "https://downloads.example/epassport-account-default-bucket/%E8%B4%A6%E5%8F%B7%E7%BB%91%E5%AE%9A%E6%89%8B%E6%9C%BA%E5%8F%98%E6%9B%B4%E7%94%B3%E8%AF%B7%E4%B9%A6-20220609-20220610.pdf?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=2285665180&Signature=YOUR_SIGNATURE";
        // The download starts only when the URL is non-empty and HttpUrl.parse accepts it;
        // otherwise the click does nothing and no toast appears.
        if (!TextUtils.isEmpty(url) && HttpUrl.parse(url) != null) {
            ToastUtils.show(getContext(), "开始下载");
            // The task gets messageHandler so it can post back to it when the file is ready.
            new PdfDownloadTask(getContext(), messageHandler, "pdf").execute(url);
        }
    }

    private void showAuthorizationExample(Void v) {
        AlertDialogBuilder.with(getFragmentActivity())
                .setTitle(R.string.find_account_authorization_title)
                .setMessage(R.string.find_account_authorization_content)
                .setImage(R.drawable.customer_find_account_authorization_example)
                .setPositiveButton(R.string.epassport_i_know, AlertDialogBuilder::dismiss)
                .show();
    }

    private void onPreviousClick(Void v) {
        // Goes back through the host activity; nothing happens if no listener was attached.
        if (listener != null) {
            listener.onPrevious();
        }
    }

    private void onNextClick(Void v) {
        submit();
    }

    @Override
    public void onSmsSent() {
        // The toast is skipped when the fragment is detached, but the countdown still starts if
        // the button exists.
        if (getContext() != null) {
            ToastUtils.show(getContext(), getString(R.string.epassport_sms_send_success));
        }
        if (authCodeButton != null) {
            authCodeButton.startCountdown();
        }
    }

    /**
     * Anything other than a SimpleDropDownItem is ignored, leaving the label and interCode unchanged.
     */
    private void onPhoneCodeSelected(Object object) {
        if (object instanceof SimpleDropDownItem) {
            SimpleDropDownItem areaCodeItem = (SimpleDropDownItem) object;
            phoneCodeDropDown.setText(areaCodeItem.getName());
            interCode = areaCodeItem.getId();
        }
    }

    private void pickImageFromGallery(int id) {
        // Unlike the camera path, the gallery result comes back under request code id itself (2 or
        // 3), so onActivityResult can use it directly as the slot.
        Intent intent =
                new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, id);
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    private void initPhoneCodeDropDown() {
        if (informationPhone == null) {
            return;
        }
        // 86 is the default before the user makes a choice; if the dropdown cannot be created, no
        // left view is added and 86 is kept.
        interCode = 86;
        phoneCodeDropDown =
                DropDownUtils.createDropDown(getActivity(), CountryCodes.countryCodes, getString(R.string.epassport_phone_inter_code_default), object -> onPhoneCodeSelected(object));
        if (phoneCodeDropDown != null) {
            informationPhone.addLeftView(phoneCodeDropDown);
        }
    }

    /**
     * Validation runs in order: legal-person fields first (only when not skipped), then the
     * personal fields and both images. The first failure shows a toast and stops the submit.
     */
    private void submit() {
        String proxyInformationName = informationName.getText();
        String proxyInformationCard = informationCard.getText();
        String proxyInformationPhone = informationPhone.getText();
        String proxyInformationAuthCode = informationAuthCode.getText();
        String proxyLegalPersonName = "";
        String proxyLegalPersonCard = "";
        if (!AccountVerificationHelper.skipLegalInfo(getFragmentActivity())) {
            proxyLegalPersonName = legalPersonName.getText();
            proxyLegalPersonCard = legalPersonCard.getText();
            if (TextUtils.isEmpty(proxyLegalPersonName) || TextUtils.isEmpty(
                    proxyLegalPersonCard)) {
                ToastUtils.show(getContext(), "请完善用户信息");
                return;
            }
        }
        // All four personal fields must be non-empty, and both upload views must return a non-null
        // getUploadImage. An upload still in progress or failed counts as missing if it has no
        // image.
        if (TextUtils.isEmpty(proxyInformationName) || TextUtils.isEmpty(proxyInformationCard)
                || TextUtils.isEmpty(proxyInformationPhone)
                || TextUtils.isEmpty(proxyInformationAuthCode)
                || businessLicenseImage.getUploadImage() == null
                || authorizationCertificateImage.getUploadImage() == null) {
            ToastUtils.show(getContext(), "请完善用户信息");
            return;
        }
        // The outcome comes back through onVerifyError and the other view callbacks.
        presenter.submitVerification(AccountVerificationHelper.getAccount(getFragmentActivity()),
                AccountVerificationHelper.getVerifyToken(getFragmentActivity()), proxyLegalPersonName,
                proxyLegalPersonCard,
                proxyInformationName, proxyInformationCard, interCode, proxyInformationPhone,
                proxyInformationAuthCode,
                businessLicenseImage.getUploadImage(),
                authorizationCertificateImage.getUploadImage());
    }

    private void takePhoto(int requestCode) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle image capture, nothing happens: the sheet stays open and no state
        // changes.
        if (captureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            pendingImageType = requestCode;
            // The file name comes from the slot; for example, slot 3 writes "3.png" in the app's
            // external Pictures folder, so retaking a photo for the same slot reuses that file.
            String fileName = requestCode + ".png";
            final File dest = new File(getContext().getExternalFilesDir(
                    Environment.DIRECTORY_PICTURES), fileName);
            capturePath = dest.getAbsolutePath();
            // The camera app writes to this Uri rather than returning a thumbnail, which is why
            // capturePath is kept for the result.
            Uri photoUri = FileProviderUtils.getUri(dest);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // request code 4 marks a camera capture in onActivityResult
            startActivityForResult(captureIntent, 4);
        }
    }

    private void showImageSourceDialog(int requestCode) {
        if (imageSourceDialog == null) {
            imageSourceDialog = new BottomSheetDialog(getContext());
            imageSourceDialog.setContentView(R.layout.dialog_take_phote_select_image);
        }
        // Listeners are rebound on each call because the dialog is reused; otherwise a sheet first
        // opened for slot 2 would still upload into slot 2 when opened for slot 3.
        View takePhoto = imageSourceDialog.findViewById(R.id.take_photo);
        if (takePhoto != null) {
            takePhoto.setOnClickListener(view -> onTakePhotoClick(requestCode, view));
        }
        View selectImage = imageSourceDialog.findViewById(R.id.select_image);
        if (selectImage != null) {
            selectImage.setOnClickListener(view -> onSelectImageClick(requestCode, view));
        }

        imageSourceDialog.show();
    }

    private void onTakePhotoClick(int id, View view) {
        checkPermissionAndPick(0, id);
    }

    private void onSelectImageClick(int id, View view) {
        checkPermissionAndPick(1, id);
    }

    /**
     * Marks the view as uploading before the presenter call; the result comes back through
     * onUploadSuccess or onUploadError. A null view (unknown slot) or null file is ignored.
     */
    private void uploadImage(ImageUploadView uploadView, File imageFile) {
        if (uploadView == null || imageFile == null) {
            return;
        }
        uploadView.setState(ImageUploadView.State.UPLOADING, null);
        presenter.uploadImage(uploadView, imageFile);
    }

    @Override
    public void onError(Throwable e) {
        // Only a ServerException shows its server message; any other Throwable produces no
        // feedback here.
        if (e instanceof ServerException) {
            ToastUtils.show(getContext(), ((ServerException) e).getErrorMsg());
        }
    }

    @Override
    public void onUploadError(ImageUploadView view, Throwable e) {
        // The server's message is not shown; a fixed retry prompt is shown, and only for a
        // ServerException.
        if (e instanceof ServerException) {
            ToastUtils.show(getContext(), "图片上传失败，请重试");
        }
    }

    @Override
    public void onUploadSuccess(ImageUploadView view, UploadFileInfo.FileInfo fileInfo) {
    }

    @Override
    public void onVerifyError(Throwable e) {
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            // Error code 2002 is treated as a signal to move on: the host's onNext runs and this
            // fragment is popped. The pop happens only when a listener is present.
            if (serverException.getErrorCode() == 2002) {
                if (listener != null) {
                    listener.onNext();
                    getFragmentManager().popBackStack();
                }
            } else {
                ToastUtils.show(getContext(), serverException.getErrorMsg());
            }
            // Logged for every ServerException, whichever branch ran; other exception types are
            // neither shown nor logged.
            Analytics.moduleClick(getFragmentActivity(), "42252051", "c_merchant_040rjogi",
                    "b_merchant_3pv5vg29_mc", serverException.code);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        listener = (FindAccountListener) context;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        // Returns null once the fragment is detached, and AccountVerificationHelper calls receive
        // that value as it is.
        return getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(
                R.layout.customer_find_account_verification_proxy_layout,
                container,
                false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FindAccountPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        // Releases the dropdown and drops any pending 1000 message, so no PDF viewer opens after
        // the fragment is gone, before the presenter is torn down.
        super.onDestroy();
        if (phoneCodeDropDown != null) {
            phoneCodeDropDown.release();
        }

        messageHandler.removeMessages(1000);
        this.presenter.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.moduleView(getFragmentActivity(), "c_merchant_040rjogi", "c_merchant_040rjogi",
                "b_merchant_4qgksszk_mv");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        bindEvents();
    }

    /**
     * The loading indicator is shown first and hidden on every return path. For example, a camera
     * result for the authorization slot arrives as request code 4, takes capturePath as the path
     * and takes id 3 from pendingImageType, which then maps to authorizationCertificateImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        LoadingIndicator.show();
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            LoadingIndicator.hide();
            return;
        }
        String path = null;
        int id = requestCode;
        // Request code 4 is the camera; any other code is a gallery pick whose code already equals
        // the slot id.
        if (requestCode == 4) {
            path = capturePath;
            id = pendingImageType;
        } else {
            // A gallery result with no data Intent leaves path null and ends at the null check
            // below.
            if (data != null) {
                Uri uri = data.getData();
                path = ImagePathResolver.getPath(getContext(), uri, "YOUR_PRIVACY_TOKEN");
                if (TextUtils.isEmpty(path)) {
                    LoadingIndicator.hide();
                    return;
                }
            }
        }
        // Catches a camera result when capturePath was never set, and a gallery result without
        // data.
        if (path == null) {
            LoadingIndicator.hide();
            return;
        }
        File imageFile = new File(path);
        // The limit is 10 × 1024 × 1024 = 10,485,760 bytes; a file of exactly that size is
        // rejected, and one byte less is accepted.
        if (imageFile.length() >= 1024 * 1024 * 10) {
            ToastUtils.show(getContext(), "上传图片大小不能超过10M");
            LoadingIndicator.hide();
            return;
        }
        // An id that getUploadView does not know gives a null view, so uploadImage returns without
        // uploading.
        uploadImage(getUploadView(id), imageFile);
        LoadingIndicator.hide();
    }
}
