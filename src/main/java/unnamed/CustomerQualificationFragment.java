/*
 * Collects the material for an account verification request. It reads account data from
 * CustomerViewModelHelper and shows either a hand-held ID photo (check type 1) or a license photo
 * with enterprise fields (check type 2), then submits everything through QualificationPresenter.
 * An image always travels one path: an add click calls showPhotoSourceDialog with a type code from
 * 10 to 14, a permission check launches the camera or gallery, onActivityResult turns the result
 * into a file, and uploadImageFile hands that file to the presenter with the matching
 * ImageUploadView. The presenter reports back through the QualificationView methods at the bottom,
 * and navigation goes to the host activity, which must implement LoadCallback3.
 */
package unnamed;

import com.meituan.epassport.manage.customer.CustomerFlowMode;
import com.meituan.epassport.manage.customer.viewModel.CustomerViewModelHelper;
import com.meituan.epassport.manage.FileUriHelper;
import com.meituan.epassport.manage.utils.download.FileDownloadTask;
import okhttp3.HttpUrl;
import com.meituan.epassport.manage.utils.PermissionDialog;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.manage.customer.model.CustomerTo;
import com.meituan.epassport.manage.customer.model.RecognizeLicenseInfo;
import com.meituan.epassport.manage.customer.model.UploadFileInfo;
import com.meituan.epassport.manage.customer.view.CustomerFormEditText;
import com.meituan.epassport.manage.customer.view.ImageUploadView;

import java.io.File;

/**
 * 提交认证材料
 */

public class CustomerQualificationFragment extends LoadingFragment implements QualificationView {

    /**
     * Fixed link to the application template; downloadPdf only starts a download when this string
     * is non-empty and HttpUrl.parse accepts it.
     */
    private static final String TEMPLATE_URL = "https://storage.files.example/epassport-account-default-bucket/769b71e6-b47c-4595-8ab7-c38c75fef523?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=4738317552&Signature=YOUR_SIGNATURE&filename=%E8%B4%A6%E5%8F%B7%E7%BB%91%E5%AE%9A%E6%89%8B%E6%9C%BA%E5%8F%B7%E5%8F%98%E6%9B%B4%E7%94%B3%E8%AF%B7%E4%B9%A6.pdf";

    /**
     * Enterprise name, legal person and license number are filled by onLicenseRecognized and read
     * back into the CustomerTo built in submitForm.
     */
    private CustomerFormEditText enterpriseNameInput;
    private CustomerFormEditText enterprisePersonInput;
    private CustomerFormEditText licenseNumInput;
    /**
     * Manager account, customer name and phone are display-only: bindListeners makes their edit
     * texts non-focusable, and initData and onResume fill them.
     */
    private CustomerFormEditText managerAccountInput;
    private CustomerFormEditText customerNameInput;
    private CustomerFormEditText phoneInput;
    private TextView firstImageTitle;
    /**
     * The five image views are reached by type code through getUploadViewByType: 10 front, 11
     * back, 12 hand-held, 13 license, 14 apply.
     */
    private ImageUploadView handIdcardImage;
    private ImageUploadView licenseImage;
    private ImageUploadView idcardFrontImage;
    private ImageUploadView idcardBackImage;
    private ImageUploadView applyImage;
    private TextView downloadApplyButton;
    private TextView preButton;
    private TextView nextButton;
    private LinearLayout enterpriseLayout;
    /**
     * Created on the first showPhotoSourceDialog call and reused after that, so it is null until
     * then.
     */
    private android.support.design.widget.BottomSheetDialog photoSourceDialog;
    /**
     * Set by captureImage just before the camera starts, because the camera result (request code
     * 15) carries no path; onActivityResult reads both fields back.
     */
    private String pendingImagePath;
    private int pendingImageType;
    /**
     * The host activity, cast in onAttach; every use checks it for null.
     */
    private LoadCallback3 callback;
    private QualificationPresenter presenter;
    private String accountId;
    private String customerName;
    private String managerAccount;
    private String phoneNumber;
    /**
     * The check type from the helper: 1 selects the hand-held ID layout and 2 the license layout;
     * accountType holds the same number as a string.
     */
    private int submitType;
    private String accountType;
    private String accountRole;
    /**
     * Created on the first permission denial and reused, so only one such dialog exists.
     */
    private PermissionDialog permissionDialog;

    /**
     * Checks storage and camera permission, then opens the chosen source: type 0 is the camera and
     * type 1 the gallery, and imageType is carried through unchanged.
     */
    private void checkPermissionThenPick(final int type, final int imageType) {
        String[] permissions = new String[]{"Storage", "Camera"};
        // The same token is passed to BitmapUtil.getRealPath in onActivityResult.
        PermissionHelper2.getInstance().requestPermissions(getActivity(), "dd-862eac9caffdd6f5", new PermissionHelper2.PermissionCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    if (type == 0) {
                        captureImage(imageType);
                        // The photo source dialog is dismissed only when permission is granted; on
                        // denial it stays open behind the permission dialog.
                        photoSourceDialog.dismiss();
                    } else if (type == 1) {
                        pickFromGallery(imageType);
                        photoSourceDialog.dismiss();
                    }
                } else {
                    if (permissionDialog == null) {
                        permissionDialog = new PermissionDialog(getActivity(), true);
                    }
                    // Avoids showing the same permission dialog again while it is already on
                    // screen.
                    if (!permissionDialog.isShowing()) {
                        permissionDialog.showDialog("", "");
                    }
                }
            }

            @Override
            public void onPermissionChecked(String permission, boolean never) {

            }
        }, permissions);
    }

    /**
     * Maps a type code to its view; any other code, such as the camera's 15, returns null, which
     * uploadImageFile ignores.
     */
    private ImageUploadView getUploadViewByType(int imageType) {
        switch (imageType) {
            case 10:
                return idcardFrontImage;
            case 11:
                return idcardBackImage;
            case 12:
                return handIdcardImage;
            case 13:
                return licenseImage;
            case 14:
                return applyImage;
        }
        return null;
    }

    /**
     * Must run after bindViews, since it dereferences every view. Only the license image gets a
     * load-success listener, and that listener sends the loaded URL to the presenter.
     */
    private void bindListeners() {
        managerAccountInput.getEditText().setFocusable(false);
        customerNameInput.getEditText().setFocusable(false);
        phoneInput.getEditText().setFocusable(false);
        handIdcardImage.setOnAddClickListener(this::onHandIdcardAddClick);
        licenseImage.setOnAddClickListener(this::onLicenseAddClick);
        licenseImage.setOnLoadSuccessListener(this::onLicenseLoaded);
        idcardFrontImage.setOnAddClickListener(this::onFrontIdcardAddClick);
        idcardBackImage.setOnAddClickListener(this::onBackIdcardAddClick);
        applyImage.setOnAddClickListener(this::onApplyAddClick);
        downloadApplyButton.setOnClickListener(this::downloadPdf);
        preButton.setOnClickListener(this::onPreButtonClick);
        nextButton.setOnClickListener(this::onNextButtonClick);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View newView = inflater.inflate(LayoutRes2.customer_submit_qualification_layout, container, false);
        return newView;
    }

    private void bindViews(View container) {
        preButton = container.findViewById(IdRes4.pre_btn);
        nextButton = container.findViewById(IdRes4.next_btn);
        preButton.setTextColor(EngineHolder2.instance.getThemeColor());
        // SRC_IN keeps the button background's shape and alpha but replaces its colour with the
        // theme colour.
        nextButton.getBackground().setColorFilter(EngineHolder2.instance.getThemeColor(), PorterDuff.Mode.SRC_IN);
        managerAccountInput = container.findViewById(IdRes4.manager_account);
        customerNameInput = container.findViewById(IdRes4.customer_name);
        phoneInput = container.findViewById(IdRes4.change_phone_num);
        firstImageTitle = container.findViewById(IdRes4.first_image_title);
        handIdcardImage = container.findViewById(IdRes4.hand_idcard_image);
        licenseImage = container.findViewById(IdRes4.license_image);
        idcardFrontImage = container.findViewById(IdRes4.idcard_front_image);
        idcardBackImage = container.findViewById(IdRes4.idcard_back_image);
        applyImage = container.findViewById(IdRes4.apply_image);
        enterpriseLayout = container.findViewById(IdRes4.enterprise_layout);
        enterpriseNameInput = container.findViewById(IdRes4.enterprise_name);
        enterprisePersonInput = container.findViewById(IdRes4.enterprise_person_name);
        licenseNumInput = container.findViewById(IdRes4.license_num);

        downloadApplyButton = container.findViewById(IdRes4.down_load_apply_paper);
        downloadApplyButton.setTextColor(EngineHolder2.instance.getThemeColor());
    }

    /**
     * The download only starts when the URL parses; FileDownloadTask reports through
     * downloadHandler, which opens the saved file when it receives message 1000.
     */
    private void downloadPdf(View view) {
        if (!TextUtils.isEmpty(TEMPLATE_URL) && HttpUrl.parse(TEMPLATE_URL) != null) {
            ToastUtil2.showToast(getContext(), "开始下载");
            FileDownloadTask task = new FileDownloadTask(getContext(), downloadHandler, "pdf");
            task.execute(TEMPLATE_URL);
        }
    }

    @Override
    public void onCheckingStarted() {
        // Tells the host to move on to the step named "CheckingFragment".
        if (callback != null) {
            callback.onSuccess("CheckingFragment");
        }
    }

    @Override
    public void onCheckError(Throwable throwable) {
        // Only ServerException is passed to the host; any other throwable is dropped here.
        if (throwable instanceof ServerException) {
            if (callback != null) {
                callback.onError(throwable);
            }
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void hideLoadingState() {
        setLoadingVisible(false);
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    /**
     * The back button asks the host to return to the first step through onBegin.
     */
    private void onPreButtonClick(View view) {
        if (callback != null) {
            callback.onBegin();
        }
    }

    /**
     * Each add-click handler passes its view's type code, here 12 for the hand-held ID photo.
     */
    private void onHandIdcardAddClick() {
        showPhotoSourceDialog(12);
    }

    private void onLicenseAddClick() {
        showPhotoSourceDialog(13);
    }

    private void onLicenseLoaded(String url) {
        presenter.onUploadResult(accountId, url);
    }

    private void onFrontIdcardAddClick() {
        showPhotoSourceDialog(10);
    }

    private void onBackIdcardAddClick() {
        showPhotoSourceDialog(11);
    }

    private void onApplyAddClick() {
        showPhotoSourceDialog(14);
    }

    private void onNextButtonClick(View view) {
        submitForm();
    }

    private void pickFromGallery(int imageType) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The image type itself serves as the request code, so onActivityResult can tell from the
        // request code which view a gallery pick belongs to; for example, 13 maps to licenseImage.
        startActivityForResult(intent, imageType);
    }

    private void fillFormFields() {
        customerNameInput.setText(customerName);
        managerAccountInput.setText(managerAccount);
        phoneInput.setText(phoneNumber);
    }

    /**
     * Reads the enterprise fields and all five upload views, whichever layout is showing; the last
     * argument is true only when the work type is FORGET_PASSWORD.
     */
    private void submitForm() {
        CustomerTo customerTo = new CustomerTo(
                enterpriseNameInput.getText(),
                enterprisePersonInput.getText(),
                licenseNumInput.getText());
        String town = CustomerViewModelHelper.getTown(getActivity());
        presenter.saveCustomer(
                accountId,
                accountType,
                accountRole,
                customerTo,
                submitType,
                town,
                applyImage.getUploadImage(),
                idcardFrontImage.getUploadImage(),
                idcardBackImage.getUploadImage(),
                handIdcardImage.getUploadImage(),
                licenseImage.getUploadImage(),
                CustomerViewModelHelper.getWorkType(getActivity()) == CustomerFlowMode.FORGET_PASSWORD);
    }

    /**
     * Does nothing when no app can handle the capture intent. The photo is written to the app's
     * external pictures folder under a name taken from the type, e.g. type 11 gives "11.png", so
     * taking the same type again reuses the path.
     */
    private void captureImage(int imageType) {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(getContext().getPackageManager()) != null) {
            this.pendingImageType = imageType;
            File photoFile = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageType + ".png");
            this.pendingImagePath = photoFile.getAbsolutePath();
            Uri photoUri = FileUriHelper.getFileUri(photoFile);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            // The fixed request code 15 lies outside 10–14, which keeps camera results apart from
            // gallery results in onActivityResult.
            startActivityForResult(captureIntent, 15);
        }
    }

    private void onTakePhotoClick(int imageType, View view) {
        checkPermissionThenPick(0, imageType);
    }

    private void onSelectImageClick(int imageType, View view) {
        checkPermissionThenPick(1, imageType);
    }

    /**
     * The click listeners are set again on every call so that the lambdas capture the current
     * imageType while the dialog itself is reused.
     */
    private void showPhotoSourceDialog(int imageType) {
        if (photoSourceDialog == null) {
            photoSourceDialog = new android.support.design.widget.BottomSheetDialog(getContext());
            photoSourceDialog.setContentView(LayoutRes2.dialog_take_phote_select_image);
        }
        View photoBtn = photoSourceDialog.findViewById(IdRes4.take_photo);
        if (photoBtn != null) {
            photoBtn.setOnClickListener(view -> onTakePhotoClick(imageType, view));
        }
        View selectBtn = photoSourceDialog.findViewById(IdRes4.select_image);
        if (selectBtn != null) {
            selectBtn.setOnClickListener(view -> onSelectImageClick(imageType, view));
        }
        photoSourceDialog.show();
    }

    /**
     * Marks the view as uploading before the presenter starts; a null view or file does nothing.
     */
    private void uploadImageFile(ImageUploadView i, File f) {
        if (i != null && f != null) {
            i.setUploadState(ImageUploadView.UploadState.UPLOADING, null);
            presenter.uploadImage(i, f);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: views are bound before initData writes to them, and listeners are
        // attached last.
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("提交认证材料");
        bindViews(view);
        initData();
        bindListeners();
    }

    /**
     * Loads the account data and switches the layout by check type; a type other than 1 or 2
     * leaves the inflated visibility unchanged.
     */
    private void initData() {
        accountId = CustomerViewModelHelper.getAccountId(getActivity());
        accountType = String.valueOf(CustomerViewModelHelper.getCheckType(getActivity()));
        accountRole = CustomerViewModelHelper.getAccountRole(getActivity());
        submitType = CustomerViewModelHelper.getCheckType(getActivity());
        phoneNumber = CustomerViewModelHelper.getPhone(getActivity());
        managerAccount = CustomerViewModelHelper.getLogin(getActivity());
        customerName = CustomerViewModelHelper.getCustomerName(getActivity());
        customerNameInput.setText(customerName);
        managerAccountInput.setText(managerAccount);
        phoneInput.setText(phoneNumber);
        if (submitType == 1) {
            firstImageTitle.setText("手持身份证照片");
            handIdcardImage.setVisibility(View.VISIBLE);
            licenseImage.setVisibility(View.GONE);
            enterpriseLayout.setVisibility(View.GONE);
            licenseNumInput.setVisibility(View.GONE);
        } else if (submitType == 2) {
            firstImageTitle.setText("提交证明材料");
            handIdcardImage.setVisibility(View.GONE);
            licenseImage.setVisibility(View.VISIBLE);
            enterpriseLayout.setVisibility(View.VISIBLE);
            licenseNumInput.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        ActivityResultTracker.traceStartFragmentV4();
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            ActivityResultTracker.traceEndFragmentV4();
            return;
        }
        String file = null;
        int imageType = 0;
        // A camera result takes the path and type saved by captureImage.
        if (requestCode == 15) {
            file = pendingImagePath;
            imageType = pendingImageType;
        } else if (data != null) {
            Uri imageUri = data.getData();
            file = BitmapUtil.getRealPath(getContext(), imageUri, "dd-862eac9caffdd6f5");
            if (TextUtils.isEmpty(file)) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
            imageType = requestCode;
        }
        // The file stays null when a non-camera result has no data.
        if (file == null) {
            ActivityResultTracker.traceEndFragmentV4();
            return;
        }
        File imageFile = new File(file);
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, strictly less than; a file of exactly
        // that size gets the toast. A missing file reports length 0 and so still goes on to
        // upload.
        if (imageFile.length() < 10 * 1024 * 1024) {
            ImageUploadView i = getUploadViewByType(imageType);
            uploadImageFile(i, imageFile);
        } else {
            ToastUtil2.showToast(getContext(), "上传图片大小不能超过10M");
        }
        ActivityResultTracker.traceEndFragmentV4();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement LoadCallback3 fails here with ClassCastException.
        callback = (LoadCallback3) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, before onViewCreated attaches any listener that calls it.
        presenter = new QualificationPresenterImpl(this);
    }

    @SuppressLint("HandlerLeak")
    private final Handler downloadHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1000) {
                Bundle bundle = msg.getData();
                // A message without a bundle is ignored.
                if (bundle == null) {
                    return;
                }
                try {
                    Uri uri = (Uri) bundle.get("uri");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/pdf");
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtil2.showToast(getContext(), "无法打开PDF文件");
                }
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending open-file messages so that no activity is started after destroy, then lets
        // the presenter release its work.
        downloadHandler.removeMessages(1000);
        presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Restores the title when the fragment is shown again.
        if (!hidden) {
            getActivity().setTitle("提交认证材料");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Writes the three read-only fields again on every resume, from the values loaded in
        // initData.
        fillFormFields();
    }

    @Override
    public void onUploadSuccess(ImageUploadView i, UploadFileInfo.FileInfo entity) {
    }

    @Override
    public void onUploadError(ImageUploadView i, Throwable throwable) {
        // Only a ServerException gives the user a retry toast.
        if (throwable instanceof ServerException) {
            ToastUtil2.showToast(getContext(), "图片上传失败，请重试");
        }
    }

    @Override
    public void onLicenseRecognized(RecognizeLicenseInfo info) {
        // A null recognition result leaves the enterprise fields unchanged.
        if (info == null) {
            return;
        }
        enterpriseNameInput.setText(info.getName());
        enterprisePersonInput.setText(info.getLegalPerson());
        licenseNumInput.setText(info.getNumber());
    }

    @Override
    public void onRecognizeError(Throwable throwable) {
        if (throwable instanceof ServerException) {
            ServerException e = (ServerException) throwable;
            // Shows the server's own message when there is one, otherwise a generic failure text.
            if (TextUtils.isEmpty(e.getErrorMessage())) {
                ToastUtil2.showToast(getContext(), "识别失败！");
            } else {
                ToastUtil2.showToast(getContext(), e.getErrorMessage());
            }
        }
    }
}
