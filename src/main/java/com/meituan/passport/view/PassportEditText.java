package com.meituan.passport.view;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.meituan.passport.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import unnamed.EnabledListener;
import unnamed.ListenerDispatcher;
import unnamed.ParamProvider;

/**
 * The passport input field. It tells its text-change listeners after every edit, and its enabled
 * listeners whenever it turns from empty to filled or back; its text is read as a request
 * parameter through {@link #getParamAction()}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class PassportEditText extends AppCompatEditText {

    /** Hears the field's text after each change. */
    public interface TextChangeListener {
        void afterTextChanged(Editable s);
    }

    private final List<TextChangeListener> textChangeListeners = new ArrayList<>();
    private final ListenerDispatcher enabledListeners = ListenerDispatcher.create();
    private boolean filled;
    private String loginType;
    private String appId;
    private String sourceType;

    public PassportEditText(Context context) {
        this(context, null);
    }

    public PassportEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PassportEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (TextChangeListener listener : new ArrayList<>(textChangeListeners)) {
                    listener.afterTextChanged(s);
                }
                boolean nowFilled = !TextUtils.isEmpty(s);
                if (nowFilled != filled) {
                    filled = nowFilled;
                    enabledListeners.notifyListeners(nowFilled);
                }
            }
        });
    }

    public void addTextChangeListener(TextChangeListener listener) {
        if (listener != null) {
            textChangeListeners.add(listener);
        }
    }

    /**
     * The listener hears true once the field holds text and false once it is empty again.
     */
    public void addEnabledListener(EnabledListener listener) {
        enabledListeners.addListener(listener);
    }

    /**
     * The field's current text, read when the request is built.
     */
    public ParamProvider<String> getParamAction() {
        return () -> getText() == null ? "" : getText().toString();
    }

    /**
     * Names the log-in flow, the field and the page the field serves; they tag the field's log
     * lines.
     */
    public void setLoginType(String loginType, String appId, String sourceType) {
        this.loginType = loginType;
        this.appId = appId;
        this.sourceType = sourceType;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused && loginType != null) {
            LogUtils2.log("PassportEditText.onFocusChanged", "input focused",
                    "loginType = " + loginType + ", field = " + appId + ", source = " + sourceType);
        }
    }
}
