/*
 * Shows a bottom-sheet share dialog with a WeChat chat entry, a WeChat circle entry, a copy entry
 * and a cancel text. The constructor checks once whether WeChat is installed, inflates the layout
 * and gives all four views one click listener. That listener sends each tap to the
 * ShareClickListener as a channel code (128, 256 or 2048) or as onCancel. Which entries appear is
 * decided only when the dialog is shown: the show listener hides or reveals each entry and its
 * divider from the channel list, the WeChat check and the copy flag, then calls dismissCallback if
 * it is set. The chained setters therefore take effect at the next show.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("JoinDeclarationAndAssignmentJava")
public final class ShareDialog extends BottomSheetDialogCompat {
  @NotNull
  private final List<Integer> channels;
  private LinearLayout wechatContainer;
  private LinearLayout wechatCircleContainer;
  private LinearLayout copyContainer;
  private TextView cancelText;
  private View firstDivider;
  private View secondDivider;
  private View thirdDivider;
  @Nullable
  private Function1<? super DialogInterface, Unit> dismissCallback;
  @NotNull
  private final Context context;
  /**
   * Fixed at construction, so installing or removing WeChat while this dialog exists does not
   * change it.
   */
  private final boolean shareSupported;
  private boolean copyEnabled;
  @Nullable
  private ShareClickListener shareListener;


  public ShareDialog(@NotNull Context mContext) {
    super(mContext);
    Intrinsics.checkNotNullParameter(mContext, "mContext");

    this.context = mContext;
    this.channels = new ArrayList<>();

    // Uses the dialog's own getContext() for the installed-app check.
    shareSupported = ShareHelper.INSTANCE.isWeChatInstalled(getContext());
    copyEnabled = true;
    this.setupViews();
  }

  private final void setupViews() {
    // The layout must be set before the lookups below, because findViewById searches the content
    // view; checkNotNull throws if the layout lacks an id.
    this.setContentView(ShareLayoutRes.ng_share_dialog);
    View view = this.findViewById(IdRes3.ng_share_wechat_container);
    Intrinsics.checkNotNull(view);
    this.wechatContainer = (LinearLayout) view;

    view = this.findViewById(IdRes3.ng_share_wechat_circle_container);
    Intrinsics.checkNotNull(view);
    this.wechatCircleContainer = (LinearLayout) view;

    view = this.findViewById(IdRes3.ng_share_copy_container);
    Intrinsics.checkNotNull(view);
    this.copyContainer = (LinearLayout) view;

    view = this.findViewById(IdRes3.ng_tv_share_dialog_cancel);
    Intrinsics.checkNotNull(view);
    this.cancelText = (TextView) view;

    view = this.findViewById(IdRes3.ng_view_first);
    Intrinsics.checkNotNull(view);
    this.firstDivider = view;

    view = this.findViewById(IdRes3.ng_view_second);
    Intrinsics.checkNotNull(view);
    this.secondDivider = view;

    view = this.findViewById(IdRes3.ng_view_third);
    Intrinsics.checkNotNull(view);
    this.thirdDivider = view;

    ShareDialog shareDialog = this;
    // A single listener serves all four views; dispatchClick tells them apart by view id.
    View.OnClickListener clickListener = (View it) -> {
      ShareDialog.dispatchClick(shareDialog, it);
    };

    LinearLayout tmp = this.wechatContainer;
    if (tmp == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ngShareWechatContainer");
    }
    tmp.setOnClickListener(clickListener);

    tmp = this.wechatCircleContainer;
    if (tmp == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ngShareWechatCircleContainer");
    }
    tmp.setOnClickListener(clickListener);

    tmp = this.copyContainer;
    if (tmp == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ngShareCopyContainer");
    }
    tmp.setOnClickListener(clickListener);

    TextView tmpField = this.cancelText;
    if (tmpField == null) {
      Intrinsics.throwUninitializedPropertyAccessException("ngTvShareDialogCancel");
    }
    tmpField.setOnClickListener(clickListener);

    // Visibility is recomputed on every show, so a setter called between two shows applies to the
    // second one.
    this.setOnShowListener((DialogInterface it) -> ShareDialog.onShow(shareDialog, it));
  }

  /**
   * Maps the WeChat container to 128, the circle container to 256 and the copy container to 2048.
   * If no listener is set, a tap does nothing. The dialog is not dismissed here; the listener
   * receives the dialog and decides.
   */
  private static final void dispatchClick(ShareDialog dialog, View it) {
    int id = it.getId();
    if (id == IdRes3.ng_share_wechat_container) {
      ShareClickListener tmp = dialog.shareListener;
      if (tmp != null) {
        tmp.onShareClick(128, dialog);
      }
    } else if (id == IdRes3.ng_share_wechat_circle_container) {
      ShareClickListener tmp = dialog.shareListener;
      if (tmp != null) {
        tmp.onShareClick(256, dialog);
      }
    } else if (id == IdRes3.ng_share_copy_container) {
      ShareClickListener tmp = dialog.shareListener;
      if (tmp != null) {
        tmp.onShareClick(2048, dialog);
      }
    } else if (id == IdRes3.ng_tv_share_dialog_cancel) {
      ShareClickListener tmp = dialog.shareListener;
      if (tmp != null) {
        tmp.onCancel(dialog);
      }
    }
  }

  private static final void onShow(ShareDialog dialog, DialogInterface dialogInterface) {
    dialog.updateVisibility();
    if (dialog.dismissCallback != null) {
      Function1<? super DialogInterface, Unit> tmp = dialog.dismissCallback;
      // Throws if the framework passes a null interface.
      Intrinsics.checkNotNull(dialogInterface);
      tmp.invoke(dialogInterface);
    }
  }

  /**
   * Passes 0 (View.VISIBLE) or 8 (View.GONE) to each entry together with its divider. For example,
   * with WeChat installed, channels [256] and copy disabled, only the circle entry and the second
   * divider stay visible.
   */
  private final void updateVisibility() {
    LinearLayout tmp;
    View tmpField;

    // The chat entry needs both an installed WeChat and channel 128 in the list.
    if (this.shareSupported && this.channels.contains(128)) {
      tmp = this.wechatContainer;
      if (tmp == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ngShareWechatContainer");
      }
      tmp.setVisibility(0);

      tmpField = this.firstDivider;
      if (tmpField == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ngViewFirst");
      }
      tmpField.setVisibility(0);
    } else {
      tmp = this.wechatContainer;
      if (tmp == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ngShareWechatContainer");
      }
      tmp.setVisibility(8);

      tmpField = this.firstDivider;
      if (tmpField == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ngViewFirst");
      }
      tmpField.setVisibility(8);
    }

    if (this.shareSupported && this.channels.contains(256)) {
      tmp = this.wechatCircleContainer;
      if (tmp == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ngShareWechatCircleContainer");
      }
      tmp.setVisibility(0);

      tmpField = this.secondDivider;
      if (tmpField == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ngViewSecond");
      }
      tmpField.setVisibility(0);
    } else {
      tmp = this.wechatCircleContainer;
      if (tmp == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ngShareWechatCircleContainer");
      }
      tmp.setVisibility(8);

      tmpField = this.secondDivider;
      if (tmpField == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ngViewSecond");
      }
      tmpField.setVisibility(8);
    }

    // The copy entry depends only on copyEnabled, not on WeChat being installed.
    if (this.copyEnabled) {
      tmp = this.copyContainer;
      if (tmp == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ngShareCopyContainer");
      }
      tmp.setVisibility(0);

      tmpField = this.thirdDivider;
      if (tmpField == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ngViewThird");
      }
      tmpField.setVisibility(0);
    } else {
      tmp = this.copyContainer;
      if (tmp == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ngShareCopyContainer");
      }
      tmp.setVisibility(8);

      tmpField = this.thirdDivider;
      if (tmpField == null) {
        Intrinsics.throwUninitializedPropertyAccessException("ngViewThird");
      }
      tmpField.setVisibility(8);
    }
  }

  @NotNull
  public final ShareDialog setChannels(@NotNull List<Integer> channels) {
    Intrinsics.checkNotNullParameter(channels, "channels");
    this.channels.clear();
    this.channels.addAll(channels);
    return this;
  }

  @NotNull
  public final ShareDialog setCopyEnabled(boolean enabled) {
    this.copyEnabled = enabled;
    return this;
  }

  @NotNull
  public final ShareDialog setShareListener(@NotNull ShareClickListener shareClickListener) {
    Intrinsics.checkNotNullParameter(shareClickListener, "shareClickListener");
    this.shareListener = shareClickListener;
    return this;
  }
}
