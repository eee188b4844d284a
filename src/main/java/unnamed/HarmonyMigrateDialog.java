/*
 * Shows a migration prompt whose texts, closability and target links all come from a
 * HarmonyMigrateConfig resolved in the constructor. The message view acts as the jump button and
 * the icon as the close button, which is visible only when the config allows closing. A shared
 * handled flag ensures that only the first of jump, close click or back-press cancel is recorded
 * with the config for each dialog instance.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.sankuai.ngboss.baselibrary.device.HarmonyMigrateConfig;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.dialog.BaseDialog2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

/**
 * 鸿蒙迁移提示弹窗：标题、正文、按钮文案及跳转链接均取自 {@link HarmonyMigrateConfig}。
 */
public final class HarmonyMigrateDialog extends BaseDialog2 {

  @NotNull
  public static final Companion Companion = new Companion();

  @NotNull
  private final NgHarmonyMigrateDialogBinding binding;
  @NotNull
  private final HarmonyMigrateConfig.ResolvedConfig config;

  private boolean handled;

  public HarmonyMigrateDialog(@NotNull Context context) {
    super(context);
    NgHarmonyMigrateDialogBinding inflatedBinding = NgHarmonyMigrateDialogBinding.inflate(LayoutInflater.from(context));
    Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(...)");
    binding = inflatedBinding;
    config = HarmonyMigrateConfig.INSTANCE.resolveConfig();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(binding.getRoot());
    final Window window = getWindow();
    if (window != null) {
      window.setBackgroundDrawableResource(ColorRes2.transparent);
    }
    setCanceledOnTouchOutside(false);
    // Back press can cancel only when the config allows closing, and a touch outside never
    // cancels.
    setCancelable(config.isCanClose());

    binding.subtitleView.setText(config.getTitle2());
    binding.titleView.setText(config.getMessage2());
    binding.messageView.setText(config.getButtonText2());
    binding.icon.setVisibility(config.isCanClose() ? View.VISIBLE : View.GONE);

    binding.messageView.setOnClickListener(view -> onJumpClicked());
    binding.icon.setOnClickListener(v -> onCloseClicked());

    // 取消弹窗且未经按钮处理时记录关闭
    setOnCancelListener(dialog -> {
      // Skips recording when a button has already reported an outcome.
      if (!handled) {
        HarmonyMigrateConfig.INSTANCE.recordClose();
      }
    });
  }

  /**
   * 点击关闭按钮：仅处理一次，记录关闭后关闭弹窗。
   */
  private void onCloseClicked() {
    if (handled) {
      return;
    }
    handled = true;
    HarmonyMigrateConfig.INSTANCE.recordClose();
    dismiss();
  }

  /**
   * 点击跳转按钮：依次尝试打开两个配置的链接，记录跳转并提示结果后关闭弹窗。
   */
  private void onJumpClicked() {
    if (handled) {
      return;
    }
    handled = true;
    // Tries the store URI first; the web fallback is tried only when starting the first one
    // throws, and opened is false only if both fail.
    final boolean opened = tryOpenUri(config.getStoreUri2())
        || tryOpenUri(config.getWebFallbackUrl2());
    // The jump is recorded whether or not either link opened.
    HarmonyMigrateConfig.INSTANCE.recordJump();
    ToastHelper.instance.show(opened ? "已尝试打开鸿蒙应用市场" : "跳转失败，请打开华为应用市场搜索示例店铺助手");
    ELog.warn("HarmonyMigrateDialog", "jump opened=" + opened);
    dismiss();
  }

  /**
   * Starts a VIEW intent in a new task because the dialog's context need not be an activity; any
   * Throwable, such as no activity to handle the URI, yields false.
   */
  private boolean tryOpenUri(@NotNull String uriString) {
    try {
      final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getContext().startActivity(intent);
      return true;
    } catch (Throwable throwable) {
      return false;
    }
  }

  public static final class Companion {
    private Companion() {
    }
  }

}
