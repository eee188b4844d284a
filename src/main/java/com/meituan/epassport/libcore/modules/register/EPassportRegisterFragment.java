/*
 * Drives the phone registration form: phone number, SMS code, password and a country code picker.
 * Throttled clicks run local validation and then hand the input to the presenter. The presenter
 * reports back through the EPassportRegisterView methods. Each of those checks that the activity
 * is usable, then asks the register callback from CallbackManager whether it handled the event
 * before showing a toast or finishing the activity. The countryCode field is shared by the picker
 * and by both the SMS and registration requests. Pause, destroy and hidden changes are forwarded
 * to the presenter.
 */
package com.meituan.epassport.libcore.modules.register;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.constants.CountryCodes;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.datastore.User;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import unnamed.ActivityUtils2;
import com.meituan.epassport.utils.PhoneUtils;
import unnamed.ResourceHelper;
import com.meituan.epassport.widgets.popupListWindow.PopupListWindow;
import com.meituan.epassport.widgets.popupListWindow.PopupListWindowHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

@Deprecated
public class EPassportRegisterFragment extends BaseFragment implements EPassportRegisterView {

    /**
     * Created in onCreate, so it exists before any view callback or lifecycle forwarding uses it.
     */
    private EPassportRegisterPresenter presenter;
    private EditText smsCodeInput;
    private EditText phoneInput;
    private EditText passwordInput;
    private View registerButton;
    private CountdownButton getCodeButton;

    private TextView countryCodeText;
    private ImageView interCodeArrow;
    private PopupListWindow listPopupWindow;
    /**
     * Starts as the default code, then is overwritten by the picker's initial selection in
     * showCountryCodePicker and by each later pick; both network requests read it.
     */
    private int countryCode = CountryCodes.getDefaultCode();

    public static EPassportRegisterFragment newInstance() {
        return new EPassportRegisterFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new EPassportRegisterPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_register, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        phoneInput = (EditText) view.findViewById(R.id.register_phone_input);
        smsCodeInput = (EditText) view.findViewById(R.id.sms_code);
        passwordInput = (EditText) view.findViewById(R.id.password);

        countryCodeText = (TextView) view.findViewById(R.id.register_country_code);
        interCodeArrow = (ImageView) view.findViewById(R.id.inter_code_arrow);

        // Must run after countryCodeText and interCodeArrow are looked up, because the popup
        // callbacks and the initial sync write to them.
        showCountryCodePicker(view.findViewById(R.id.mobile_container));

        // clicks are throttled to one per second
        RxView.clicks(view.findViewById(R.id.inter_code_container)).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(v -> onInterCodeContainerClick());

        getCodeButton = (CountdownButton) view.findViewById(R.id.button_getCode);
        // The countdown only starts in onSmsCodeSent; when it completes, this listener turns the
        // button back on.
        getCodeButton.setCompletionListener(this::enableGetCodeButton);
        RxView.clicks(getCodeButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> onGetCodeClick());
        ((SimpleActionBar) view.findViewById(R.id.action_bar)).setLeftImage(this::onBackClick);
        registerButton = view.findViewById(R.id.register_btn);
        RxView.clicks(registerButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> onRegisterClick());
    }

    /**
     * Forwards the container click to the popup's toggle(true); it does nothing if the popup was
     * never created.
     */
    private void onInterCodeContainerClick() {
        dismissCountryCodePicker();
    }

    private void enableGetCodeButton() {
        getCodeButton.setButtonEnabled();
    }

    private void onGetCodeClick() {
        requestSmsCode();
    }

    private void onBackClick(@SuppressWarnings("UnusedParameters") View backView) {
        finishActivity();
    }

    private void onRegisterClick() {
        submitRegister();
    }

    /**
     * No request is sent unless the phone passes validation; the current countryCode goes with it.
     */
    private void requestSmsCode() {
        if (validatePhoneInput()) {
            presenter.sendSmsCode(countryCode, getPhoneText());
        }
    }

    /**
     * Emptiness is checked first, so an empty field gets the "need phone" message rather than the
     * invalid-number one; only one toast is shown per call.
     */
    private boolean validatePhoneInput() {
        if (TextUtils.isEmpty(getPhoneText())) {
            showToast(ResourceHelper.getString(R.string.epassport_register_error_need_phone));
            return false;
        }
        if (!PhoneUtils.isValidMobile(getPhoneText())) {
            showToast(R.string.epassport_mobile_illegle);
            return false;
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.onHiddenChanged(hidden);
    }

    /**
     * The phone text is passed as both the first and the third argument, with the selected country
     * code between them.
     */
    private void submitRegister() {
        if (validateRegisterInput()) {
            presenter.register(getPhoneText(), countryCode, getPhoneText(),
                    getCaptchaText(), getPasswordText());
        }
    }

    /**
     * Stops at the first failing check with a single toast. Example: a valid phone with an empty
     * SMS code shows the captcha message, and the password is never examined.
     */
    private boolean validateRegisterInput() {
        if (TextUtils.isEmpty(getPhoneText())) {
            showToast(ResourceHelper.getString(R.string.epassport_register_error_need_phone));
            return false;
        }
        if (!PhoneUtils.isValidMobile(getPhoneText())) {
            showToast(R.string.epassport_mobile_illegle);
            return false;
        }
        if (TextUtils.isEmpty(getCaptchaText())) {
            showToast(ResourceHelper.getString(R.string.epassport_register_error_need_captcha));
            return false;
        }
        if (TextUtils.isEmpty(getPasswordText())) {
            showToast(ResourceHelper.getString(R.string.epassport_register_error_need_password));
            return false;
        }
        if (!PhoneUtils.isValidPassword(getPasswordText())) {
            showToast(R.string.epassport_password_rule);
            return false;
        }
        return true;
    }

    private String getCaptchaText() {
        return ViewUtils.getTextString((TextView) smsCodeInput);
    }

    private String getPasswordText() {
        return ViewUtils.getTextString((TextView) passwordInput);
    }

    private String getPhoneText() {
        return ViewUtils.getTextString((TextView) phoneInput);
    }


    /**
     * Skips finish() when ActivityUtils2 reports the activity unusable.
     */
    private void finishActivity() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        getActivity().finish();
    }

    /**
     * The popup is created once and reused, but the callback is replaced on every call. Returns
     * early, leaving listPopupWindow null, when the activity is unusable.
     */
    private void showCountryCodePicker(View anchor) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (listPopupWindow == null) {
            listPopupWindow = new PopupListWindow<>(getActivity());
        }
        listPopupWindow.setCallback(new PopupListWindow.PopupListCallback<Integer>() {

            @Override
            public void onShow() {
                interCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_up);
            }

            @Override
            public void onItemSelected(PopupListWindowHelper.PopupItem<Integer> popupItem) {
                // A null item or value is ignored, keeping the previous country code and label.
                if (popupItem == null || popupItem.getValue() == null) {
                    return;
                }
                // Example: an item whose value is 1 shows "+1" and sets countryCode to 1.
                countryCodeText.setText(String.format(Locale.getDefault(),
                        "+%d", popupItem.getValue()));
                countryCode = popupItem.getValue();
            }

            @Override
            public void onDismiss() {
                interCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
            }
        });
        listPopupWindow.setup(anchor, CountryCodes.CODE_ITEMS, R.layout.epassport_poplist_item);
        // Syncs the label and countryCode with the popup's preselected position, so they match
        // before the user opens the list.
        countryCodeText.setText(CountryCodes.getDisplayCode(listPopupWindow.getSelectedPosition()));
        countryCode = CountryCodes.getCode(listPopupWindow.getSelectedPosition());
    }

    /**
     * Null check needed because the popup only exists if showCountryCodePicker ran with a usable
     * activity.
     */
    private void dismissCountryCodePicker() {
        if (listPopupWindow != null) {
            listPopupWindow.toggle(true);
        }
    }

    /**
     * Notifies the host callback first, then confirms with a toast and starts the resend
     * countdown.
     */
    @Override
    public void onSmsCodeSent() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        CallbackManager.getInstance().getRegisterCallback().onSendSmsSuccess(getActivity());
        showToast(ResourceHelper.getString(R.string.epassport_sms_send_success));
        startCountdown();
    }

    private void startCountdown() {
        if (getCodeButton != null) {
            getCodeButton.start();
        }
    }

    @Override
    public void onSmsCodeError(Throwable error) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // The handler may return null; the failure callback is still invoked, with that null.
        EpassportException e = ErrorHandler.getInstance().handle(error);
        if (e != null) {
            if (e.isShow()) {
                showToast(e.getShowMessage());
            }
        }
        CallbackManager.getInstance().getRegisterCallback().onSendSmsFailure(getActivity(), e);
    }

    @Override
    public void onRegisterSuccess(User user) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // A true return means the host callback handled success itself; otherwise this fragment
        // shows the success toast and closes the activity.
        if (!CallbackManager.getInstance().getRegisterCallback().onRegisterSuccess(getActivity(), user)) {
            showToast(ResourceHelper.getString(R.string.epassport_register_success));
            getActivity().finish();
        }
    }

    @Override
    public void onRegisterError(Throwable error) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        EpassportException e = ErrorHandler.getInstance().handle(error);
        // The message is toasted only when the callback declines, a converted exception exists and
        // it is marked for display.
        if (!CallbackManager.getInstance().getRegisterCallback().onRegisterFailure(getActivity(), e)) {
            if (e != null) {
                if (e.isShow()) {
                    showToast(e.getShowMessage());
                }
            }
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        // May return null once the fragment is detached.
        return getActivity();
    }

    @Override
    public void showLoading() {
        // Loading state is delegated to BaseFragment.setLoading.
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }
}
