/*
 * Screen for creating a sub-account, with five text fields, a country-code popup and a register
 * button that hands input to a RegisterSubAccountPresenterImpl. Text changes in all five fields
 * drive the button's enabled state. A throttled click runs local validation and then calls the
 * presenter with a null extension map. The presenter reports back through onRegisterSuccess and
 * onRegisterError, each of which first lets the RegisterCallback from SubAccountPlugins claim the
 * result before showing a toast.
 */
package com.meituan.epassport.subaccount.registersubaccount;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.base.EPassportBaseFragment;
import com.meituan.epassport.base.constants.PhoneInterCodes;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.base.ui.SimpleActionBar;
import unnamed.ActivityUtils2;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.utils.EpassportLogger;
import com.meituan.epassport.utils.PhoneUtils;
import unnamed.ResourceHelper;
import com.meituan.epassport.base.widgets.ListPopupHelper;
import com.meituan.epassport.base.widgets.PopupListAdapter;
import com.meituan.epassport.subaccount.R;
import com.meituan.epassport.subaccount.plugins.SubAccountPlugins;
import com.meituan.epassport.subaccount.registersubaccount.model.SubAccountModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class RegisterSubAccountFragment extends EPassportBaseFragment implements RegisterSubAccountView {

    private EditText loginEt;
    private EditText passwordEt;
    private EditText confirmPasswordEt;
    private EditText mobileEt;
    private EditText nicknameEt;
    private Button registerButton;
    private TextView internationalCodeTv;
    private ImageView internationalCodeArrow;
    private ListPopupHelper countryCodePopList;

    private SimpleActionBar actionBar;

    /**
     * Starts at the device-derived default. It is replaced when the popup is set up in
     * onViewCreated and whenever the user picks an item.
     */
    private int internationalCode = PhoneInterCodes.getCurrentCountryCode();

    private RegisterSubAccountPresenterImpl presenter;

    public static RegisterSubAccountFragment newInstance() {
        return new RegisterSubAccountFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists so that submit and the lifecycle callbacks can always
        // reach it.
        presenter = new RegisterSubAccountPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_register_sub_account, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginEt = view.findViewById(R.id.login_et);
        passwordEt = view.findViewById(R.id.password_et);
        confirmPasswordEt = view.findViewById(R.id.confirm_password_et);
        mobileEt = view.findViewById(R.id.mobile_et);
        nicknameEt = view.findViewById(R.id.nickname_et);
        registerButton = view.findViewById(R.id.register_btn);
        internationalCodeArrow = view.findViewById(R.id.international_code_arrow);
        internationalCodeTv = view.findViewById(R.id.international_code_tv);
        // Builds the popup anchored to the mobile row and fills the code label before any click
        // handler is bound.
        showCountryCodePopup(view.findViewById(R.id.mobile_container));

        //bind method
        com.jakewharton.rxbinding.view.RxView.clicks(view.findViewById(R.id.international_code_container))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onCountryCodeClick);

        // throttleFirst lets the first click through and drops any other click within the next
        // second, so a fast double tap sends only one register request.
        com.jakewharton.rxbinding.view.RxView.clicks(registerButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onRegisterClick);

        actionBar = view.findViewById(R.id.action_bar);
        actionBar.setupBackButton();

        bindInputs();
    }

    /**
     * Delegates to dismissCountryCodePopup, which calls showPopup(true) on the popup helper.
     */
    private void onCountryCodeClick(Void aVoid) {
        dismissCountryCodePopup();
    }

    private void onRegisterClick(Void aVoid) {
        submit();
    }

    /**
     * 检查输入，并控制注册按钮状态
     */
    private void bindInputs() {
        List<Observable<CharSequence>> observables = new ArrayList<>();
        observables.add(com.jakewharton.rxbinding.widget.RxTextView.textChanges(loginEt));
        observables.add(com.jakewharton.rxbinding.widget.RxTextView.textChanges(passwordEt));
        observables.add(com.jakewharton.rxbinding.widget.RxTextView.textChanges(confirmPasswordEt));
        observables.add(com.jakewharton.rxbinding.widget.RxTextView.textChanges(mobileEt));
        observables.add(com.jakewharton.rxbinding.widget.RxTextView.textChanges(nicknameEt));
        // combineLatest emits only after each of the five streams has emitted once.
        // RxTextView.textChanges emits the current text on subscribe, so the button state is set
        // at once and then again on every keystroke.
        Observable.combineLatest(observables, args -> isAllFilled(args))
                .subscribe(isEnable -> updateRegisterButton(isEnable));
    }

    /**
     * Returns false as soon as any value is not a CharSequence or is empty. For example, login,
     * both passwords and mobile filled but nickname blank gives false and keeps the button
     * disabled.
     */
    private static Boolean isAllFilled(Object[] args) {
        for (Object arg : args) {
            if (!(arg instanceof CharSequence)) {
                return false;
            }
            CharSequence cs = (CharSequence) arg;
            if (TextUtils.isEmpty(cs)) {
                return false;
            }
        }
        return true;
    }

    private void updateRegisterButton(Boolean isEnable) {
        EpassportLogger.log("enable", "is enable:" + isEnable);
        registerButton.setEnabled(isEnable);
    }

    /**
     * On success the nickname is sent as the remarks value.
     */
    private void submit() {
        if (!validateInputs()) {
            return;
        }
        // The last argument is null, so the presenter adds no smsParam field.
        presenter.register(getLogin(), getPassword(), getInternationalCode(), getMobile(), getNickname(), null);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing only that one toast:
     * empty login, username rule, password rule, confirmation match, mobile format. Nickname is
     * not checked here.
     */
    private boolean validateInputs() {
        if (TextUtils.isEmpty(getLogin())) {
            showToast(R.string.epassport_login_can_not_be_null);
            return false;
        }
        if (!PhoneUtils.isValidUsername(getLogin())) {
            showToast(R.string.epassport_username_rule);
            return false;
        }
        if (!PhoneUtils.isValidPassword(getPassword())) {
            showToast(R.string.epassport_password_rule);
            return false;
        }
        if (!TextUtils.equals(getPassword(), getConfirmPassword())) {
            showToast(R.string.epassport_confirm_password_not_same);
            return false;
        }
        if (!PhoneUtils.isValidMobile(getMobile())) {
            showToast(R.string.epassport_mobile_illegle);
            return false;
        }
        return true;
    }

    private void dismissCountryCodePopup() {
        if (countryCodePopList != null) {
            countryCodePopList.showPopup(true);
        }
    }

    /**
     * 弹出国际码列表
     */
    private void showCountryCodePopup(View parent) {
        // If the activity cannot be used, the popup is never built, countryCodePopList stays null
        // and internationalCode keeps its default.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // Reuses an existing helper, but the listener is replaced on every call.
        if (countryCodePopList == null) {
            countryCodePopList = new ListPopupHelper<Integer>(getActivity());
        }

        countryCodePopList.setListener(new ListPopupHelper.SelectPopupListener<Integer>() {
            @Override
            public void onShow() {
                internationalCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_up);
            }

            @Override
            public void onItemSelected(PopupListAdapter.Item<Integer> item) {
                // A null item or null item data leaves the label and code unchanged. Otherwise an
                // item holding 44 shows as "+44" and sets internationalCode to 44.
                if (item != null && item.getData() != null) {
                    internationalCodeTv.setText(String.format(Locale.getDefault(), "+%d", item.getData()));
                    internationalCode = item.getData();
                }
            }

            @Override
            public void onDismiss() {
                internationalCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
            }
        });
        // showAt must run before the two reads below. They take the helper's selected entry, strip
        // its region suffix for the label and parse its numeric code.
        countryCodePopList.showAt(parent, PhoneInterCodes.phoneInterCodes, R.layout.epassport_poplist_item);
        internationalCodeTv.setText(PhoneInterCodes.stripRegionSuffix(countryCodePopList.getSelectedText()));
        internationalCode = PhoneInterCodes.parseCountryCode(countryCodePopList.getSelectedText());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribes the presenter's pending register request so that no result reaches this
        // fragment after destruction.
        presenter.hide();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.setLoading(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.show();
    }

    private String getLogin() {
        return ViewUtils.getTextString(loginEt);
    }

    private String getPassword() {
        return ViewUtils.getTextString(passwordEt);
    }

    private String getConfirmPassword() {
        return ViewUtils.getTextString(confirmPasswordEt);
    }

    private String getMobile() {
        return ViewUtils.getTextString(mobileEt);
    }

    private String getNickname() {
        return ViewUtils.getTextString(nicknameEt);
    }

    private int getInternationalCode() {
        return internationalCode;
    }

    @Override
    public void onRegisterSuccess(SubAccountModel data) {
        // Drops the result when ActivityUtils2 reports the activity unusable, before any callback
        // or toast runs.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // A true from the plugin callback means the host handled success itself. Otherwise the
        // fragment shows a toast and finishes its activity.
        if (!SubAccountPlugins.getRegisterCallback().interceptSuccess(getHostActivity(), data)) {
            showToast(ResourceHelper.getString(R.string.epassport_sub_account_register_success));
            getActivity().finish();
        }
    }

    @Override
    public void onRegisterError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // The raw throwable is converted first, so the plugin and the toast both see the handled
        // EpassportException.
        EpassportException e = ErrorHandler.getInstance().handle(throwable);

        if (SubAccountPlugins.getRegisterCallback().interceptError(getActivity(), e)) {
            return;
        }

        // Shows a toast only for a non-null exception that asks to be shown; other errors end
        // silently.
        if (e != null && e.isShow()) {
            showToast(e.getShowMessage());
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }
}
