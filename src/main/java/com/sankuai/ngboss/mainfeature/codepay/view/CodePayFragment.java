/*
 * Runs the QR payment binding screen: each button handler records a tracking event, checks a
 * feature permission and hands its button id to the view model's clickItem, while the bindState
 * observer feeds the pair's first value to handleItemClick, which acts only when the second value
 * says bound and otherwise shows a binding prompt. Scanning goes through camera permission and
 * CaptureActivity under request code 100, and the scanned string returns to the view model in
 * onActivityResult. QR bitmaps from the view model open one lazily created, reused dialog whose
 * save action asks for storage permission and hands off to SaveImageCallback.
 */
package com.sankuai.ngboss.mainfeature.codepay.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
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
import com.sankuai.ngboss.baselibrary.utils.PermissionHelper;
import com.sankuai.ngboss.mainfeature.codepay.viewmodel.CodePayViewModel;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ConfirmDialog;
import unnamed.DialogHelper;
import unnamed.EventTracker;
import unnamed.FragmentCodePayBinding;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LoadingIndicator;
import com.sankuai.ngboss.mainfeature.main.permission.PermissionManager;
import unnamed.QrCodeDialog;
import kotlin.Unit;
import unnamed.WebRouter;

/**
 * 扫码支付主界面：扫码绑定实体二维码、账号绑定、展示已绑定数量、展示二维码图并可保存，以及进入发送邮箱页面。
 * 未绑定账户时弹出引导绑定的弹窗。
 */
public final class CodePayFragment extends BaseStateFragment<CodePayViewModel> {
  @NotNull
  public static final Companion Companion = new Companion();
  /**
   * Set in onInitBusinessView before initView and initData run; every other method reads it
   * without a null check.
   */
  private FragmentCodePayBinding binding;
  @Nullable
  private QrCodeDialog qrDialog;

  public static final class Companion {
    private Companion() {
    }
  }

private void initView() {
  // The handler set on the binding is this fragment, whose public click methods serve the layout's
  // buttons.
  setTitleBarVisibility(false);
  binding.setHandler(this);
}

/**
 * Function Desc: 将视图绘制为bitmap。
 */
private Bitmap captureBitmap(View view) {
  // Bitmap.createBitmap throws if width or height is zero, so the view must already be laid out;
  // at four bytes per pixel a 600x600 view needs 1,440,000 bytes.
  Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
  Canvas canvas = new Canvas(bitmap);
  view.draw(canvas);
  return bitmap;
}

/**
 * Function Desc: 展示绑定门店的数量，展示实体二维码图。
 */
@SuppressLint({"SetTextI18n", "WrongConstant"})
private void initData() {
  // Null values are ignored; every non-null bitmap replaces the dialog image and shows the dialog
  // again.
  getViewModel().getQrBitmap().observe(this, (bitmap) -> {
    if (bitmap != null) {
      if (qrDialog == null) {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        qrDialog = new QrCodeDialog(context);
        // The view passed to the save click is kept in SaveImageCallback and drawn only after
        // storage permission is granted.
        qrDialog.setOnSaveClick((it) -> {
          Intrinsics.checkNotNullParameter(it, "it");
          PermissionHelper.Companion permissionHelper = PermissionHelper.Companion;
          FragmentActivity fragmentActivity = requireActivity();
          Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
          permissionHelper.requestPermission(fragmentActivity, "Storage.write", "dd-62a23f3e8f17920e", new SaveImageCallback(this, it));
          return Unit.INSTANCE;
        });
      }

      // The local copy shadows the field, so the field is read again before show() to stay in step
      // with it.
      QrCodeDialog qrDialog = this.qrDialog;
      if (qrDialog != null) {
        qrDialog.setImage(bitmap);
      }

      qrDialog = this.qrDialog;
      if (qrDialog != null) {
        qrDialog.show();
      }
    }
  });
  // The pair's first value is the clicked item id; its second value, the bound flag, is read again
  // inside handleItemClick through checkBound.
  getViewModel().getBindState().observe(this, (bindState) -> {
    if (bindState != null) {
      handleItemClick((Integer)bindState.getFirst());
    }
  });
  getViewModel().getBindCount().observe(this, (boundShoppiongCenterNum) -> {
    if (boundShoppiongCenterNum != null) {
      int num = boundShoppiongCenterNum.intValue();
      // A count of 3 shows as 已绑定(3); visibility 0 is View.VISIBLE.
      binding.boundCountText.setText("已绑定(" + num + ")");
      binding.boundCountText.setVisibility(0);
    }
  });
  getViewModel().getDialogMessage().observe(this, (message) -> {
    // Messages that arrive before the first QR bitmap has created the dialog are dropped.
    if (message != null && qrDialog != null) {
      DialogHelper.INSTANCE.show(qrDialog, message);
    }
  });
  // Refresh runs after all observers are registered, so the values it produces reach them.
  getViewModel().refresh();
}

/**
 * Function Desc: 未绑定时弹出引导弹窗；点击扫码绑定按钮，获取相机权限后拉起扫码；点击账号绑定按钮，交给ViewModel处理；点击发送邮箱按钮，打开发送邮箱页面。
 */
private void handleItemClick(int itemId) {
  // When not bound, checkBound has already shown the prompt and returns false, so no branch runs.
  if (checkBound()) {
    if (itemId == binding.scanBindButton.getId()) {
      PermissionHelper.Companion permissionHelper = PermissionHelper.Companion;
      FragmentActivity fragmentActivity = requireActivity();
      Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
      // Uses the same scene token that startScanQrCode passes to the scanner; a denied permission
      // does nothing.
      permissionHelper.requestPermission(fragmentActivity, "Camera", "dd-810606fd74c35d23",
          new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(boolean status, @NotNull String permissionId, int serverErrorCode) {
              Intrinsics.checkNotNullParameter(permissionId, "permissionId");
              if (status) {
                startScanQrCode();
              }
            }
          });
    }else if (itemId == binding.accountBindButton.getId()) {
      getViewModel().unbindAccount();
    }else if (itemId == binding.sendEmailButton.getId()) {
      startActivity(new Intent(getContext(), SendEmailActivity.class));
    }
  }
}

/**
 * Function Desc: 检查当前是否已绑定，未绑定时弹出引导绑定的弹窗。
 */
  private boolean checkBound() {
    // A null state counts as not bound, so a click before any state arrives opens the binding
    // prompt.
    Pair<Integer, Boolean> bindingState = getViewModel().getBindState().getValue();
    boolean isSpuBound = false;
    if (bindingState != null) {
      isSpuBound = bindingState.getSecond().booleanValue();
    }

    boolean isBound = isSpuBound;
    if (!isBound) {
      showUnbindDialog();
      return false;
    } else {
      return true;
    }
  }

/**
 * Function Desc: 展示未绑定弹窗，确认后打开账号绑定页面。
 */
  private void showUnbindDialog() {
    Context context = requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
    ConfirmDialog alertDialog = new ConfirmDialog(context, 0, 2, null);
    alertDialog.setOnConfirm(() -> {
      alertDialog.dismiss();
      EventTracker.trackEvent("b_eco_b8r62vsl_mc", getPageCid());
      // A relative page path opened through WebRouter from the hosting activity.
      WebRouter.openUrl(requireActivity(), "/mobileAcountInput.html");
      return Unit.INSTANCE;
    });
    alertDialog.show();
}

/**
 * Function Desc: 启动扫码功能。
 */
private void startScanQrCode() {
  QRCodeBean customParams = new QRCodeBean();
  customParams.setShowAlbum(false);
  customParams.setTitle("扫码绑定");
  customParams.setTips("请扫描实体二维码进行绑定");
  customParams.setSceneToken("dd-810606fd74c35d23");
  // Request code 100 must match the check in onActivityResult, or the scan result is ignored.
  CaptureActivity.lunchForResult(this.requireActivity(), 100, customParams);
}

/**
 * Function Desc: 点击扫码绑定按钮。
 */
public void onScanBindClick() {
  // 打点: b_eco_inv7ouo4_mc
  EventTracker.trackEvent("b_eco_inv7ouo4_mc", getPageCid());
  // The tracking event is sent before this check, so clicks are recorded even when the permission
  // is missing.
  if (!PermissionManager.getInstance().hasPermission(10141)) {
    return;
  }
  getViewModel().clickItem(binding.scanBindButton.getId());
}

/**
 * Function Desc: 点击账户绑定按钮。
 */
public void onAccountBindClick() {
  // 打点: b_eco_w0dfsfog_mc
  EventTracker.trackEvent("b_eco_w0dfsfog_mc", getPageCid());
  if (!PermissionManager.getInstance().hasPermission(10142)) {
    return;
  }
  getViewModel().clickItem(binding.accountBindButton.getId());
}

/**
 * Function Desc: 点击发送邮箱按钮。
 */
public void onSendEmailClick() {
  // 打点: b_eco_weoqujpv_mc
  EventTracker.trackEvent("b_eco_weoqujpv_mc", getPageCid());
  if (!PermissionManager.getInstance().hasPermission(10143)) {
    return;
  }
  getViewModel().clickItem(binding.sendEmailButton.getId());
}

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // The indicator is shown for every result and hidden on both exits, including other request
    // codes, a cancelled scan and null data.
    LoadingIndicator.show();
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 100){
      if (resultCode == Activity.RESULT_OK) {
        if (data != null) {
          String result = data.getStringExtra("result");
          if (result == null){
            LoadingIndicator.hide();
            return;
          }
          getViewModel().onScanResult(result);
        }
      }
    }
    LoadingIndicator.hide();
  }

@Override
@NotNull
protected CodePayViewModel obtainViewModel() {
    // Scoped to this fragment, so its state is not shared with the view model that
    // SendEmailFragment obtains.
    ViewModel viewModel = ViewModelProviders.of(this).get(CodePayViewModel.class);
    Intrinsics.checkNotNullExpressionValue(viewModel, "get(...)");
    return (CodePayViewModel)viewModel;
}

@Override
@NotNull
protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container
    ) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    binding = FragmentCodePayBinding.inflate(getLayoutInflater(), container, false);
    // initView must come before initData so the handler is set before observers start firing.
    initView();
    initData();
    View root = binding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    return root;
}

@Override
@NotNull
protected String getPageCid() {
    // Page id passed with each tracking event from this screen.
    return "c_eco_wgyjdy8q";
}

// 供 SaveImageCallback 访问
public static final Bitmap captureViewBitmap(CodePayFragment fragment, View view) {
    return fragment.captureBitmap(view);
}

// 供 SaveImageCallback 访问
public static final CodePayViewModel getViewModelOf(CodePayFragment fragment) {
    return fragment.getViewModel();
}
}
