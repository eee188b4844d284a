/*
 * Abstract sign-up screen that collects a phone number, country code, SMS code and password, hands
 * them to a sign-up presenter and reports the outcome to subclass hooks. onCreate binds the views
 * and builds the country-code popup and the protocol text, then creates the presenter, wires the
 * click handlers and attaches a keyboard listener, in that order. The presenter answers through
 * the SignUpView methods: countdownMsgCode after a code is requested, and signUpSuccess or
 * signUpFailure after registration. Subclasses supply the success, failure and policy/privacy link
 * behaviour, and may swap the presenter by overriding createPresenter.
 */
package com.meituan.epassport.component.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseActivity;
import com.meituan.epassport.base.ServiceProvider;
import com.meituan.epassport.constants.CountryCodes;
import com.meituan.epassport.core.extra.PasswordInputUtils;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.PrettyPasswordInputText;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.modules.login.model.User;
import com.meituan.epassport.modules.signup.SignUpContract;
import com.meituan.epassport.modules.signup.presenter.SignUpPresenterImpl;
import com.meituan.epassport.network.errorhanding.ErrorHandler;
import com.meituan.epassport.theme.config.ThemeConfig;
import com.meituan.epassport.track.AnalyticsTracker;
import com.meituan.epassport.utils.AccountStorage;
import com.meituan.epassport.utils.KeyboardHelper;
import com.meituan.epassport.widgets.popupListWindow.PopupListWindow;
import com.meituan.epassport.widgets.popupListWindow.PopupListWindowHelper;

import java.util.Arrays;
import java.util.List;

@Deprecated
public abstract class AbsPrettyRegisterActivity extends BaseActivity implements SignUpContract.SignUpView, KeyboardHelper.KeyboardVisibilityListener {

    /**
     * Country-code picker, built in initPopupWindow and shown when the country group is tapped;
     * its callback keeps countryCode and the arrow icon in step.
     */
    private PopupListWindow popupListWindowManager;
    private ImageView imageBack, imageArrow;
    private Button registerButton;
    private EditText phoneNumber;
    private CountdownButton countdownButton;
    private EditText smsCode;
    private PrettyPasswordInputText password;
    private TextView countryCode;
    private ViewGroup registerParent;
    private ViewGroup registerCountryGroup;
    /**
     * Null until createPresenter runs in onCreate; the click handlers read it only when tapped, so
     * it must be set before any tap can arrive.
     */
    private SignUpContract.SignUpPresenter signUpPresenter;
    private TextView protocolHint;
    private TextView registerText;
    private TextView registerHint;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first because initViewAction and initKeyboardAction attach listeners to
        // them, and the presenter is created before those listeners exist.
        initView();
        signUpPresenter = createPresenter();
        initViewAction();
        initKeyboardAction();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with trackPageDisappear in onStop under the same identifiers, so each visible
        // period is reported as one page view.
        AnalyticsTracker.trackPageView("40629386", "c_ixt46yhz");
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsTracker.trackPageDisappear("40629386", "c_ixt46yhz");
    }

    private void initView() {
        // The no-title window feature has to be requested before setContentView; Android rejects
        // feature requests once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.epassport_pretty_activity_signup);
        registerText = findViewById(R.id.register_text_hint);
        registerHint = findViewById(R.id.register_small_text_hint);
        smsCode = findViewById(R.id.sms_code);
        password = findViewById(R.id.password);
        phoneNumber = findViewById(R.id.register_phone_input);
        countdownButton = findViewById(R.id.button_getCode);
        imageBack = findViewById(R.id.register_toolbar_back);
        countryCode = findViewById(R.id.register_country_code);
        registerButton = findViewById(R.id.account_controller_btn);
        imageArrow = findViewById(R.id.inter_code_arrow);
        registerParent = findViewById(R.id.mobile_container);
        registerCountryGroup = findViewById(R.id.inter_code_container);
        protocolHint = findViewById(R.id.protocol_confirm);


        // Zero means the theme defines no back icon, so the image from the layout is kept.
        int resImageBack = ThemeConfig.getBackIconRes();
        if (resImageBack != 0) {
            imageBack.setImageResource(resImageBack);
        }
        // Both helpers use views bound just above, so they must stay after the findViewById calls.
        initPopupWindow();
        initProtocolHint();
        // Caps password input at 16 characters.
        PasswordInputUtils.limitLength(password, 16);
    }

    private void initViewAction() {
        // Re-enables the code button when its countdown ends, so the user can request another
        // code.
        countdownButton.setCompletionListener(() -> countdownButton.setButtonEnabled());

        countdownButton.setOnClickListener(v -> {
            String phone = phoneNumber.getText().toString();
            // A code is requested only when ViewUtils.checkPhoneNumber accepts the number; the
            // country text is not checked here, and substring(1) drops its first character, so an
            // empty country field would throw.
            boolean bEmpty = phoneNumberEnabled();
            if (bEmpty) {
                signUpPresenter.sendSmsCode(phone, countryCode.getText().toString().substring(1));
            }
        });

        registerButton.setOnClickListener(v -> {
            String phone = phoneNumber.getText().toString();
            String code = smsCode.getText().toString();
            String pwd = password.getText().toString();
            String area = countryCode.getText().toString();

            // isEmpty returns true only when all four fields are filled, so signUp runs only then;
            // area therefore has at least one character before substring(1) removes the first.
            boolean bEmpty = isEmpty(phone, code, pwd, area);
            if (bEmpty) {
                AnalyticsTracker.trackClick("40629386",
                        "c_ixt46yhz",
                        "b_ldu4k6qk");
                // The presenter takes the area code first, a different order from the one the
                // fields are read in.
                signUpPresenter.signUp(area.substring(1), phone, code, pwd);
            }
        });

        imageBack.setOnClickListener(v -> {
            AnalyticsTracker.trackClick("40629386",
                    "c_ixt46yhz",
                    "b_d4hfacso");
            finish();
        });

        registerCountryGroup.setOnClickListener(v -> {
            popupListWindowManager.show(true);
        });
    }

    /**
     * Builds the consent text with two tappable ranges that call the subclass's onPolicyClick and
     * onPrivacyClick; both spans drop the underline and shadow so they look like plain coloured
     * text.
     */
    private void initProtocolHint() {
        String protocolText = getResources().getString(R.string.epassport_pretty_protocol_hint);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(protocolText);

        ClickableSpan policyClickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onPolicyClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        ClickableSpan privacyClickable = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                onPrivacyClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // The offsets 7–15 and 16–22 are character positions in the resource string, so they must
        // match where the two link phrases sit in every translation of it; setSpan throws if the
        // string is shorter than 22 characters.
        ssb.setSpan(policyClickable, 7, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(privacyClickable, 16, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Both ranges take the theme colour; only the policy range also gets a transparent
        // background span.
        ForegroundColorSpan policyForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, ThemeConfig.getThemeColorRes()));
        ForegroundColorSpan privacyForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, ThemeConfig.getThemeColorRes()));
        ssb.setSpan(new BackgroundColorSpan(getResources().getColor(android.R.color.transparent)), 7, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(policyForegroundColorSpan, 7, 15, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ssb.setSpan(privacyForegroundColorSpan, 16, 22, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        protocolHint.setText(ssb);
        // Without LinkMovementMethod the ClickableSpans receive no taps; the transparent highlight
        // hides the press colour.
        protocolHint.setMovementMethod(LinkMovementMethod.getInstance());
        protocolHint.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    private void initPopupWindow() {
        popupListWindowManager = new PopupListWindow<>(this);
        // One popup item per entry in CountryCodes.CODES.
        List<PopupListWindowHelper.PopupItem> positionItems = PopupListWindowHelper.buildItems(Arrays.asList(CountryCodes.CODES),
                false);
        popupListWindowManager.setCallback(new PopupListWindow.PopupListCallback() {
            @Override
            public void onShow() {
                imageArrow.setImageResource(R.drawable.epassport_ic_arrow_up);
            }

            @Override
            public void onItemSelected(PopupListWindowHelper.PopupItem selectedPosition) {
                // A null selection is ignored, leaving the code already shown.
                if (selectedPosition == null) {
                    return;
                }

                // The stored value is turned into its display form through toNumber before it is
                // shown.
                countryCode.setText(toNumber(selectedPosition.getValue()));
            }

            @Override
            public void onDismiss() {
                imageArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
            }
        });
        popupListWindowManager.setup(registerParent, positionItems, R.layout.epassport_poplist_item);
        // Runs after setup so the field shows the popup's preselected code before the user picks
        // one.
        countryCode.setText(toNumber(popupListWindowManager.getSelectedValue()));
    }

    private void initKeyboardAction(){
        // The helper reports keyboard show and hide events to onVisibilityChanged.
        KeyboardHelper helper = new KeyboardHelper();
        helper.attach(this);
        helper.setVisibilityListener(this);
    }

    /**
     * Overridable factory; the default presenter talks to the shared API service and calls back
     * into this activity.
     */
    protected SignUpContract.SignUpPresenter createPresenter() {
        return new SignUpPresenterImpl(this, ServiceProvider.getApiService());
    }

    @Override
    public void countdownMsgCode() {
        // Called once the presenter has requested a code: starts the resend countdown and moves
        // focus to the code field unless it already has it.
        countdownButton.startCountdown();
        if (smsCode != null && !smsCode.isFocused()) {
            smsCode.requestFocus();
        }
    }

    @Override
    public void signUpSuccess(User user) {
        // The user is stored before the subclass hook runs, so onSuccess can rely on the saved
        // account.
        AccountStorage.saveUser(this, user);
        onSuccess(user);
    }

    @Override
    public void showNextPager() {
        // 不需要
    }

    @Override
    public void signUpFailure(Throwable throwable) {
        // Passed on unchanged to the subclass hook.
        onFailure(throwable);
    }

    /**
     * 校验手机号
     *
     * @return true 符合要求
     */
    private boolean phoneNumberEnabled() {
        return ViewUtils.checkPhoneNumber(phoneNumber);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Both headline texts are hidden while the keyboard is up and shown again when it closes,
        // freeing room for the inputs.
        registerHint.setVisibility(visible ? View.GONE : View.VISIBLE);
        registerText.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns false at the first null or empty value and true otherwise, so it is true only when
     * every value is filled, and also true when called with no values.
     */
    private boolean isEmpty(String... values) {
        for (String v : values) {
            if (v == null || TextUtils.isEmpty(v)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void handleThrowable(Throwable throwable) {
        // Other errors from the presenter go to ErrorHandler with this activity as context.
        ErrorHandler.handle(this, throwable);
    }

    /**
     * Runs after the user has been saved by signUpSuccess.
     */
    protected abstract void onSuccess(User user);

    protected abstract void onFailure(Throwable throwable);

    protected abstract void onPolicyClick();

    protected abstract void onPrivacyClick();

    /**
     * Converts a stored country code into the text shown in countryCode.
     */
    private String toNumber(String cCode) {
        return CountryCodes.toDisplayCode(cCode);
    }
}
