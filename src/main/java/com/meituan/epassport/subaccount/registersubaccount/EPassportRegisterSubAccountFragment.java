/*
 * Collects login, password, confirmation, mobile, nickname and a country code, and sends them
 * through RegisterSubAccountPresenter to create a new sub-account. Lifecycle callbacks are
 * forwarded to the presenter, which reports back through onRegisterSuccess and onRegisterError. A
 * combineLatest stream over the five text fields enables the register button only when all are
 * non-empty. validateInput then applies the per-field rules when the button is clicked. The
 * country code comes from a popup list and is held in a field that is read at submit time.
 */
package com.meituan.epassport.subaccount.registersubaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.subaccount.R;
import com.meituan.epassport.subaccount.registersubaccount.model.SubAccountModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;

import unnamed.ErrorHandler;
import unnamed.ResourceHelper;
import unnamed.PasswordRuleChecker;
import unnamed.PopupItems;
import unnamed.PopupList;
import unnamed.ErrorParser;
import unnamed.RegisterSubAccountPresenter;
import unnamed.LogUtils;
import com.meituan.epassport.subaccount.registersubaccount.RegisterSubAccountView;
import unnamed.CountryCodes;
import unnamed.ActivityUtils2;
import unnamed.TextChangeObservable;
import com.jakewharton.rxbinding.view.RxView;

public class EPassportRegisterSubAccountFragment extends BaseFragment implements RegisterSubAccountView {

    private SimpleActionBar actionBar;
    private EditText loginEt;
    private EditText passwordEt;
    private EditText confirmPasswordEt;
    private EditText mobileEt;
    private EditText nicknameEt;
    private Button registerButton;
    private ImageView countryCodeArrow;
    private TextView countryCodeText;
    /**
     * Sent on submit. It starts at the default and is overwritten from the popup's selected item
     * during setup and by each popup choice.
     */
    private int countryCode = CountryCodes.getDefaultCode();
    private RegisterSubAccountPresenter presenter;
    @Nullable
    private PopupList<Integer> countryCodePopup;

    /**
     * Returns true only if every element is a non-empty CharSequence. A null or non-text element
     * fails the instanceof test and gives false, and an empty array gives true. For example, ["a",
     * ""] yields false at the second element.
     */
    private static Boolean areAllFilled(Object[] objects) {
        for (Object object: objects) {
            if (object instanceof CharSequence && !TextUtils.isEmpty((CharSequence) object)) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }



    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_register_sub_account, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onViewCreated, since the click handlers and the lifecycle callbacks
        // call into it.
        presenter = new RegisterSubAccountPresenter(this);
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        this.setLoading(true);
    }

    @Override
    public void hideLoading() {
        this.setLoading(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.onHidden(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginEt = (EditText) view.findViewById(R.id.login_et);
        passwordEt = (EditText) view.findViewById(R.id.password_et);
        confirmPasswordEt = (EditText) view.findViewById(R.id.confirm_password_et);
        mobileEt = (EditText) view.findViewById(R.id.mobile_et);
        nicknameEt = (EditText) view.findViewById(R.id.nickname_et);
        registerButton = (Button) view.findViewById(R.id.register_btn);
        countryCodeArrow = (ImageView) view.findViewById(R.id.international_code_arrow);
        countryCodeText = (TextView) view.findViewById(R.id.international_code_tv);
        // Called after countryCodeText and countryCodeArrow are found, because the setup and the
        // popup listener write to them.
        setupCountryCodePopup(view.findViewById(R.id.mobile_container));


        // throttleFirst lets the first click through and drops others for one second, so a double
        // tap cannot submit twice.
        RxView.clicks(view.findViewById(R.id.international_code_container)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(avoid -> EPassportRegisterSubAccountFragment.this.onCountryCodeClick(avoid));
        RxView.clicks(registerButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(avoid -> EPassportRegisterSubAccountFragment.this.onSubmitClick(avoid));
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        actionBar.init();
        bindFormValidation();

    }

    private void onCountryCodeClick(Void avoid) {
        dismissPopupList();
    }

    private void onSubmitClick(Void avoid) {
        submit();
    }

    public static EPassportRegisterSubAccountFragment newInstance() {
        return new EPassportRegisterSubAccountFragment();
    }

    /**
     * Calls show(true) on the popup and does nothing if the popup was never created.
     */
    private void dismissPopupList() {
        if (countryCodePopup != null) {
            countryCodePopup.show(true);
        }
    }

    /**
     * The first failing check shows its toast and returns false. The nickname has no rule here;
     * only the button's enabled state requires it. A password that breaks the rule is reported
     * even when the confirmation also differs, because the rule is checked first.
     */
    private boolean validateInput() {
        //非空判断
        if (TextUtils.isEmpty(getLogin())) {
            showToast(R.string.epassport_login_can_not_be_null);
            return false;
        }
        //用户名规则
        if (!PasswordRuleChecker.isValidLogin(getLogin())) {
            showToast(R.string.epassport_username_rule);
            return false;
        }
        //密码规则
        if (!PasswordRuleChecker.isValidPassword(getPassword())) {
            showToast(R.string.epassport_password_rule);
            return false;
        }
        //确认密码是否一致
        if (!TextUtils.equals(getPassword(), getConfirmPassword())) {
            showToast(R.string.epassport_confirm_password_not_same);
            return false;
        }
        //手机号
        if (!PasswordRuleChecker.isValidMobile(getMobile())) {
            showToast(R.string.epassport_mobile_illegle);
            return false;
        }
        return true;
    }

    private void submit() {
        if (validateInput()) {
            // The last argument is always null from this screen.
            presenter.registerSubAccount(getLogin(), getPassword(),
                    getCountryCode(), getMobile(), getNickname(), null);
        }
    }

    @SuppressWarnings("unchecked")
    private void bindFormValidation() {

        // The list order sets the order of values in the array given to areAllFilled. Since every
        // value must be filled, the order does not change the result.
        final List<Observable<CharSequence>> observables = new ArrayList<>();
        observables.add(TextChangeObservable.textChanges(loginEt));
        observables.add(TextChangeObservable.textChanges(passwordEt));
        observables.add(TextChangeObservable.textChanges(confirmPasswordEt));
        observables.add(TextChangeObservable.textChanges(mobileEt));
        observables.add(TextChangeObservable.textChanges(nicknameEt));


        // combineLatest waits until each of the five streams has emitted, then recomputes on every
        // change, so the button reflects the latest text of all fields.
        Observable.combineLatest(observables, values -> EPassportRegisterSubAccountFragment.areAllFilled(values))
                .subscribe(enabled -> setButtonEnabled(enabled));
    }

    private void setButtonEnabled(Boolean enabled) {
        LogUtils.debug("enable", "is enable:" + enabled);
        registerButton.setEnabled(enabled);
    }

    private void setupCountryCodePopup(final View anchor) {
        // Returns before creating the popup when the activity cannot be used, leaving
        // countryCodePopup null and countryCode at its default.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (countryCodePopup == null) {
            countryCodePopup = new PopupList<>(getActivity());
        }
        countryCodePopup.setListener(new PopupList.Listener<Integer>() {
            @Override
            public void onSelect(@Nullable PopupItems.PopupItem<Integer> item) {
                // A null item or value leaves the current text and code as they were.
                if (item == null || item.getValue() == null) {
                    return;
                }
                // Shows the chosen value with a plus sign, so a value of 7 appears as +7, and
                // stores the value for submit.
                countryCodeText.setText(String.format(Locale.getDefault(), "+%d", item.getValue()));
                countryCode = item.getValue();
            }

            @Override
            public void onShow() {
                countryCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_up);
            }

            @Override
            public void onDismiss() {
                countryCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
            }
        });
        countryCodePopup.attach(anchor, CountryCodes.CODES, R.layout.epassport_poplist_item);
        // The initial text and code come from the popup's selected item after attach, overriding
        // the field's default.
        countryCodeText.setText(CountryCodes.getCodeText(countryCodePopup.getSelected()));
        countryCode = CountryCodes.getCode(countryCodePopup.getSelected());
    }

    private String getLogin() {
        return ViewUtils.getTextString(loginEt);
    }

    private String getNickname() {
        return ViewUtils.getTextString(nicknameEt);
    }

    private String getPassword() {
        return ViewUtils.getTextString(passwordEt);
    }

    private String getConfirmPassword() {
        return ViewUtils.getTextString(confirmPasswordEt);
    }

    private int getCountryCode() {
        return countryCode;
    }

    private String getMobile() {
        return ViewUtils.getTextString(mobileEt);
    }

    @Override
    public void onRegisterError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }

        // The parser turns the throwable into an EpassportException, which the check below allows
        // to be null.
        EpassportException epassportException = ErrorParser.getInstance().parse(throwable);

        // The register handler gets the first chance; when it returns true, no toast is shown.
        if (ErrorHandler.getRegisterHandler().handleRegisterError(getActivity(), epassportException)) {
            return;
        }

        // A displayed register error does not close the activity; only the toast appears.
        if (epassportException != null && epassportException.isShow()) {
            showToast(epassportException.getShowMessage());
        }
    }

    @Override
    public void onRegisterSuccess(SubAccountModel result) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }

        // When the register handler returns true, neither the toast nor finish runs. Otherwise the
        // default success toast is shown and the activity closes.
        if (ErrorHandler.getRegisterHandler().handleRegisterSuccess(getFragmentActivity(), result)) {
            return;
        }

        showToast(ResourceHelper.getString(R.string.epassport_sub_account_register_success));
        getActivity().finish();
    }
}
