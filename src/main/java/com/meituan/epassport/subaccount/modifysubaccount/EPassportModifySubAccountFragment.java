/*
 * Lets the user edit an existing sub-account: the fragment loads its data through
 * SubAccountModifyPresenter, fills the form, and sends the edited nickname, password, country code
 * and mobile back through the same presenter. Lifecycle callbacks are forwarded to the presenter,
 * which reports back through showSubAccountInfo, onLoadError, onModifySuccess and onModifyError.
 * An Rx combineLatest stream over four text fields drives the submit button's enabled state. The
 * country code lives in a field updated by the popup list and by loaded data. The presenter must
 * exist before onViewCreated starts the load, and the sub-account id read from the intent is
 * reused on submit.
 */
package com.meituan.epassport.subaccount.modifysubaccount;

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
import com.meituan.epassport.subaccount.modifysubaccount.model.SubAccountInfo;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func4;

import unnamed.ErrorHandler;
import unnamed.ResourceHelper;
import unnamed.PasswordRuleChecker;
import unnamed.PopupItems;
import unnamed.PopupList;
import unnamed.ErrorParser;
import unnamed.SubAccountModifyPresenter;
import unnamed.LogUtils;
import unnamed.ModifySubAccountView;
import unnamed.CountryCodes;
import unnamed.ActivityUtils2;
import unnamed.TextChangeObservable;
import com.jakewharton.rxbinding.view.RxView;

public class EPassportModifySubAccountFragment extends BaseFragment implements ModifySubAccountView {

    private EditText loginEt;
    private EditText passwordEt;
    private EditText confirmPasswordEt;
    private EditText mobileEt;
    private EditText nicknameEt;
    private Button modifyButton;
    private SimpleActionBar actionBar;
    private ImageView countryCodeArrow;
    private TextView countryCodeText;
    /**
     * Holds the numeric code sent on submit. It starts at the default and is then set from the
     * popup's selected item, from a popup choice, or from loaded data. It can differ from
     * countryCodeText when the loaded code is not numeric.
     */
    private int countryCode = CountryCodes.getDefaultCode();
    private SubAccountModifyPresenter presenter;
    @Nullable
    private PopupList<Integer> countryCodePopup;
    /**
     * Read from the launching intent in onViewCreated and passed unchanged to both the load call
     * and the modify call. getStringExtra yields null when the extra is absent.
     */
    private String subAccountId;

    // 手机号和昵称必填；密码和确认密码要么都为空，要么都不为空
    private static Boolean checkFormValid(CharSequence s1, CharSequence s2, CharSequence s3, CharSequence s4) {
        return ResourceHelper.isAllNotEmpty(s3, s4)
                && (ResourceHelper.isAllEmpty(s1, s2) || ResourceHelper.isAllNotEmpty(s1, s2));
    }

    public static EPassportModifySubAccountFragment newInstance() {
        return new EPassportModifySubAccountFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onViewCreated calls loadSubAccount on it, and onDestroy, onPause
        // and onHiddenChanged all forward to it.
        presenter = new SubAccountModifyPresenter(this);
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
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_modify_sub_account, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginEt = (EditText) view.findViewById(R.id.login_et);
        passwordEt = (EditText) view.findViewById(R.id.password_et);
        confirmPasswordEt = (EditText) view.findViewById(R.id.confirm_password_et);
        mobileEt = (EditText) view.findViewById(R.id.mobile_et);
        nicknameEt = (EditText) view.findViewById(R.id.nickname_et);
        modifyButton = (Button) view.findViewById(R.id.modify_btn);
        countryCodeArrow = (ImageView) view.findViewById(R.id.international_code_arrow);
        countryCodeText = (TextView) view.findViewById(R.id.international_code_tv);
        // Runs after countryCodeText and countryCodeArrow are looked up, since the setup and the
        // popup listener write to both.
        setupCountryCodePopup(view.findViewById(R.id.mobile_container));


        // throttleFirst passes the first click and drops further clicks for one second, so a quick
        // double tap cannot open the popup or submit twice.
        RxView.clicks(view.findViewById(R.id.international_code_container)).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(avoid -> EPassportModifySubAccountFragment.this.onCountryCodeClick(avoid));
        RxView.clicks(modifyButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(avoid -> EPassportModifySubAccountFragment.this.onSubmitClick(avoid));
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        actionBar.init();

        subAccountId = getActivity().getIntent().getStringExtra("subAcc_Id");
        presenter.loadSubAccount(subAccountId);
        bindFormValidation();
    }

    private void onCountryCodeClick(Void avoid) {
        dismissPopupList();
    }

    private void onSubmitClick(Void avoid) {
        submit();
    }

    /**
     * Calls show(true) on the popup list and does nothing if setupCountryCodePopup returned before
     * creating it.
     */
    private void dismissPopupList() {
        if (countryCodePopup != null) {
            countryCodePopup.show(true);
        }
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns false. When both
     * password fields are empty the password checks are skipped. Otherwise the rule is checked
     * before the two values are compared. The mobile is checked in every case.
     */
    private boolean validateInput() {
        //密码非空
        if (!(TextUtils.isEmpty(getPassword()) && TextUtils.isEmpty(getConfirmPassword()))) {
            if (!PasswordRuleChecker.isValidPassword(getPassword())) {
                showToast(R.string.epassport_password_rule);
                return false;
            }
            if (!TextUtils.equals(getPassword(), getConfirmPassword())) {
                showToast(R.string.epassport_confirm_password_not_same);
                return false;
            }
        }
        if (!PasswordRuleChecker.isValidMobile(getMobile())) {
            showToast(R.string.epassport_mobile_illegle);
            return false;
        }
        return true;
    }

    private void submit() {
        // The confirm field is sent as the password; after validateInput it either equals the
        // password field or both are empty.
        if (validateInput()) {
            presenter.modifySubAccount(subAccountId, getNickname(),
                    getConfirmPassword(), getCountryCode(), getMobile());
        }
    }

    @SuppressWarnings("unchecked")
    private void bindFormValidation() {

        // The login is shown but cannot be edited here; showSubAccountInfo fills it from loaded
        // data.
        loginEt.setEnabled(false);
        passwordEt.requestFocus();

        // combineLatest emits nothing until each of the four text streams has produced a value.
        // After that it re-runs checkFormValid on every change, so the button follows the latest
        // text of all four fields.
        Observable.combineLatest(TextChangeObservable.textChanges(passwordEt),
                TextChangeObservable.textChanges(confirmPasswordEt),
                TextChangeObservable.textChanges(mobileEt),
                TextChangeObservable.textChanges(nicknameEt),
                (Func4<CharSequence, CharSequence, CharSequence, CharSequence, Boolean>)
                        (p1, p2, p3, p4) -> checkFormValid(p1, p2, p3, p4))
                .subscribe(enabled -> setButtonEnabled(enabled));
    }

    private void setButtonEnabled(Boolean enabled) {
        LogUtils.debug("enable", "is enable:" + enabled);
        modifyButton.setEnabled(enabled);
    }


    private void setupCountryCodePopup(View anchor) {
        // Returns before creating the popup when the activity cannot be used, leaving
        // countryCodePopup null and countryCode at its default.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // An already created popup is reused, with its listener replaced and the popup attached
        // again.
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
        // The initial text and code come from the item the popup reports as selected after attach,
        // overriding the field's default.
        countryCodeText.setText(CountryCodes.getCodeText(countryCodePopup.getSelected()));
        countryCode = CountryCodes.getCode(countryCodePopup.getSelected());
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
    public void onLoadError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // The parser turns the throwable into an EpassportException, which the checks below allow
        // to be null.
        EpassportException epassportException = ErrorParser.getInstance().parse(throwable);

        // The modify handler gets the first chance; when it returns true, no toast is shown.
        if (ErrorHandler.getModifyHandler().handleLoadError(getActivity(), epassportException)) {
            return;
        }
        if (epassportException != null && epassportException.isShow()) {
            showToast(epassportException.getShowMessage());
        }
    }

    @Override
    public void showSubAccountInfo(SubAccountInfo result) {
        SubAccountInfo.BizAcctInfoTOBean bizAcctInfo = result.getBizAcctInfoTO();
        loginEt.setText(bizAcctInfo.getLogin());

        try {
            // A numeric inter code matching a CODES entry updates both the label and countryCode.
            // A numeric code with no match leaves both unchanged. Non-numeric or null text makes
            // parseInt throw, which lands in the catch.
            int code = Integer.parseInt(bizAcctInfo.getInterCode());
            for (PopupItems.PopupItem<Integer> item : CountryCodes.CODES) {
                // The item's Integer value is unboxed for the comparison with the parsed int.
                if (item.getValue() == code) {
                    countryCodeText.setText(item.getLabel());
                    countryCode = code;
                    break;
                }
            }
        } catch (Exception e) {
            // Shows the raw string but leaves countryCode unchanged, so a later submit sends the
            // previously held code.
            countryCodeText.setText(bizAcctInfo.getInterCode());
        }
        mobileEt.setText(bizAcctInfo.getPhone());
        nicknameEt.setText(bizAcctInfo.getName());

    }

    @Override
    public void onModifySuccess() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // Here a false result from the handler selects the default path: a success toast followed
        // by closing the activity.
        if (!ErrorHandler.getModifyHandler().handleModifySuccess(getFragmentActivity())) {
            showToast(ResourceHelper.getString(R.string.epassport_modify_success));
            getActivity().finish();
        }
    }

    @Override
    public void onModifyError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        EpassportException epassportException = ErrorParser.getInstance().parse(throwable);

        if (ErrorHandler.getModifyHandler().handleModifyError(getActivity(), epassportException)) {
            return;
        }
        // Unlike a load error, a displayed modify error also closes the activity. An error not
        // flagged for display leaves the screen open with no message.
        if (epassportException != null && epassportException.isShow()) {
            showToast(epassportException.getShowMessage());
            getActivity().finish();
        }
    }
}
