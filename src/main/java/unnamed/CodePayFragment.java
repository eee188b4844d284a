/*
 * Runs a page with three actions: scan to bind, reload the QR code and send by email. Each button
 * reports a click, checks a feature switch, then asks the view model to check the account status
 * with that button's id. The status LiveData delivers a pair of a view id and a flag, and
 * handleClick routes that id to an action, or opens the bind dialog when the flag is not true. A
 * scan result comes back through onActivityResult into bindAccount. Bitmaps from the view model
 * open a reused preview dialog, and a long press on it saves a captured image once storage
 * permission is granted.
 */
package unnamed;

import kotlin.Unit;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.baselibrary.qrcode.CaptureActivity;
import com.sankuai.ngboss.baselibrary.qrcode.QRCodeBean;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.mainfeature.codepay.view.SendEmailActivity;
import com.sankuai.ngboss.mainfeature.codepay.viewmodel.CodePayViewModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.sankuai.ngboss.baselibrary.utils.PermissionUtils;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CodePayFragment extends BaseStateFragment<CodePayViewModel> {

    @NotNull
    public static final Companion companion = new Companion(null);

    /**
     * Assigned in onInitBusinessView. Any read while it is still null throws
     * UninitializedPropertyAccessException.
     */
    private CodePayBinding binding;
    /**
     * Created on the first non-null bitmap and reused after that. Its context is also the only one
     * used for toast messages.
     */
    @Nullable
    private ImagePreviewDialog shareDialog;

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size. A view with zero width or
     * height makes createBitmap throw IllegalArgumentException.
     */
    private final Bitmap captureView(View view) {
        Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(createBitmap));
        Intrinsics.checkNotNull(createBitmap);
        return createBitmap;
    }

    @Override
    @NotNull
    protected CodePayViewModel obtainViewModel() {
        // Scoped to this fragment, so repeated lookups return the same view model for as long as
        // the fragment lives.
        ViewModel viewModel = ViewModelProviders.of(this).get(CodePayViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
        return (CodePayViewModel) viewModel;
    }

    @SuppressLint({"SetTextI18n", "WrongConstant"})
    private final void initData() {
        CodePayFragment fragment = this;
        // All four observers use this fragment as lifecycle owner. Each passes its value to a
        // static handler that ignores null.
        getViewModel().getBitmap().observe(this, bitmap -> showImagePreviewDialog(fragment, bitmap));

        getViewModel().getAccountStatus().observe(this, pair -> onCodeStateChanged(fragment, pair));

        getViewModel().getBindResult().observe(this, count -> onBindingCountChanged(fragment, count));
        getViewModel().getToastMessage().observe(this, message -> showToast3(fragment, message));
        // Runs after the observers are attached and starts the first status load.
        getViewModel().loadBindStatus();
    }

    private final boolean checkLogin() {
        // Only a present pair whose second value is true passes. A missing pair or a false flag
        // opens the bind dialog and blocks the action.
        Pair5<Integer, Boolean> pair = getViewModel().getAccountStatus().getValue();
        boolean z = false;
        if (pair != null && pair.getSecond().booleanValue()) {
            z = true;
        }
        if (z) {
            return true;
        }
        showBindDialog();
        return false;
    }

    /**
     * Compares the id with the pay, cancel and confirm button ids in that order and runs the first
     * match. An id that matches none does nothing.
     */
    private final void handleClick(int id) {
        if (checkLogin()) {
            CodePayBinding codePayBinding = this.binding;
            CodePayBinding codePayBinding2 = null;
            if (codePayBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                codePayBinding = null;
            }
            // Scan path: asks for camera permission and opens the scanner only if it is granted. A
            // denied request ends here.
            if (id == codePayBinding.payButton.getId()) {
                PermissionUtils.Companion permissionHelper = PermissionUtils.Companion;
                FragmentActivity activity = requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                // Uses the same scene token string that startScan later gives the scanner.
                permissionHelper.requestPermission(activity, "Camera", "dd-810606fd74c35d23", new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onResult(boolean z, String permissionId, int code) {
                        Intrinsics.checkNotNullParameter(permissionId, "permissionId");
                        if (z) {
                            startScan();
                        }
                    }
                });
                return;
            }
            CodePayBinding codePayBinding3 = this.binding;
            if (codePayBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                codePayBinding3 = null;
            }
            // Input path asks the view model to reload the QR code and stays on the page.
            if (id == codePayBinding3.cancelButton.getId()) {
                getViewModel().loadQrCode();
                return;
            }
            CodePayBinding codePayBinding4 = this.binding;
            if (codePayBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                codePayBinding2 = codePayBinding4;
            }
            // Email path opens SendEmailActivity with an intent that carries no extras.
            if (id == codePayBinding2.confirmButton.getId()) {
                startActivity(new Intent(getContext(), SendEmailActivity.class));
            }
        }
    }

    private final void showBindDialog() {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
        BindingDialog bindingDialog = new BindingDialog(requireContext, 0, 2, null);
        CodePayFragment fragment = this;
        // Confirming dismisses the dialog, reports the click and opens the account-input web page.
        bindingDialog.setCallback(() -> onBindDialogConfirmed(bindingDialog, fragment));
        bindingDialog.show();
    }

    public final void onScanClick() {
        Analytics3.reportClick("b_eco_inv7ouo4_mc", getPageCid());
        // Each click entry reports its click before the feature check, so the click is logged even
        // when the switch is off and nothing else happens.
        if (!FeatureSwitch.getInstance().isEnabled(10141)) {
            return;
        }
        CodePayViewModel viewModel = getViewModel();
        CodePayBinding codePayBinding = binding;
        if (codePayBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            codePayBinding = null;
        }
        // The view model gets the scan button's id. handleClick acts on whatever id the
        // account-status pair carries when it changes.
        viewModel.checkAccountStatus(codePayBinding.payButton.getId());
    }

    public final void onInputClick() {
        Analytics3.reportClick("b_eco_w0dfsfog_mc", getPageCid());
        if (!FeatureSwitch.getInstance().isEnabled(10142)) {
            return;
        }
        CodePayViewModel viewModel = getViewModel();
        CodePayBinding codePayBinding = binding;
        if (codePayBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            codePayBinding = null;
        }
        // Sends the cancel button's id, which handleClick maps to reloading the QR code.
        viewModel.checkAccountStatus(codePayBinding.cancelButton.getId());
    }

    public final void onEmailClick() {
        Analytics3.reportClick("b_eco_weoqujpv_mc", getPageCid());
        if (!FeatureSwitch.getInstance().isEnabled(10143)) {
            return;
        }
        CodePayViewModel viewModel = getViewModel();
        CodePayBinding codePayBinding = binding;
        if (codePayBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            codePayBinding = null;
        }
        // Sends the confirm button's id, which handleClick maps to opening the email page.
        viewModel.checkAccountStatus(codePayBinding.confirmButton.getId());
    }

    private final void initView() {
        setTitleBarVisibility(false);
        CodePayBinding codePayBinding = this.binding;
        if (codePayBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            codePayBinding = null;
        }
        // The fragment itself is handed to the layout as its binding variable.
        codePayBinding.setViewModel(this);
    }

    /**
     * Album picking is off, so only the camera can supply a code. Request code 100 must match the
     * check in onActivityResult; started from this page, so the result comes back to it.
     */
    private final void startScan() {
        QRCodeBean qRCodeBean = new QRCodeBean();
        qRCodeBean.setShowAlbum(false);
        qRCodeBean.setTitle("扫码绑定");
        qRCodeBean.setTips("请扫描实体二维码进行绑定");
        qRCodeBean.setSceneToken("dd-810606fd74c35d23");
        CaptureActivity.startFromFragment(this, 100, qRCodeBean);
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding is assigned first because initView reads it at once and the observers set up
        // in initData read it later.
        this.binding = CodePayBinding.inflate(getLayoutInflater(), viewGroup, false);
        initView();
        initData();
        CodePayBinding codePayBinding = this.binding;
        if (codePayBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            codePayBinding = null;
        }
        View b = codePayBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(b, "getRoot(...)");
        return b;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Every path through this method closes the trace opened here, including the early return
        // for a null result.
        ActivityResultTracker.traceStartFragmentV4();
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled scan or missing intent skips binding.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && intent != null) {
            // The scanner's text arrives in the "result" extra. A null value ends handling without
            // binding; any other value goes unchanged to bindAccount.
            String stringExtra = intent.getStringExtra("result");
            if (stringExtra == null) {
                ActivityResultTracker.traceEndFragmentV4();
                return;
            }
            getViewModel().bindAccount(stringExtra);
        }
        ActivityResultTracker.traceEndFragmentV4();
    }

    @Override
    @NotNull
    protected String getPageCid() {
        // Page id sent with every click report on this page, including the bind dialog's.
        return "c_eco_wgyjdy8q";
    }

    /**
     * Has no members. Its public constructor ignores its argument and only delegates to the
     * private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Handler for the account-status observer. It reads the pair's first value as an int id and
     * passes it to handleClick, which reads the stored pair's flag again through checkLogin.
     */
    private static final void onCodeStateChanged(CodePayFragment codePayFragment, Pair5 pair5) {
        if (pair5 != null) {
            int intValue = ((Number) pair5.getFirst()).intValue();
            codePayFragment.handleClick(intValue);
        }
    }

    /**
     * Returns Unit because the dialog callback needs a value. The dialog is dismissed before the
     * web page opens.
     */
    private static final Unit onBindDialogConfirmed(BindingDialog bindingDialog, CodePayFragment fragment) {
        bindingDialog.dismiss();
        Analytics3.reportClick("b_eco_b8r62vsl_mc", fragment.getPageCid());
        WebNavigator2.openUrl(fragment.requireActivity(), "/mobileAcountInput.html");
        return Unit.INSTANCE;
    }

    private static final void onBindingCountChanged(CodePayFragment fragment, Integer count) {
        if (count != null) {
            int boundCount = count.intValue();
            CodePayBinding codePayBinding = fragment.binding;
            CodePayBinding codePayBinding2 = null;
            if (codePayBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                codePayBinding = null;
            }
            // Example: a count of 3 sets the title to "已绑定(3)" and makes it visible. A null count
            // leaves the title untouched.
            codePayBinding.titleText.setText("已绑定(" + boundCount + ")");
            CodePayBinding codePayBinding3 = fragment.binding;
            if (codePayBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            } else {
                codePayBinding2 = codePayBinding3;
            }
            codePayBinding2.titleText.setVisibility(View.VISIBLE);
        }
    }

    private static final void showImagePreviewDialog(CodePayFragment fragment, Bitmap bitmap) {
        if (bitmap != null) {
            // The dialog and its long-click listener are created only once. Later bitmaps only
            // replace the image and show the same dialog again.
            if (fragment.shareDialog == null) {
                Context requireContext = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                ImagePreviewDialog shareDialog2 = new ImagePreviewDialog(requireContext);
                fragment.shareDialog = shareDialog2;
                shareDialog2.setLongClickListener(view -> requestStoragePermission(fragment, view));
            }
            ImagePreviewDialog shareDialog3 = fragment.shareDialog;
            if (shareDialog3 != null) {
                shareDialog3.setImage(bitmap);
            }
            ImagePreviewDialog shareDialog4 = fragment.shareDialog;
            if (shareDialog4 != null) {
                shareDialog4.show();
            }
        }
    }

    private static final Unit requestStoragePermission(CodePayFragment fragment, View view) {
        // The view is the one the dialog reports as long-pressed. It is captured only inside the
        // permission callback, so the saved image shows it as drawn at grant time. Nothing is
        // saved if permission is denied.
        Intrinsics.checkNotNullParameter(view, "it");
        PermissionUtils.Companion permissionHelper = PermissionUtils.Companion;
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        permissionHelper.requestPermission(activity, "Storage.write", "dd-62a23f3e8f17920e", new PermissionUtils.PermissionCallback() {
            @Override
            public void onResult(boolean z, String permissionId, int mode) {
                Intrinsics.checkNotNullParameter(permissionId, "permissionId");
                if (z) {
                    fragment.getViewModel().saveBitmap(fragment.captureView(view));
                }
            }
        });
        return Unit.INSTANCE;
    }

    private static final void showToast3(CodePayFragment fragment, String str) {
        if (str != null) {
            // Messages that arrive before the preview dialog exists are dropped, because its
            // context is the one used for the toast.
            ImagePreviewDialog shareDialog2 = fragment.shareDialog;
            if (shareDialog2 != null) {
                ToastUtils.show(shareDialog2.getContext(), str);
            }
        }
    }


}
