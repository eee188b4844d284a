/*
 * A fragment collects a person's name, card number, phone, SMS verification code, an optional
 * legal-person name and card, and two images, and sends them to a ProxyAuthPresenter. onAttach
 * takes the host activity as the FindAccountListener, onCreate builds the presenter, and
 * onViewCreated finds the views before binding listeners, because the listeners need the countdown
 * button and inputs to exist. Adding an image goes through a bottom sheet, then a permission
 * request, then the camera or gallery, then onActivityResult, which resolves a file, checks its
 * size and uploads it into the matching ImageUploadView. Slot codes 2 and 3 pick the image view,
 * and camera results return under code 4. Presenter results come back through the
 * ImageUploadCallback overrides, and the template download reports back through the handler.
 */
package unnamed;

import com.meituan.epassport.manage.customerv2.viewModel.FindAccountViewModelAccessor;
import com.meituan.epassport.manage.FileUriHelper;
import com.meituan.epassport.manage.utils.download.FileDownloadTask;
import okhttp3.HttpUrl;
import com.meituan.epassport.base.constants.CountryCodes;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import com.meituan.epassport.manage.utils.PermissionDialog;
import com.meituan.epassport.manage.customerv2.CustomerTrackHelper;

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
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.manage.customer.model.UploadFileInfo;
import com.meituan.epassport.manage.customer.view.CustomerFormEditText;
import com.meituan.epassport.manage.customer.view.ImageUploadView;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Implements ImageUploadCallback so the presenter can report send, upload, submit and error
 * results back to this screen.
 */
public class ProxyAuthFragment extends LoadingFragment implements ImageUploadCallback {
    /**
     * Passed both to the permission helper and to BitmapUtil.getRealPath when a gallery Uri is
     * turned into a path.
     */
    private static final String APP_KEY = "YOUR_PRIVACY_TOKEN";

    /**
     * The template file fetched by downloadAuthorization, which only starts the download when
     * HttpUrl.parse accepts this string.
     */
    private static final String AUTHORIZATION_URL = "https://files.example/account-bucket/%E8%B4%A6%E5%8F%B7%E7%BB%91%E5%AE%9A%E6%89%8B%E6%9C%BA%E5%8F%98%E6%9B%B4%E7%94%B3%E8%AF%B7%E4%B9%A6-20220609-20220610.pdf?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=2285665180&Signature=YOUR_SIGNATURE";

    private FindAccountListener listener;

    private LinearLayout legalInfoLayout;
    private CustomerFormEditText legalPersonName;
    private CustomerFormEditText legalPersonCard;
    private ImageUploadView businessLicenseImage;
    private ImageUploadView authorizationImage;


    private CustomerFormEditText informationName;
    private CustomerFormEditText informationCard;
    private CustomerFormEditText informationPhone;
    private CustomerFormEditText authCodeInput;

    private TextView authorizationDownload;
    private TextView authorizationExample;
    private TextView preButton;
    private TextView nextButton;

    private CountdownButton countdownButton;
    private EPassportDropDown interCodeDropDown;

    private ProxyAuthPresenter presenter;

    /**
     * Dialing code sent with the phone by both sendVerifyCode and submit. initInterCodeDropDown
     * sets its default, and onInterCodeSelected replaces it.
     */
    private int interCode;

    private BottomSheetDialog photoDialog;
    /**
     * photoPath and photoIndex are written by openCamera and read back in onActivityResult for
     * request code 4. The camera result does not carry the slot code 2 or 3, so it is kept here
     * instead.
     */
    private String photoPath;
    private int photoIndex;

    private PermissionDialog permissionDialog;

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Only message 1000 is handled, and its data bundle must carry the file Uri under the
            // key "uri".
            if (msg.what == 1000) {
                Bundle bundle = msg.getData();
                if (bundle == null) {
                    return;
                }
                // Any failure is caught and turned into a toast, such as a null or non-Uri value
                // or no installed app that can show a PDF.
                try {
                    Uri uri = (Uri) bundle.get("uri");
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The read grant lets the external viewer open the Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/pdf");
                    startActivity(intent);
                } catch (Exception ignore) {
                    ToastUtil2.showToast(getContext(), "无法打开文件");
                }
            }
        }
    };

    /**
     * Returns early if the auth code field is missing, which leaves countdownButton null even
     * though bindListeners and resetCountdown use it.
     */
    private void addCountdownButton() {
        if (null == authCodeInput) {
            return;
        }
        countdownButton = new CountdownButton(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        countdownButton.setLayoutParams(layoutParams);
        countdownButton.setTextSize(14);
        countdownButton.setBackgroundColor(ColorCompat.getColor(getContext(), ResourceIds7.color_FFFFFF));
        countdownButton.setText(getString(StringRes5.epassport_retrieve_code));
        countdownButton.setNeedThemeColor(true);
        countdownButton.setTextEnableColor(ColorCompat.getColorStateList(getContext(), ResourceIds7.epassport_sign_up_color_get_captcha));
        // A tap sends the code, and the completion listener re-enables the button once the
        // countdown finishes.
        countdownButton.setOnClickListener(this::sendVerifyCode);
        countdownButton.setCompletionListener(this::resetCountdown);
        authCodeInput.addRightView(countdownButton);
    }

    /**
     * type 0 opens the camera and type 1 opens the gallery. requestCode is the image slot (2 or 3)
     * and is passed through so the result reaches the right view.
     */
    private void requestImageSource(int type, int requestCode) {
        String[] requestPermissions = {"Storage", "Camera"};
        PermissionHelper2.getInstance().requestPermissions(getActivity(), APP_KEY, new PermissionHelper2.PermissionCallback() {
            @Override
            public void onResult(boolean permissionGranted) {
                // The bottom sheet is dismissed only after permission is granted. On denial it
                // stays open, and the PermissionDialog is shown instead.
                if (permissionGranted) {
                    if (type == 0) {
                        openCamera(requestCode);
                        photoDialog.dismiss();
                    } else {
                        if (type == 1) {
                            openGallery(requestCode);
                            photoDialog.dismiss();
                        }
                    }
                } else {
                    // The denial dialog is created lazily once and reused, and it is not shown
                    // again while it is already visible.
                    if (null == permissionDialog) {
                        permissionDialog = new PermissionDialog(getActivity(), true);
                    }
                    if (!permissionDialog.isShowing()) {
                        permissionDialog.showDialog("", "");
                    }
                }
            }

            @Override
            public void onPermissionChecked(String s, boolean b) {

            }
        }, requestPermissions);
    }

    /**
     * Maps slot codes to views: 2 gives the business license and 3 gives the authorization. Any
     * other code gives null, which makes uploadImage do nothing.
     */
    private ImageUploadView getUploadView(int requestCode) {
        switch (requestCode) {
            case 2:
                return businessLicenseImage;
            case 3:
                return authorizationImage;
            default:
                return null;
        }
    }

    private void bindListeners() {
        // throttleFirst keeps only the first click in each one-second window, so a double tap
        // downloads or submits once.
        ViewClicks.clicks(authorizationDownload).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::downloadAuthorization);
        ViewClicks.clicks(authorizationExample).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::showAuthorizationExampleDialog);
        ViewClicks.clicks(preButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onPreClick);
        ViewClicks.clicks(nextButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onSubmitClick);
        businessLicenseImage.setOnAddClickListener(this::onBusinessLicenseAdd);
        authorizationImage.setOnAddClickListener(this::onAuthorizationAdd);
        // Ties the countdown button to the phone EditText through ButtonEnabler.
        ButtonEnabler buttonTracker = ButtonEnabler.create();
        buttonTracker.addInput(informationPhone.getEditText()).bind(countdownButton);
    }

    private void initViews(View container) {
        legalInfoLayout = container.findViewById(IdRes4.proxy_legal_information);
        legalPersonName = container.findViewById(IdRes4.proxy_legal_person_name);
        legalPersonCard = container.findViewById(IdRes4.proxy_legal_person_crad);
        businessLicenseImage = container.findViewById(IdRes4.proxy_business_license_image);
        authorizationImage = container.findViewById(IdRes4.proxy_authorization_certificate_image);
        informationName = container.findViewById(IdRes4.proxy_information_name);
        informationCard = container.findViewById(IdRes4.proxy_information_card);
        informationPhone = container.findViewById(IdRes4.proxy_information_phone);
        authCodeInput = container.findViewById(IdRes4.proxy_information_auth_code);
        authorizationDownload = container.findViewById(IdRes4.authorization_down_load);
        authorizationExample = container.findViewById(IdRes4.authorization_example);
        preButton = container.findViewById(IdRes4.pre_btn);
        nextButton = container.findViewById(IdRes4.next_btn);

        // When the view model says to hide legal-person info, the whole block is hidden. submit
        // then skips those fields.
        if (FindAccountViewModelAccessor.isHideLegalPersonInfo(getActivity2())) {
            legalInfoLayout.setVisibility(View.GONE);
        }

        // The dropdown is attached to informationPhone and the countdown button to authCodeInput,
        // so both calls must come after the findViewById lookups above.
        initInterCodeDropDown();
        addCountdownButton();
    }

    private void sendVerifyCode(View v) {
        // Spaces are removed before the empty check, so "138 0000 0000" is sent as "13800000000"
        // and an input of only spaces counts as empty.
        String phone = informationPhone.getText().replace(" ", "");
        if (TextUtils.isEmpty(phone)) {
            showToastRes(StringRes5.epassport_mobile_can_not_be_null);
        } else {
            // Account id and check type come from the shared view model of the host activity, with
            // the current interCode.
            presenter.sendVerifyCode(FindAccountViewModelAccessor.getAccountId(getActivity2()), FindAccountViewModelAccessor.getCheckType(getActivity2()), interCode, phone);
        }
    }

    private void downloadAuthorization(Void v) {
        // Shows a start toast and runs the download. FileDownloadTask gets the handler so the
        // finished file can be opened in a viewer.
        if (!TextUtils.isEmpty(AUTHORIZATION_URL) && HttpUrl.parse(AUTHORIZATION_URL) != null) {
            ToastUtil2.showToast(getContext(), "开始下载");
            new FileDownloadTask(getContext(), handler, "pdf").execute(AUTHORIZATION_URL);
        }
    }

    private void showAuthorizationDialog(Void v) {
        TipsDialog.create(getActivity2())
                .setTitleText(StringRes5.find_account_authorization_title)
                .setTipsText(StringRes5.find_account_authorization_content)
                .setImageResource(DrawableRes5.customer_find_account_authorization_example)
                .setButtonText(StringRes5.epassport_i_know, Dialog::dismiss).show();
    }

    private void showAuthorizationExampleDialog(Void v) {
        TipsDialog.create(getActivity2())
                .setTitleText(StringRes5.find_account_authorization_title)
                .setTipsText(StringRes5.find_account_authorization_content)
                .setImageResource(DrawableRes5.customer_find_account_authorization_example)
                .setButtonText(StringRes5.epassport_i_know, Dialog::dismiss).show();
    }

    private void onPreClick(Void v) {
        if (listener != null) {
            listener.onPrevious();
        }
    }

    private void onInterCodeSelected(Object item) {
        // Items of any other type are ignored, so the text and interCode stay unchanged.
        if (item instanceof SimpleDropDownItem) {
            SimpleDropDownItem interCodeItem = (SimpleDropDownItem) item;
            interCodeDropDown.setText(interCodeItem.getName());
            interCode = interCodeItem.getId();
        }
    }

    private void openGallery(int requestCode) {
        // Picks from external images; the slot code is the request code, so onActivityResult can
        // use it directly.
        Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(openAlbumIntent, requestCode);
    }

    private void initInterCodeDropDown() {
        if (null == informationPhone) {
            return;
        }
        // Set before the dropdown is built, so interCode already has a value even if
        // createDropDown returns null or nothing is picked.
        this.interCode = 86;
        interCodeDropDown = DropDownUtils.createDropDown(getActivity(), CountryCodes.countryCodes,
                getString(StringRes5.epassport_phone_inter_code_default), this::onInterCodeSelected);
        if (null != interCodeDropDown) {
            informationPhone.addLeftView(interCodeDropDown);
        }
    }

    private void submit() {
        String name = informationName.getText();
        String card = informationCard.getText();
        String phone = informationPhone.getText();
        String authCode = authCodeInput.getText();

        // When the legal block is hidden, these empty strings are what the presenter receives.
        String legalName = "";
        String legalCard = "";
        if (!FindAccountViewModelAccessor.isHideLegalPersonInfo(getActivity2())) {
            legalName = legalPersonName.getText();
            legalCard = legalPersonCard.getText();
            // Legal fields are checked first; if either is empty, the other fields are not checked
            // and the same toast appears.
            if (TextUtils.isEmpty(legalName) || TextUtils.isEmpty(legalCard)) {
                ToastUtil2.showToast(getContext(), "请完善用户信息");
                return;
            }
        }
        // All four text fields and both uploaded images must be present. An image counts only once
        // getUploadImage returns non-null.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(card) || TextUtils.isEmpty(phone)
                || TextUtils.isEmpty(authCode) || businessLicenseImage.getUploadImage() == null
                || authorizationImage.getUploadImage() == null) {
            ToastUtil2.showToast(getContext(), "请完善用户信息");
        } else {
            presenter.submit(
                    FindAccountViewModelAccessor.getAccountId(getActivity2()),
                    FindAccountViewModelAccessor.getCheckType(getActivity2()),
                    legalName, legalCard,
                    name, card, interCode, phone,
                    authCode,
                    businessLicenseImage.getUploadImage(),
                    authorizationImage.getUploadImage());
        }
    }

    private void openCamera(int requestCode) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles image capture, nothing happens and no path or slot is stored.
        if (takePictureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            photoIndex = requestCode;
            // Create the File where the photo should go
            String fileName = requestCode + ".png";
            // The file name comes from the slot, so slot 3 writes "3.png" in the app's pictures
            // folder, and taking another photo for that slot overwrites it.
            File photoFile = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
            photoPath = photoFile.getAbsolutePath();

            // The camera app writes into this Uri rather than returning image data in the result
            // Intent.
            Uri photoUri = FileUriHelper.getFileUri(photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

            // Always uses request code 4, which onActivityResult takes as the camera case and maps
            // back through photoIndex.
            startActivityForResult(takePictureIntent, 4);
        }
    }

    private void showPhotoSelectDialog(int index) {
        // The sheet is built once and reused.
        if (photoDialog == null) {
            photoDialog = new BottomSheetDialog(getContext());
            photoDialog.setContentView(LayoutRes2.dialog_take_phote_select_image);
        }
        // Click listeners are re-set on every show, so the lambdas hold the index of the slot that
        // was just tapped, not the first one.
        View takePhoto = photoDialog.findViewById(IdRes4.take_photo);
        if (takePhoto != null) {
            takePhoto.setOnClickListener(v -> onTakePhotoClick(index, v));
        }
        View selectImage = photoDialog.findViewById(IdRes4.select_image);
        if (selectImage != null) {
            selectImage.setOnClickListener(v -> onSelectImageClick(index, v));
        }

        photoDialog.show();
    }

    private void uploadImage(ImageUploadView uploadView, File file) {
        if (uploadView == null || file == null) {
            return;
        }
        // Marks the view as uploading before the presenter call, so the user sees progress at
        // once.
        uploadView.setUploadState(ImageUploadView.UploadState.UPLOADING, null);
        presenter.uploadImage(uploadView, file);
    }

    @Override
    public void onUploadStart() {
        if (getContext() != null) {
            ToastUtil2.showToast(getContext(), getString(StringRes5.epassport_sms_send_success));
        }
        if (this.countdownButton != null) {
            this.countdownButton.cancelCountdown();
        }
    }

    @Override
    public void onUploadSuccess(ImageUploadView uploadView, UploadFileInfo.FileInfo fileInfo) {
    }

    @Override
    public void onError(Throwable e) {
        // Only server errors produce a message, and other throwables are dropped silently.
        if (e instanceof ServerException) {
            ToastUtil2.showToast(getContext(), ((ServerException) e).getErrorMessage());
        }
    }

    @Override
    public void onUploadError(ImageUploadView uploadView, Throwable e) {
        // Non-server upload failures show nothing.
        if (e instanceof ServerException) {
            ToastUtil2.showToast(getContext(), "图片上传失败，请重试");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Each exit path below calls traceEndFragmentV4, so every start has a matching end.
        ActivityResultTracker.traceStartFragmentV4();
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves the slot unchanged.
        if (resultCode != Activity.RESULT_OK) {
            ActivityResultTracker.traceEndFragmentV4();
            return;
        }
        String selectedFile;
        int actualRequestCode;
        // 拍照
        if (requestCode == 4) {
            // Camera case: the path and slot stored by openCamera stand in for the result data.
            selectedFile = photoPath;
            actualRequestCode = photoIndex;
        } else {
            // Gallery results need the returned Intent to get the picked Uri.
            if (data == null) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
            // 相册
            final Uri uri = data.getData();
            // Converts the content Uri into a file path; an empty result aborts.
            selectedFile = BitmapUtil.getRealPath(getContext(), uri, APP_KEY);
            actualRequestCode = requestCode;
            if (TextUtils.isEmpty(selectedFile)) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
        }
        // photoPath is null if no capture path was recorded, and this stops new File(null) from
        // being reached.
        if (selectedFile == null) {
            ActivityResultTracker.traceEndFragmentV4();
            return;
        }
        File file = new File(selectedFile);
        // The limit is 10 × 1024 × 1024 = 10,485,760 bytes, so a file of exactly that size is
        // rejected and one byte less is accepted. File.length() returns 0 for a missing file, so a
        // missing file passes this check.
        if (file.length() >= 1024 * 1024 * 10) {
            ToastUtil2.showToast(getContext(), "上传图片大小不能超过10M");
            ActivityResultTracker.traceEndFragmentV4();
            return;
        }
        // A slot code other than 2 or 3 maps to a null view, and uploadImage then returns without
        // uploading.
        uploadImage(getUploadView(actualRequestCode), file);
        ActivityResultTracker.traceEndFragmentV4();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FindAccountListener, otherwise attaching throws
        // ClassCastException.
        listener = (FindAccountListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here so it exists before onViewCreated binds the click handlers
        // that call it.
        this.presenter = new ProxyAuthPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (interCodeDropDown != null) {
            interCodeDropDown.dismiss2();
        }
        // Pending messages are removed before the presenter is torn down, so no queued download
        // result can start a viewer afterwards.
        handler.removeMessages(1000);
        presenter.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        CustomerTrackHelper.trackClick(getActivity2(), "c_merchant_040rjogi", "c_merchant_040rjogi", "b_merchant_4qgksszk_mv");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first, because bindListeners uses the views and the countdownButton
        // it creates.
        initViews(view);
        bindListeners();
    }

    @Override
    public void onRequestError(Throwable e) {
        if (e instanceof ServerException) {
            ServerException exception = (ServerException) e;
            // Only code 2002 advances the flow: it calls onNext and pops this fragment, and any
            // other server code is shown as a toast.
            if (exception.getCode() == 2002) {
                if (listener != null) {
                    listener.onNext();
                    getFragmentManager().popBackStack();
                }
            } else {
                ToastUtil2.showToast(getContext(), exception.getErrorMessage());
            }
            // The result is tracked for every server error, whatever the branch.
            CustomerTrackHelper.trackEventWithResult(getActivity2(), "42252051", "c_merchant_040rjogi", "b_merchant_3pv5vg29_mc", exception.code);
        }
    }

    private void resetCountdown() {
        // Runs when the countdown completes, making the button tappable again.
        countdownButton.setButtonEnabled();
    }

    private void onSubmitClick(Void v) {
        submit();
    }

    private void onBusinessLicenseAdd() {
        // 2 is the business license slot code used by getUploadView.
        showPhotoSelectDialog(2);
    }

    private void onAuthorizationAdd() {
        // 3 is the authorization slot code used by getUploadView.
        showPhotoSelectDialog(3);
    }

    private void onTakePhotoClick(int requestCode, View v) {
        // Type 0 chooses the camera in requestImageSource.
        requestImageSource(0, requestCode);
    }

    private void onSelectImageClick(int requestCode, View v) {
        // Type 1 chooses the gallery in requestImageSource.
        requestImageSource(1, requestCode);
    }

    @Override
    public FragmentActivity getActivity2() {
        // Used by the presenter side and by the view-model lookups above; it is null while the
        // fragment is detached.
        return getActivity();
    }

    @Override
    public void hideLoading2() {
        this.setLoadingVisible(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain every id that initViews looks up.
        return inflater.inflate(LayoutRes2.customer_find_account_verification_proxy_layout, container, false);
    }

    @Override
    public void showLoading() {
        this.setLoadingVisible(true);
    }
}
