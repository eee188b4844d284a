/*
 * Shows a full-screen, bottom-aligned dialog with a single-line name input. show opens the soft
 * keyboard, and the show listener focuses the input. Submitting from the input hides the keyboard,
 * passes the text to the optional submit callback and dismisses. Tapping the placeholder view
 * dismisses without submitting. dismiss clears the input text, so the next show starts empty.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.ui.counttext.CountTextSingleLineLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 底部弹出的名称输入弹窗
 */
public final class NgNameDialog extends Dialog {


    private NgNameBinding binding;
    /**
     * Optional; when it is null, a submit still hides the keyboard and dismisses.
     */
    private Function1<? super String, Unit> submitCallback;
    private CountTextSingleLineLayout nameLayout;
    private View placeholderView;


    public NgNameDialog(@NotNull Context context) {
        super(context, com.sankuai.ngboss.R.style.ng_FullScreenDialog);


        // Inflated in the constructor so setHint, show and dismiss can use the binding before
        // onCreate runs.
        NgNameBinding inflate = NgNameBinding.inflate(LayoutInflater.from(context), null, false);
        binding = inflate;
    }


    /**
     * Returns Unit so it fits the Function1 click callback that the input layout expects.
     */
    private static final Unit submitName(NgNameDialog this_NgNameDialog, String it) {
        NgKeyboardUtils.hideSoftInputFromView(this_NgNameDialog.binding.ngNameLayout);
        Function1<? super String, Unit> function1 = this_NgNameDialog.submitCallback;
        if (function1 != null) {
            function1.invoke(it);
        }
        this_NgNameDialog.dismiss();
        return Unit.INSTANCE;
    }

    private static final void onPlaceholderClick(NgNameDialog this_NgNameDialog, View view) {
        NgKeyboardUtils.hideSoftInputFromView(this_NgNameDialog.binding.ngNameLayout);
        this_NgNameDialog.dismiss();
    }

    @Override
    public void dismiss() {

        // Returning early stops a second dismiss from clearing the text or calling super again.
        if (!this.isShowing()) {
            return;
        }

        this.binding.ngNameLayout.setText("");//主要是清除输入框的文字

        super.dismiss();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setContentView(this.binding.getRoot());
            // -1 is MATCH_PARENT for both width and height, which makes the window full screen.
            window.setLayout(-1, -1);
            window.setGravity(Gravity.BOTTOM);
            // The listeners below read these fields, so they are assigned before any listener can
            // fire.
            this.nameLayout = this.binding.ngNameLayout;
            this.placeholderView = this.binding.placeholderView;
            NgNameDialog dialog = this;
            this.setOnShowListener((listener) -> focusNameInput(dialog, listener));
            CountTextSingleLineLayout nameLayout = this.nameLayout;


            nameLayout.setMOnClickCallbacks((param) -> submitName(dialog, param));
            View placeholderView = this.placeholderView;

            placeholderView.setOnClickListener((view) -> onPlaceholderClick(dialog, view));
        }

    }

    @Override
    public void show() {
        // Skips when already visible, so the keyboard is not requested twice.
        if (this.isShowing()) {
            return;
        }

        NgKeyboardUtils.showSoftInputForView(binding.ngNameLayout);

        super.show();
    }

    /**
     * Runs once the window is shown, as registered through setOnShowListener in onCreate.
     */
    private static final void focusNameInput(NgNameDialog this_NgNameDialog, DialogInterface it) {
        CountTextSingleLineLayout nameLayout = this_NgNameDialog.nameLayout;
        nameLayout.getEditText().requestFocus();
    }

    public final void setSubmitCallback(@Nullable Function1<? super String, Unit> callback) {
        this.submitCallback = callback;
    }

    public final void setHint(@NotNull String hint) {
        this.binding.ngNameLayout.setHintText(hint);
    }
}
