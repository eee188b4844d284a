/*
 * A password field built from an inflated layout that holds an edit text, a clear button and a
 * show/hide eye, with the clear and eye views both bound to the edit text. Most public methods
 * forward to the edit text: text-change listeners, login type, text size, focus and the current
 * value. It also implements ListenerRegistry3 by passing enabled listeners straight to the edit
 * text.
 */
package com.meituan.passport.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.passport.utils.Utils;

import unnamed.ColorParser2;
import unnamed.EnabledListener;
import unnamed.IdRes2;
import unnamed.LayoutRes3;
import unnamed.ListenerRegistry3;
import unnamed.ParamProvider;
import com.meituan.passport.R;

/**
 *  密码输入框
 */
public class PwdInputView extends RelativeLayout implements ListenerRegistry3 {

    private PassportEditText editText;
    private PassportClearTextView clearView;
    private PassportPasswordEye eyeView;

    public PwdInputView(Context context) {
        this(context, null, 0);
    }

    public PwdInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public PwdInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this layout as parent and attaching means the three views become children
        // of this layout and are looked up from it.
        View root = inflater.inflate(LayoutRes3.passport_layout_recommend_input, this, true);
        editText = root.findViewById(IdRes2.input_edit_text);
        clearView = root.findViewById(IdRes2.input_clear);
        eyeView = root.findViewById(IdRes2.input_eye);
        clearView.setControlerView(editText);
        // The eye is set to hidden before it is bound, so binding masks the edit text at once.
        eyeView.setPasswordShown(false);
        eyeView.setControlerView(editText);
        editText.setHintTextColor(ColorParser2.parseColor("#80999999", Color.BLACK));
        // The hint is set through Utils with size 16. setHintTextSize repeats this call with
        // another size.
        Utils.setHintWithTextSize(editText, Utils.getString(getContext(), R.string.passport_enter_password), 16);
    }

    public void addTextChangeListener(PassportEditText.TextChangeListener loginButton) {
        if (editText != null) {
            editText.addTextChangeListener(loginButton);
        }
    }

    /**
     * Focus comes first, so the soft keyboard is shown for the edit text.
     */
    public void requestInputFocus() {
        //输入框获取焦点，弹出软键盘
        editText.requestFocus();
        Utils.showSoftInput(getContext(), editText);
    }

    public ParamProvider<String> getParamAction() {
        return editText.getParamAction();
    }

    /**
     * Returns the typed text as a string, not the view.
     */
    public String getEditText() {
        return editText.getText().toString();
    }

    public void setTextSize(int size) {
        if (editText != null) {
            editText.setTextSize(size);
        }
    }

    public void setHintTextSize(int size) {
        Context context = getContext();
        if (context != null) {
            Utils.setHintWithTextSize(editText, context.getString(R.string.passport_enter_password), size);
        }
    }

    public void setLoginType(String loginType, String appId, String sourceType) {
        if (editText != null) {
            editText.setLoginType(loginType, appId, sourceType);
        }
    }

    @Override
    public void addListener(EnabledListener listener) {
        // Unlike most of the other forwarding methods there is no null check here. editText is
        // assigned in the constructor.
        editText.addEnabledListener(listener);
    }
}
