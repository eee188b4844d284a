/*
 * Builds a modal dialog fragment whose whole view is a CommonBusinessDialogView made in
 * onCreateView, with the subclass's layout from getLayoutId placed inside it. setupWindow
 * dereferences dialogView, so it relies on onCreateView having run first. It makes the window
 * fullscreen, caps the height at 80% of the screen, and passes on the suggested size. It then sets
 * the soft-input mode from shouldShowKeyboard, makes the close button dismiss, and shows the
 * keyboard when an EditText is touched. Last of all, it hands the view to the subclass's
 * initContent.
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

import com.sankuai.ng.common.base.BaseDialogFragment;
import com.sankuai.ng.common.posui.widgets.CommonBusinessDialogView;

import unnamed.KeyboardUtils;

/**
 * 公用模态弹窗（含通用样式）Fragment
 */
public abstract class BaseBusinessDialogFragment extends BaseDialogFragment {

    /**
     * Null until onCreateView runs. It is protected so that subclasses can reach the shared frame
     * after initContent.
     */
    protected CommonBusinessDialogView dialogView;

    @Override
    protected void setupWindow(@NonNull Window window) {
        super.setupWindow(window);
        // 设置沉浸式
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        // The cast truncates the result. For example, a 1080 px tall screen gives (int) 864.0 =
        // 864 px.
        int maxHeight = (int) (0.8f * heightPixels);
        // The defaults come from the getters below: the xn600 dimension for width and WRAP_CONTENT
        // for height. Subclasses can override either one.
        int suggestWidth = getWindowWidth();
        int suggestHeight = getWindowHeight();
        dialogView.setMaxHeight(maxHeight);
        dialogView.setSuggestWidthAndHeight(suggestWidth, suggestHeight);
        boolean shouldShowKeyboard = shouldShowKeyboard();
        dialogView.setShowKeyboardWhenOpenDialog(shouldShowKeyboard);
        // ADJUST_PAN pans the window so a focused field stays visible. The state flag either opens
        // the keyboard at once or keeps it hidden until an EditText is touched.
        int softInputModel = shouldShowKeyboard ?
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE :
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN;
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | softInputModel);
        dialogView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseBusinessDialogFragment.this.dismiss();
            }
        });
        bindTouchEvent(dialogView);
        // This runs last, so the subclass receives a view that already has its size, keyboard and
        // close handling set.
        initContent(dialogView);
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialogView = new CommonBusinessDialogView(inflater.getContext());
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
                // getDialog() can be null, for example once the fragment is dismissed. In that
                // case the touch is ignored.
                if (getDialog() != null) {
                    KeyboardUtils.showSoftInput(getDialog().getWindow());
                }
            }
        });
    }

    @Override
    public int getWindowHeight() {
        // The height follows the content, but it never exceeds the maxHeight set in setupWindow.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowWidth() {
        return getContext().getResources().getDimensionPixelSize(R.dimen.xn600);
    }

    /**
     * 是否需要展示键盘
     *
     * @return true：显示，false：不显示
     */
    protected boolean shouldShowKeyboard() {
        // The default false selects SOFT_INPUT_STATE_ALWAYS_HIDDEN in setupWindow.
        return false;
    }

    /**
     * This is called at the end of setupWindow with the view created in onCreateView.
     */
    protected abstract void initContent(CommonBusinessDialogView dialogView);
}
