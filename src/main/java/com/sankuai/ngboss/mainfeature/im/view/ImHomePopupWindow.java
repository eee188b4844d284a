/*
 * Shows a full-width drop-down for choosing the IM online or offline state. The constructor stores
 * the given state, forces the lazily held binding to inflate by setting it as content, and then
 * sets the size, touch handling, click targets and check marks. Choosing an option passes the
 * boolean to the single registered listener and dismisses. Tapping the popup's own title bar
 * dismisses without reporting. The state is fixed at construction, so a later status needs a new
 * popup.
 */
package com.sankuai.ngboss.mainfeature.im.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.DrawableRes3;
import unnamed.ColorRes2;
import unnamed.DialogOtherMoreBinding;
import unnamed.ImHomePopBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import unnamed.StringRes3;
import unnamed.ValueProvider2;

public final class ImHomePopupWindow extends PopupWindow {

    @NotNull
    private final Activity activity;

    @NotNull
    private final ValueProvider2 contentBinding$delegate;
    private final boolean online;

    @Nullable
    private OnStatusChangeListener listener;

    public interface OnStatusChangeListener {
        void onChange(boolean z);
    }

    public ImHomePopupWindow(@NotNull Activity activity, boolean z) {
        super();
        Intrinsics.checkNotNullParameter(activity, "context");
        this.activity = activity;
        this.online = z;
        ImHomePopupWindow popup = this;
        // activity must already be assigned, because the next line triggers inflation through this
        // lambda.
        this.contentBinding$delegate = LazyKt.lazy(() -> inflateBinding(popup));
        setContentView(getBinding().getRoot());
        setupViews();
    }

    private static final void onAllClick(ImHomePopupWindow imHomePopupWindow, View view) {
        // Clicking linkContainer reports online (true).
        imHomePopupWindow.notifyResult(true);
    }

    private static final void onOfflineClick(ImHomePopupWindow imHomePopupWindow, View view) {
        // Clicking cancelButton reports offline (false).
        imHomePopupWindow.notifyResult(false);
    }

    /**
     * Calls the listener before dismiss, so the choice is handled before any dismiss listener
     * runs, such as the host's alpha restore.
     */
    private final void notifyResult(boolean z) {
        OnStatusChangeListener onStatusChangeListener = this.listener;
        if (onStatusChangeListener != null) {
            onStatusChangeListener.onChange(z);
        }
        dismiss();
    }

    /**
     * Closes without calling notifyResult, so no state change is reported.
     */
    private static final void onCloseClick(ImHomePopupWindow imHomePopupWindow, View view) {
        imHomePopupWindow.dismiss();
    }

    private final void setupViews() {
        // -1 is a match-parent width and -2 a wrap-content height.
        setWidth(-1);
        setHeight(-2);
        setOutsideTouchable(true);
        setFocusable(true);
        ImHomePopupWindow imHomePopupWindow = this;
        getBinding().linkContainer.setOnClickListener(view -> onAllClick(imHomePopupWindow, view));
        getBinding().cancelButton.setOnClickListener(view -> onOfflineClick(imHomePopupWindow, view));
        // The check marks follow the state passed in: online checks descriptionText, offline
        // checks confirmButton, and exactly one of them is checked.
        if (this.online) {
            getBinding().descriptionText.setChecked(true);
            getBinding().confirmButton.setChecked(false);
        } else {
            getBinding().descriptionText.setChecked(false);
            getBinding().confirmButton.setChecked(true);
        }
        getBinding().viewModel.layoutRoot.setOnClickListener(view -> onCloseClick(imHomePopupWindow, view));
        // Styles the popup's own title bar the same way the fragment styles its bar for that
        // state.
        updateTitleBar(this.online);
    }

    /**
     * Uses the same resources as ImHomeFragment.updateTitleBar, but without the divider and tab
     * background changes.
     */
    private final void updateTitleBar(boolean z) {
        DialogOtherMoreBinding dialogOtherMoreBinding = getBinding().viewModel;
        Intrinsics.checkNotNullExpressionValue(dialogOtherMoreBinding, "ngImHomePopTitlebar");
        if (z) {
            dialogOtherMoreBinding.switchLineView.setBackgroundResource(DrawableRes3.ng_im_home_state_online_bg);
            dialogOtherMoreBinding.textTitle.setTextColor(ResourceUtils.getColor(ColorRes2.ng_im_home_pop_online));
            dialogOtherMoreBinding.imageClose.setImageResource(DrawableRes3.ng_im_home_state_arrow_online);
            dialogOtherMoreBinding.textTitle.setText(ResourceUtils.getString(StringRes3.ng_im_home_state_online));
            return;
        }
        dialogOtherMoreBinding.switchLineView.setBackgroundResource(DrawableRes3.ng_im_home_state_offline_bg);
        dialogOtherMoreBinding.textTitle.setTextColor(ResourceUtils.getColor(ColorRes2.ng_im_home_pop_offline));
        dialogOtherMoreBinding.imageClose.setImageResource(DrawableRes3.ng_im_home_state_arrow_offline);
        dialogOtherMoreBinding.textTitle.setText(ResourceUtils.getString(StringRes3.ng_im_home_state_offline));
    }

    private final ImHomePopBinding getBinding() {
        return (ImHomePopBinding) this.contentBinding$delegate.getValue();
    }

    private static final ImHomePopBinding inflateBinding(ImHomePopupWindow imHomePopupWindow) {
        ImHomePopBinding imHomePopBindingInflate = ImHomePopBinding.inflate(LayoutInflater.from(imHomePopupWindow.activity));
        Intrinsics.checkNotNullExpressionValue(imHomePopBindingInflate, "inflate(...)");
        return imHomePopBindingInflate;
    }

    public final void setOnChangeListener(@NotNull OnStatusChangeListener onStatusChangeListener) {
        // Replaces any earlier listener; a null argument throws from the not-null check.
        Intrinsics.checkNotNullParameter(onStatusChangeListener, "callback");
        this.listener = onStatusChangeListener;
    }
}
