/*
 * A form step that shows session data read from CustomerSessionUtils, lets the user attach up to
 * five images, uploads each one through a presenter, and submits them together with the enterprise
 * fields. An image follows this path: an add click opens showImageSourceDialog, then
 * checkPermissionAndPick, then the camera or gallery via startActivityForResult, and finally
 * onActivityResult resolves a file path, checks its size, maps the slot code to its view and
 * uploads. Every camera launch uses one request code, so the intended slot and output path are
 * held in pendingImageCode and photoPath between launch and result. workTypeCode decides which
 * image slot and enterprise fields are visible, and a loaded license image triggers recognition
 * that fills those fields. A separate button downloads a PDF, which pdfHandler opens.
 */
package com.meituan.epassport.manage.customer.qualification;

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
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.CustomerFlowMode;
import com.meituan.epassport.manage.customer.model.CustomerTo;
import com.meituan.epassport.manage.customer.model.RecognizeLicenseInfo;
import com.meituan.epassport.manage.customer.model.UploadFileInfo;
import com.meituan.epassport.manage.customer.view.CustomerFormEditText;
import com.meituan.epassport.manage.customer.view.ImageUploadView;
import com.squareup.okhttp.HttpUrl;

import java.io.File;

import unnamed.CustomerSessionUtils;
import unnamed.FileProviderUtils;
import unnamed.ImagePathResolver;
import unnamed.LoadingIndicator;
import unnamed.PdfDownloadTask;
import unnamed.PermissionDialog;
import com.sankuai.ngboss.baselibrary.utils.PermissionHelper;
import unnamed.QualificationStepListener;
import unnamed.SubmitQualificationPresenter;
import unnamed.SubmitQualificationPresenterImpl;
import unnamed.SubmitQualificationView;
import unnamed.EngineHolder2;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class SubmitQualificationFragment extends BaseFragment implements SubmitQualificationView {
    /**
     * Codes 10 to 14 each name one image slot. Gallery picks pass them straight to
     * startActivityForResult, so onActivityResult gets the slot back as requestCode. They must
     * stay distinct from REQUEST_TAKE_PHOTO.
     */
    private final static int REQUEST_CODE_IMAGE_IDCARD_HAND = 12;
    private final static int REQUEST_CODE_IMAGE_LICENSE = 13;
    private final static int REQUEST_CODE_IMAGE_APPLY = 14;
    private static final int REQUEST_CODE_IMAGE_IDCARD_FRONT = 10;
    private static final int REQUEST_CODE_IMAGE_IDCARD_BACK = 11;
    /**
     * Every camera capture shares this request code; the slot travels in pendingImageCode instead.
     */
    private static final int REQUEST_TAKE_PHOTO = 15;
    /**
     * Source selectors that checkPermissionAndPick uses to choose between camera and gallery.
     */
    private final static int SOURCE_TAKE_PHOTO = 0;
    private final static int SOURCE_FROM_ALBUM = 1;

    /**
     * Absolute path of the file the camera app is told to write into; onActivityResult reads it
     * back for camera results.
     */
    private String photoPath;
    private QualificationStepListener stepListener;
    private SubmitQualificationPresenter presenter;
    private TextView preBtn;
    private TextView nextBtn;
    private CustomerFormEditText managerAccountView;
    private CustomerFormEditText customerNameView;
    private CustomerFormEditText changePhoneView;
    private TextView firstImageTitle;
    private ImageUploadView handIdcardImage;
    private ImageUploadView licenseImage;
    private ImageUploadView idcardFrontImage;
    private ImageUploadView idcardBackImage;
    private ImageUploadView applyImage;
    private LinearLayout enterpriseLayout;
    private CustomerFormEditText enterpriseNameView;
    private CustomerFormEditText enterprisePersonView;
    private CustomerFormEditText licenseNumView;
    private TextView downloadApplyPaperBtn;

    private BottomSheetDialog selectDialog;
    /**
     * Slot code of the most recent camera launch. It is overwritten by each capture, so only the
     * latest capture is remembered.
     */
    private int pendingImageCode;
    private String accountId;
    private String customerType;
    private String region;
    private int workTypeCode;
    private String phoneNumber;
    private String savedManagerAccount;
    private String savedCustomerName;
    private PermissionDialog permissionDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customer_submit_qualification_layout, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        stepListener = (QualificationStepListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SubmitQualificationPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any queued download-complete message so the handler does not open a viewer after
        // the fragment is destroyed.
        pdfHandler.removeMessages(1000);
        presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getActivity().setTitle("提交认证材料");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refills the three read-only fields from the values cached in initData each time the
        // fragment resumes, for example on return from the camera or gallery.
        fillFields();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("提交认证材料");
        bindViews(view);
        initData();
        bindListeners();
    }

    /**
     * Maps a slot code to its view. Unknown codes, including 0 when no slot was set, give null,
     * which uploadImage ignores.
     */
    private ImageUploadView getImageViewByCode(int requestCode) {
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_IDCARD_FRONT:
                return idcardFrontImage;
            case REQUEST_CODE_IMAGE_IDCARD_BACK:
                return idcardBackImage;
            case REQUEST_CODE_IMAGE_IDCARD_HAND:
                return handIdcardImage;
            case REQUEST_CODE_IMAGE_LICENSE:
                return licenseImage;
            case REQUEST_CODE_IMAGE_APPLY:
                return applyImage;
            default:
                return null;
        }
    }

    private void bindListeners() {
        // The three session-derived fields are made non-focusable, so they show their values but
        // cannot be edited.
        managerAccountView.getEditText().setFocusable(false);
        customerNameView.getEditText().setFocusable(false);
        changePhoneView.getEditText().setFocusable(false);

        handIdcardImage.setOnAddClickListener(this::onHandIdcardAddClick);
        licenseImage.setOnAddClickListener(this::onLicenseAddClick);
        // The license slot alone also listens for a finished load and sends it for recognition;
        // the result arrives in onRecognizeSuccess or onRecognizeError.
        licenseImage.setOnLoadSuccessListener(this::onLicenseLoaded);
        idcardFrontImage.setOnAddClickListener(this::onFrontAddClick);
        idcardBackImage.setOnAddClickListener(this::onBackAddClick);
        applyImage.setOnAddClickListener(this::onApplyAddClick);
        downloadApplyPaperBtn.setOnClickListener(this::onDownloadApplyPaper);

        preBtn.setOnClickListener(this::onPreviousClick);
        nextBtn.setOnClickListener(this::onNextClick);
    }

    private void bindViews(View view) {
        preBtn = (TextView) view.findViewById(R.id.pre_btn);
        nextBtn = (TextView) view.findViewById(R.id.next_btn);
        // The previous button's text and the next button's background are tinted with the theme
        // color; SRC_IN keeps the background's shape and replaces its color.
        preBtn.setTextColor(EngineHolder2.instance.getThemeColor());
        nextBtn.getBackground().setColorFilter(EngineHolder2.instance.getThemeColor(), PorterDuff.Mode.SRC_IN);

        managerAccountView = (CustomerFormEditText) view.findViewById(R.id.manager_account);
        customerNameView = (CustomerFormEditText) view.findViewById(R.id.customer_name);
        changePhoneView = (CustomerFormEditText) view.findViewById(R.id.change_phone_num);

        firstImageTitle = (TextView) view.findViewById(R.id.first_image_title);
        handIdcardImage = (ImageUploadView) view.findViewById(R.id.hand_idcard_image);
        licenseImage = (ImageUploadView) view.findViewById(R.id.license_image);
        idcardFrontImage = (ImageUploadView) view.findViewById(R.id.idcard_front_image);
        idcardBackImage = (ImageUploadView) view.findViewById(R.id.idcard_back_image);
        applyImage = (ImageUploadView) view.findViewById(R.id.apply_image);

        enterpriseLayout = (LinearLayout) view.findViewById(R.id.enterprise_layout);
        enterpriseNameView = (CustomerFormEditText) view.findViewById(R.id.enterprise_name);
        enterprisePersonView = (CustomerFormEditText) view.findViewById(R.id.enterprise_person_name);
        licenseNumView = (CustomerFormEditText) view.findViewById(R.id.license_num);

        downloadApplyPaperBtn = (TextView) view.findViewById(R.id.down_load_apply_paper);
        downloadApplyPaperBtn.setTextColor(EngineHolder2.instance.getThemeColor());
    }

    private void onDownloadApplyPaper(View v) {
        String url = "https://files.example/account-default-bucket/769b71e6-b47c-4595-8ab7-c38c75fef523?AWSAccessKeyId=YOUR_ACCESS_KEY_ID&Expires=4738317552&Signature=YOUR_SIGNATURE&filename=%E8%B4%A6%E5%8F%B7%E7%BB%91%E5%AE%9A%E6%89%8B%E6%9C%BA%E5%8F%B7%E5%8F%98%E6%9B%B4%E7%94%B3%E8%AF%B7%E4%B9%A6.pdf";
        // HttpUrl.parse returns null for a string it cannot parse as an http or https URL, so a
        // malformed address starts no download and shows no toast.
        if (!TextUtils.isEmpty(url)
                && HttpUrl.parse(url) != null) {
            ToastUtils.show(getContext(), "开始下载");
            // The task receives pdfHandler. Message code 1000 is handled below as the
            // download-complete signal.
            PdfDownloadTask pdfDownLoadTask = new PdfDownloadTask(getContext(), pdfHandler, "pdf");
            pdfDownLoadTask.execute(url);
        }
    }

    @SuppressLint("HandlerLeak")
    private final Handler pdfHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            //PDF下载完成
            if (msg.what == 1000) {
                // A message without data is ignored, and nothing is opened.
                Bundle msgBundle = msg.getData();
                if (msgBundle == null) {
                    return;
                }
                try {
                    // The downloaded file's Uri is expected under the key "uri". A value of
                    // another type throws ClassCastException, and a device with no PDF viewer
                    // throws ActivityNotFoundException; both end in the toast in the catch block.
                    Uri uri = (Uri) msgBundle.get("uri");
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Grants the viewer read access to the content Uri, which it could not open
                    // without that grant.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, "application/pdf");
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show(getContext(), "无法打开PDF文件");

                }
            }
        }
    };

    private void onPreviousClick(View v) {
        if (stepListener != null) {
            stepListener.onPrevious();
        }
    }

    private void onHandIdcardAddClick() {
        showImageSourceDialog(REQUEST_CODE_IMAGE_IDCARD_HAND);
    }

    private void onLicenseAddClick() {
        showImageSourceDialog(REQUEST_CODE_IMAGE_LICENSE);
    }

    private void onLicenseLoaded(String licensePath) {
        presenter.recognizeLicense(accountId, licensePath);
    }

    private void onFrontAddClick() {
        showImageSourceDialog(REQUEST_CODE_IMAGE_IDCARD_FRONT);
    }

    private void onBackAddClick() {
        showImageSourceDialog(REQUEST_CODE_IMAGE_IDCARD_BACK);
    }

    private void onApplyAddClick() {
        showImageSourceDialog(REQUEST_CODE_IMAGE_APPLY);
    }

    private void onNextClick(View v) {
        submitQualification();
    }

    private void pickImageFromGallery(int imageCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, imageCode);
    }

    private void captureImage(int imageCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, nothing is launched and pendingImageCode and
        // photoPath keep their earlier values.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            pendingImageCode = imageCode;
            // The file is named after the slot, for example slot 12 becomes "12.png" in the app's
            // external Pictures folder, so a retake for the same slot overwrites the earlier file.
            String imageName = imageCode + ".png";
            File imageFile = new File(getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageName);
            photoPath = imageFile.getAbsolutePath();
            // With EXTRA_OUTPUT set, the camera writes the full image to this Uri, which is why
            // onActivityResult takes the path from photoPath rather than from the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProviderUtils.getUriForFile(imageFile));
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    private void showImageSourceDialog(int imageCode) {
        // The sheet is built once and reused. The click listeners below are set again on every
        // call, so their lambdas capture the current slot; without that, a pick would land in the
        // slot that first opened the sheet.
        if (selectDialog == null) {
            selectDialog = new BottomSheetDialog(getContext());
            selectDialog.setContentView(R.layout.dialog_take_phote_select_image);
        }

        View byCameraView = selectDialog.findViewById(R.id.take_photo);
        if (byCameraView != null) {
            byCameraView.setOnClickListener(v -> onTakePhotoClick(imageCode, v));
        }

        View byAlbumView = selectDialog.findViewById(R.id.select_image);
        if (byAlbumView != null) {
            byAlbumView.setOnClickListener(v -> onSelectImageClick(imageCode, v));
        }
        selectDialog.show();
    }

    private void onTakePhotoClick(int imageCode, View v) {
        checkPermissionAndPick(SOURCE_TAKE_PHOTO, imageCode);
    }

    private void onSelectImageClick(int imageCode, View v) {
        checkPermissionAndPick(SOURCE_FROM_ALBUM, imageCode);
    }

    private void uploadImage(ImageUploadView targetView, File originFile) {
        if (targetView == null || originFile == null) {
            return;
        }
        // The view is marked as uploading before the presenter call. The presenter reports back
        // through onUploadSuccess or onUploadError with the same view.
        targetView.setState(ImageUploadView.State.UPLOADING, null);
        presenter.upload(targetView, originFile);
    }

    private void fillFields() {
        customerNameView.setText(savedCustomerName);
        managerAccountView.setText(savedManagerAccount);
        changePhoneView.setText(phoneNumber);
    }

    private void initData() {
        // Session values are read once, when the view is created; fillFields later reuses these
        // cached copies rather than reading the session again.
        accountId = CustomerSessionUtils.getAccountId(getActivity());
        customerType = CustomerSessionUtils.getCustomerType(getActivity());
        region = CustomerSessionUtils.getRegion(getActivity());
        workTypeCode = CustomerSessionUtils.getWorkTypeCode(getActivity());
        phoneNumber = CustomerSessionUtils.getPhoneNumber(getActivity());
        savedManagerAccount = CustomerSessionUtils.getManagerAccount(getActivity());
        savedCustomerName = CustomerSessionUtils.getCustomerName(getActivity());
        customerNameView.setText(savedCustomerName);
        managerAccountView.setText(savedManagerAccount);
        changePhoneView.setText(phoneNumber);

        // workTypeCode 1 shows the hand-held ID slot and hides the license slot and enterprise
        // fields, and 2 does the reverse. Any other value leaves the layout's default visibility.
        if (workTypeCode == 1) {
            // 1.手持身份证照
            firstImageTitle.setText("手持身份证照片");
            handIdcardImage.setVisibility(View.VISIBLE);
            licenseImage.setVisibility(View.GONE);
            enterpriseLayout.setVisibility(View.GONE);
            licenseNumView.setVisibility(View.GONE);

        } else if (workTypeCode == 2) {
            firstImageTitle.setText("提交证明材料");
            handIdcardImage.setVisibility(View.GONE);
            licenseImage.setVisibility(View.VISIBLE);
            enterpriseLayout.setVisibility(View.VISIBLE);
            licenseNumView.setVisibility(View.VISIBLE);
        }
    }

    private void checkPermissionAndPick(int source, int imageCode) {
        String[] permissions = {
                "Storage",
                "Camera",
        };
        PermissionHelper.getInstance().requestPermissions(getActivity(), "YOUR_PRIVACY_TOKEN", new PermissionHelper.PermissionListener() {
            @Override
            public void onResult(boolean result) {
                // When granted, the chosen source is launched and the sheet closed. When refused,
                // one permission dialog is created lazily and shown only if it is not already
                // showing, so refusals do not stack dialogs.
                if (result) {
                    if (source == SOURCE_TAKE_PHOTO) {
                        captureImage(imageCode);
                        selectDialog.dismiss();
                    } else if (source == SOURCE_FROM_ALBUM) {
                        pickImageFromGallery(imageCode);
                        selectDialog.dismiss();
                    }
                } else {
                    if (permissionDialog == null) {
                        permissionDialog = new PermissionDialog(getActivity(), true);
                    }
                    if (!permissionDialog.isDialogShowing()) {
                        permissionDialog.showDialog("", "");
                    }
                }
            }

            @Override
            public void onPermissionDenied(String permission, boolean isSystemRefuse) {
            }
        }, permissions);
    }

    private void submitQualification() {
        // The enterprise fields are read even when hidden for workTypeCode 1, and whatever they
        // hold is sent.
        CustomerTo customerTo = new CustomerTo(enterpriseNameView.getText(),
                enterprisePersonView.getText(), licenseNumView.getText());

        String customerToken = CustomerSessionUtils.getCustomerToken(getActivity());

        // All five slots are passed whether or not they are visible. The final flag is true only
        // when the session's work type is the forget-password flow.
        presenter.submit(accountId,
                customerType, region, customerTo,
                workTypeCode, customerToken,
                applyImage.getUploadImage(),
                idcardFrontImage.getUploadImage(),
                idcardBackImage.getUploadImage(),
                handIdcardImage.getUploadImage(),
                licenseImage.getUploadImage(), CustomerSessionUtils.getWorkType(getActivity()) == CustomerFlowMode.FORGET_PASSWORD
        );
    }


    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void onUploadSuccess(ImageUploadView target, UploadFileInfo.FileInfo info) {

    }

    @Override
    public void onUploadError(ImageUploadView target, Throwable error) {
        // Only server errors produce a toast here; other upload failures show nothing from this
        // callback.
        if (error instanceof ServerException) {
            ToastUtils.show(getContext(), "图片上传失败，请重试");
        }
    }

    @Override
    public void onVerifyError(Throwable error) {
        // Server verification errors are handed to the host activity; other errors are not passed
        // on.
        if (error instanceof ServerException) {
            if (stepListener != null) {
                stepListener.verifyInformation(error);
            }
        }
    }

    @Override
    public void onRecognizeSuccess(RecognizeLicenseInfo recognizeInfo) {
        // A null result leaves the enterprise fields as they are.
        if (recognizeInfo == null) {
            return;
        }
        enterpriseNameView.setText(recognizeInfo.getName());
        enterprisePersonView.setText(recognizeInfo.getLegalPerson());
        licenseNumView.setText(recognizeInfo.getNumber());
    }

    @Override
    public void onRecognizeError(Throwable error) {
        if (error instanceof ServerException) {
            ServerException exp = ((ServerException) error);
            // An empty server message falls back to a generic recognition-failed toast.
            if (TextUtils.isEmpty(exp.getErrorMsg())) {
                ToastUtils.show(getContext(), "识别失败！");
            } else {
                ToastUtils.show(getContext(), exp.getErrorMsg());
            }
        }
    }

    @Override
    public void onSubmitSuccess() {
        if (stepListener != null) {
            // Asks the host to move to the step named "CheckingFragment".
            stepListener.onNext("CheckingFragment");
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The indicator is shown before any check, so every early return below hides it again to
        // avoid leaving it on screen.
        LoadingIndicator.show();

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            LoadingIndicator.hide();
            return;
        }

        String path = null;
        int currentImageCode = 0;

        // Camera results take their path from photoPath and their slot from pendingImageCode.
        // Gallery results resolve the picked Uri to a path and use requestCode as the slot.
        if (requestCode == REQUEST_TAKE_PHOTO) {
            path = photoPath;
            currentImageCode = pendingImageCode;
        } else if (data != null) {
            Uri fileUri = data.getData();
            path = ImagePathResolver.resolvePath(getContext(), fileUri, "YOUR_PRIVACY_TOKEN");
            currentImageCode = requestCode;

            if (TextUtils.isEmpty(path)) {
                LoadingIndicator.hide();
                return;
            }
        }

        // Reached with a null path when a gallery result carried no data, or when a camera result
        // arrives before photoPath was ever set.
        if (path == null) {
            LoadingIndicator.hide();
            return;
        }
        File file = new File(path);

        // 10 MB upload limit
        if (file.length() >= 10485760L) {
            ToastUtils.show(getContext(), "上传图片大小不能超过10M");
            LoadingIndicator.hide();
            return;
        }

        // A null view for an unknown slot code makes uploadImage return without uploading.
        ImageUploadView imageView = getImageViewByCode(currentImageCode);
        uploadImage(imageView, file);
        LoadingIndicator.hide();
    }
}
