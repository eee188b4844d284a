package com.meituan.passport.view;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.passport.pojo.Mobile;

/**
 * The phone-number input of the bind-phone page: the country code on the left ("+86"; a tap
 * opens the country-code chooser) and the number field beside it. Its value is the typed number
 * with the chosen country code.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class PassportMobileInputViewV2 extends LinearLayout {

    /** Runs when the country code is tapped, to open the chooser. */
    public interface CountryCodeChooseListener {
        void onCountryCodeChoose(View view);
    }

    private final TextView countryCodeView;
    private final PassportEditText mobileInput;
    private String countryCode = "86";
    private CountryCodeChooseListener countryCodeChooseListener;
    private View.OnClickListener countryCodeClickListener;

    public PassportMobileInputViewV2(Context context) {
        this(context, null);
    }

    public PassportMobileInputViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PassportMobileInputViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        countryCodeView = new TextView(context);
        addView(countryCodeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mobileInput = new PassportEditText(context);
        mobileInput.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(mobileInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /** Shows the country code and makes a tap on it open the chooser. */
    public void initView() {
        countryCodeView.setText("+" + countryCode);
        countryCodeView.setOnClickListener(view -> {
            if (countryCodeClickListener != null) {
                countryCodeClickListener.onClick(view);
            }
            if (countryCodeChooseListener != null) {
                countryCodeChooseListener.onCountryCodeChoose(view);
            }
        });
    }

    /** Sets the country code (kept when empty) and the number. */
    public void setData(String countryCode, String mobile) {
        if (!TextUtils.isEmpty(countryCode)) {
            this.countryCode = countryCode;
        }
        countryCodeView.setText("+" + this.countryCode);
        mobileInput.setText(mobile == null ? "" : mobile);
    }

    /** The typed number with the chosen country code. */
    public Mobile getParam() {
        return new Mobile(getPhoneNumber(), countryCode);
    }

    public String getPhoneNumber() {
        return mobileInput.getParamAction().getParam();
    }

    /** The chosen country code ("86" until another is chosen). */
    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCodeChooseListener(CountryCodeChooseListener listener) {
        this.countryCodeChooseListener = listener;
    }

    /** Hears a tap on the country code (the page reports it). */
    public void setContryCodeClickListener(View.OnClickListener listener) {
        this.countryCodeClickListener = listener;
    }

    public void setMobileInputTextWatcher(TextWatcher watcher) {
        mobileInput.addTextChangedListener(watcher);
    }

    /** Names the log-in flow, the field and the page for the field's log lines. */
    public void setLoginType(String loginType, String appId, String sourceType) {
        mobileInput.setLoginType(loginType, appId, sourceType);
    }

    /** The hint shows in the number field's text size, so this sizes the field. */
    public void setHintTextSize(int sp) {
        mobileInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setLeftTextSize(float sp) {
        countryCodeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    public void setEditTextSize(int sp) {
        mobileInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /** The colour of the number field's hint. */
    public void setHintTextColor(int color) {
        mobileInput.setHintTextColor(color);
    }

    /** The colour of the country code. */
    public void setLeftTextColor(int color) {
        countryCodeView.setTextColor(color);
    }
}
