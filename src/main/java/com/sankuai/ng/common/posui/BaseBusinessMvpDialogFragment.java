/*
 * Works like the non-MVP business dialog, but on top of BaseMvpDialogFragment, so subclasses also
 * get a presenter of type P. onCreateView wraps the optional getLayoutId layout in a new
 * CommonBusinessDialogView. setupWindow, which needs that view to exist already, turns on
 * fullscreen and limits the height to 80% of the screen. It applies the suggested width and
 * height, picks the keyboard mode, and wires up the close button and the EditText touch handling.
 * It finishes by calling initContent.
 */
package com.sankuai.ng.common.posui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.sankuai.ng.common.mvp.BaseMvpDialogFragment;
import com.sankuai.ng.common.posui.widgets.CommonBusinessDialogView;

import unnamed.BasePresenter;
import unnamed.KeyboardUtils;

/**
 * 公用模态弹窗（含通用样式）Fragment
 */
public abstract class BaseBusinessMvpDialogFragment<P extends BasePresenter> extends BaseMvpDialogFragment<P> {

    /**
     * This field is private, unlike in the non-MVP variant. Subclasses reach the view only through
     * the initContent argument.
     */
    private CommonBusinessDialogView dialogView;

    @Override
    protected void setupWindow(@NonNull Window window) {
        super.setupWindow(window);
        // 设置沉浸式
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // 80% of the screen height, truncated. For example, 1920 px gives 1536 px.
        int maxHeight = (int) (0.8f * heightPixels);
        int suggestWidth = getWindowWidth();
        int suggestHeight = getWindowHeight();
        dialogView.setMaxHeight(maxHeight);
        dialogView.setSuggestWidthAndHeight(suggestWidth, suggestHeight);
        boolean showKeyboard = shouldShowKeyboard();
        dialogView.setShowKeyboardWhenOpenDialog(showKeyboard);
        dialogView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBusinessMvpDialogFragment.this.dismiss();
            }
        });
        // When true, the keyboard opens with the dialog. Otherwise it stays hidden until
        // bindTouchEvent shows it on an EditText touch. ADJUST_PAN keeps the focused field on
        // screen.
        int softInputModel = showKeyboard ?
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE :
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | softInputModel);
        bindTouchEvent(dialogView);
        // Called after all window and view setup, so the subclass fills in content on a fully
        // configured frame.
        initContent(dialogView);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogView = new CommonBusinessDialogView(inflater.getContext());
        // A return value of 0 means no layout, and the frame is left without a content view.
        if (getLayoutId() != 0) {
            dialogView.setContentView(getLayoutId());
        }
        return dialogView;
    }

    /**
     * 点击EditText，需要弹出键盘时需要调用
     *
     * @param dialogView 公用的弹窗
     */
    private void bindTouchEvent(CommonBusinessDialogView dialogView) {
        dialogView.setTocuEditTextViewEvent(new CommonBusinessDialogView.OnTouchEditTextListener() {
            @Override
            public void onTouchEditText(MotionEvent ev) {
                // Skipped when no dialog is attached, which prevents a null dereference after
                // dismissal.
                if (getDialog() != null) {
                    KeyboardUtils.showSoftInput(getDialog().getWindow());
                }
            }
        });
    }

    /**
     * 初始化内容部分
     *
     * @param dialogView 公用弹窗
     */
    protected abstract void initContent(CommonBusinessDialogView dialogView);

    @Override
    public int getWindowHeight() {
        // WRAP_CONTENT lets the dialog size to its content up to maxHeight.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowWidth() {
        // The xn600 dimension converted to pixels for the current display. This uses getContext(),
        // so the fragment must be attached.
        return getContext().getResources().getDimensionPixelSize(R.dimen.xn600);
    }

    /**
     * 是否需要展示键盘
     *
     * @return true：显示，false：不显示
     */
    protected boolean shouldShowKeyboard() {
        // Returning false keeps the keyboard hidden on open.
        return false;
    }

}
