/*
 * Fragment for registering a sub-account. It collects login, password, confirmation, mobile and
 * nickname, lets the user pick an international dialing code from a popup, and hands validated
 * input to a SubAccountPresenter2. The presenter is created in onCreate and told of pause,
 * visibility and destroy. onViewCreated looks up the views, then sets up the code picker,
 * throttled click streams and the submit-enable binding in that order. The register button is
 * enabled only while every field is non-empty, and results return through onRegisterError and
 * onRegisterSuccess.
 */
package unnamed;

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

import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.subaccount.registersubaccount.model.SubAccountModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class RegisterSubAccountFragment extends LoadingFragment implements PassportView {

    private SimpleActionBar actionBar;

    private EditText loginEditText;

    private EditText passwordEditText;

    private EditText confirmPasswordEditText;

    private EditText mobileEditText;

    private EditText nicknameEditText;

    private Button registerButton;

    private SubAccountPresenter2 presenter;

    private ImageView countryCodeArrow;

    private TextView countryCodeTextView;

    /**
     * Created on the first picker setup and reused by later setups.
     */
    private PopupListView<Integer> countryCodePopList;

    /**
     * Dialing code sent on submit; it starts at the default and is overwritten by the picker's
     * initial selection and by each pick.
     */
    private int countryCode = InternationalCodes.getDefaultCode();

    /**
     * combineLatest waits until each of the five text streams has emitted, then re-runs
     * allFieldsFilled on every change, so the button follows the latest text of all fields.
     */
    private void bindSubmitEnable() {
        List<Observable<CharSequence>> observableList = new ArrayList<>();
        observableList.add(TextViewEvents.textChanges(loginEditText));
        observableList.add(TextViewEvents.textChanges(passwordEditText));
        observableList.add(TextViewEvents.textChanges(confirmPasswordEditText));
        observableList.add(TextViewEvents.textChanges(mobileEditText));
        observableList.add(TextViewEvents.textChanges(nicknameEditText));
        Observable.combineLatest(observableList, RegisterSubAccountFragment::allFieldsFilled)
                .subscribe(this::setSubmitEnabled);
    }

    /**
     * Returns early when the activity is unusable, leaving countryCode at its default. Otherwise
     * the listener is set on each call, and after the codes are attached the label and countryCode
     * are synced to the popup's selected index.
     */
    private void setupCountryCodePicker(View popUpContainer) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (null == countryCodePopList) {
            countryCodePopList = new PopupListView<Integer>(getActivity());
        }
        countryCodePopList.setListener(new PopupListView.PopupListListener<Integer>() {
            @Override
            public void onItemSelected(PopupListData.ListItem<Integer> data) {
                // A null item or value leaves the label and countryCode unchanged; a value of 86
                // shows "+86" and stores 86.
                if (null != data && null != data.getValue()) {
                    countryCodeTextView.setText(String.format(Locale.getDefault(), "+%d", data.getValue()));
                    countryCode = data.getValue();
                }
            }

            @Override
            public void onShow() {
                // The arrow mirrors the popup: up while it is shown, down after dismissal.
                countryCodeArrow.setImageResource(DrawableResources.epassport_ic_arrow_up);
            }

            @Override
            public void onDismiss() {
                countryCodeArrow.setImageResource(DrawableResources.epassport_ic_arrow_down);
            }
        });
        countryCodePopList.attach(popUpContainer, InternationalCodes.CODES, LayoutResources.epassport_poplist_item);
        countryCodeTextView.setText(InternationalCodes.getCodeText(countryCodePopList.getSelectedIndex()));
        countryCode = InternationalCodes.getCode(countryCodePopList.getSelectedIndex());
    }

    /**
     * Receives the latest value of each of the five fields; any null, non-text or empty value
     * returns false, so a blank nickname keeps the button disabled.
     */
    private static Boolean allFieldsFilled(final Object[] values) {
        for (Object value : values) {
            if (null == value || !(value instanceof CharSequence)
                    || TextUtils.isEmpty((CharSequence) value)) {
                return false;
            }
        }
        return true;
    }

    private void setSubmitEnabled(Boolean enabled) {
        DebugLog.log("enable", "is enable:" + enabled);
        registerButton.setEnabled(enabled);
    }

    /**
     * Does nothing until the picker exists; otherwise it calls toggle(true) on it.
     */
    private void dismissCountryCodePop() {
        if (countryCodePopList != null) {
            countryCodePopList.toggle(true);
        }
    }

    /**
     * Checks run in order and stop at the first failure, showing a single toast: empty login,
     * login rule, password rule, mismatched confirmation, then mobile format. The nickname is not
     * checked here; only the enable binding requires it to be non-empty.
     */
    private boolean validateInput() {
        // 账号验证
        if (TextUtils.isEmpty(getLogin())) {
            showToastRes(StringKeys.epassport_login_can_not_be_null);
            return false;
        }
        if (!PasswordValidator.isValidLogin(getLogin())) {
            showToastRes(StringKeys.epassport_username_rule);
            return false;
        }
        // 密码验证
        if (!PasswordValidator.isValidPassword(getPassword())) {
            showToastRes(StringKeys.epassport_password_rule);
            return false;
        }
        // 确认密码
        if (!TextUtils.equals(getPassword(), getConfirmPassword())) {
            showToastRes(StringKeys.epassport_confirm_password_not_same);
            return false;
        }
        // 手机号
        if (!PasswordValidator.isValidMobile(getMobile())) {
            showToastRes(StringKeys.epassport_mobile_illegle);
            return false;
        }
        return true;
    }

    /**
     * Nothing is sent when validation fails; otherwise the current countryCode is passed with a
     * null last argument.
     */
    private void submitRegister() {
        if (validateInput()) {
            presenter.createSubAccountSimple(getLogin(), getPassword(), getCountryCode(),
                    getMobile(), getNickname(), null);
        }
    }

    @Override
    public void onRegisterError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        DetailedException e = ErrorHandler3.getInstance().convert(throwable);
        if (ErrorHandler.getInstance().handleError(getActivity(), e)) {
            return;
        }
        if (null != e && e.isWithDetail()) {
            showToast(e.getDetail());
        }
    }

    @Override
    public void onRegisterSuccess(SubAccountModel subAccountModel) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (ErrorHandler.getInstance().handleSuccess(getHostActivity(), subAccountModel)) {
            return;
        }
        showToast(ResourceUtils4.getString(StringKeys.epassport_sub_account_register_success));
        getActivity().finish();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to
        // container itself.
        return inflater.inflate(LayoutResources.epassport_fragment_register_sub_account, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onViewCreated, because the register click path and the
        // lifecycle callbacks call it.
        this.presenter = new SubAccountPresenter2(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden flag is inverted, so true means the fragment has just been shown.
        this.presenter.onUserVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onPause();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginEditText = (EditText) view.findViewById(IdResources.login_et);
        passwordEditText = (EditText) view.findViewById(IdResources.password_et);
        confirmPasswordEditText = (EditText) view.findViewById(IdResources.confirm_password_et);
        mobileEditText = (EditText) view.findViewById(IdResources.mobile_et);
        nicknameEditText = (EditText) view.findViewById(IdResources.nickname_et);
        registerButton = (Button) view.findViewById(IdResources.register_btn);
        countryCodeArrow = (ImageView) view.findViewById(IdResources.international_code_arrow);
        countryCodeTextView = (TextView) view.findViewById(IdResources.international_code_tv);
        // Must follow the lookup of countryCodeTextView and countryCodeArrow, since setup writes
        // the initial code label and the listener changes the arrow.
        setupCountryCodePicker(view.findViewById(IdResources.mobile_container));
        // throttleFirst passes the first click and drops the rest for one second, so rapid taps do
        // not toggle the popup or submit twice.
        ViewClicks.clicks(view.findViewById(IdResources.international_code_container))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onCountryCodeClick);
        ViewClicks.clicks(registerButton).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onRegisterClick);
        actionBar = (SimpleActionBar) view.findViewById(IdResources.action_bar);
        actionBar.setupBackButton();
        // Bound last, after every EditText and the register button are assigned, because the
        // binding reads them and enables the button.
        bindSubmitEnable();
    }

    public static RegisterSubAccountFragment newInstance() {
        return new RegisterSubAccountFragment();
    }

    /**
     * click callbacks
     */
    private void onRegisterClick(Void avoid) {
        submitRegister();
    }

    private void onCountryCodeClick(Void avoid) {
        dismissCountryCodePop();
    }

    /**
     * view property
     */
    private String getLogin() {
        // Each getter reads the field's current text through ViewTextUtils, so validation and
        // submission see live contents.
        return ViewTextUtils.getText(loginEditText);
    }

    private String getMobile() {
        return ViewTextUtils.getText(mobileEditText);
    }

    private String getPassword() {
        return ViewTextUtils.getText(passwordEditText);
    }

    private String getConfirmPassword() {
        return ViewTextUtils.getText(confirmPasswordEditText);
    }

    private String getNickname() {
        return ViewTextUtils.getText(nicknameEditText);
    }

    private int getCountryCode() {
        return countryCode;
    }

    /**
     * view methods
     */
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
