/*
 * Shows a consent checkbox beside a line of clickable agreement titles and reports whether the
 * user has agreed. The titles and their click handlers come from the engine's privacy links, or
 * from the secondary set when ep_pageName is 1, and can be replaced through setDynamicPrivacyText.
 * Each title becomes a ClickableSpan, joined to the next by the engine's separator. Ticking or
 * unticking toggles the error text and pushes the new state to the listener. An empty link map
 * hides the whole view, and a hidden view counts as agreed.
 */
package com.meituan.epassport.base.ui;

import com.meituan.epassport.R;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import unnamed.ActivityUtils2;
import unnamed.CheckState;
import unnamed.EngineHolder2;
import unnamed.ResultCallback2;
import unnamed.StateObservable;
import unnamed.StyleableIds;

public class PrivacyView extends LinearLayout implements StateObservable {

    private CheckBox checkBox;
    private TextView privacyText;
    private TextView errorText;
    private ResultCallback2 stateListener;
    /**
     * Maps each title to its click handler; the iteration order of the given Map sets the order in
     * which titles appear.
     */
    private Map<String, View.OnClickListener> clickListeners;
    // 页面类型，取自 ep_pageName 属性；为 1 时使用另一套协议文案与样式
    private int pageName = -1;

    /**
     * Without attributes, pageName stays -1, so the primary links, separator and colours are used.
     */
    public PrivacyView(Context context) {
        super(context);
        initView(context, null);
    }

    private void buildPrivacyText() {
        // With no links there is nothing to agree to, so the whole view is hidden and getState
        // then reports ENABLED.
        if (null == clickListeners || clickListeners.size() <= 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // index counts every entry, including skipped ones, and decides where the lead-in text and
        // the separators go.
        int index = 0;
        for (Map.Entry<String, View.OnClickListener> entry : clickListeners.entrySet()) {
            index++;
            final String title = entry.getKey();
            final View.OnClickListener listener = entry.getValue();
            // An entry with an empty title or no handler adds no text.
            if (TextUtils.isEmpty(title) || listener == null) {
                continue;
            }
            if (1 == index) {
                builder.append("我已阅读并同意 ");
            }
            int start = builder.length();
            builder.append(title);
            // Every entry except the last gets a separator, e.g. with three entries, titles 1 and
            // 2 are each followed by one.
            if (index != clickListeners.size()) {
                builder.append(pageName == 1 ? EngineHolder2.instance.getSecondaryPrivacySeparator() : EngineHolder2.instance.getPrivacySeparator());
            }
            ClickableSpan privacyClickable = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The context is cast to Activity, and the click is dropped when that activity
                    // can no longer be used.
                    Activity activity = (Activity) getContext();
                    if (ActivityUtils2.isActivityUnusable(activity)) {
                        return;
                    }
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The default is not called, so titles get the engine colour without the
                    // default underline.
                    ds.setColor(pageName == 1 ? EngineHolder2.instance.getSecondaryPrivacyLinkColor() : EngineHolder2.instance.getPrivacyLinkColor());
                }
            };
            // 分隔符不计入可点击范围
            builder.setSpan(privacyClickable, start, index != clickListeners.size() ?
                    builder.length() - 1 : builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        if (clickListeners.toString().length() > 0) {
            privacyText.setVisibility(View.VISIBLE);
            // LinkMovementMethod lets the spans receive taps.
            privacyText.setMovementMethod(LinkMovementMethod.getInstance());
            privacyText.setText(builder);
        }
    }

    private void initView(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.PrivacyView);
            // Defaults to 0 when the attribute is absent.
            pageName = ta.getInt(StyleableIds.PrivacyView_ep_pageName, 0);
            ta.recycle();
        }
        LayoutInflater.from(context).inflate(R.layout.epassport_privacy_view, this);
        checkBox = (CheckBox) findViewById(R.id.cb_privacy_check);
        privacyText = (TextView) findViewById(R.id.tv_privacy_check_text);
        errorText = (TextView) findViewById(R.id.tv_privacy_error_msg);
        checkBox.setBackgroundResource(EngineHolder2.instance.getPrivacyCheckBoxBackground());
        checkBox.setOnCheckedChangeListener(this::onCheckChanged);
        // The map is read once here; later link changes must come through setDynamicPrivacyText.
        clickListeners = pageName == 1 ? EngineHolder2.instance.getSecondaryPrivacyLinks() : EngineHolder2.instance.getPrivacyLinks();
        buildPrivacyText();
    }

    private void onCheckChanged(CompoundButton v, boolean checked) {
        // Unticking shows the error message and ticking hides it.
        errorText.setVisibility(checked ? View.GONE : View.VISIBLE);
        if (stateListener != null) {
            // The state is reported through onFailure whatever its value.
            stateListener.onFailure(getState());
        }
    }

    @Override
    public void setStateListener(ResultCallback2 callback) {
        this.stateListener = callback;
        // Reports the current state at once, so the caller does not wait for a tick; the callback
        // must not be null.
        callback.onFailure(getState());
    }

    @Override
    public CheckState getState() {
        // A hidden view has nothing to agree to, so it counts as agreed.
        if (getVisibility() == View.GONE) {
            return CheckState.ENABLED;
        } else {
            return checkBox.isChecked() ? CheckState.ENABLED : CheckState.DISABLED;
        }
    }

    public void setDynamicPrivacyText(Map<String, View.OnClickListener> dynamicRes) {
        // Replaces the links in use; a null or empty map hides the view.
        clickListeners = dynamicRes;
        buildPrivacyText();
    }

    public PrivacyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PrivacyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }
}
