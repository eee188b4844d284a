/*
 * Account and password login screen. newInstance puts the show-area-code and remember-password
 * flags into the arguments, and onCreate reads them. initViews, run after BaseFragment's
 * onViewCreated, builds the inputs, the optional drop-downs, the remember row and the button
 * wiring. A login click runs doLogin, which validates the input and hands account, password,
 * remember state and area code to the presenter, while the history drop-down fills the account and
 * its saved password. setPresenter must be called before the user can tap login.
 */
package com.meituan.epassport.base.login;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.R;
import com.meituan.epassport.base.datastore.HistoryAccountInfo;
import com.meituan.epassport.base.ui.PrivacyView;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;

import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AccountHistory;
import unnamed.AccountItem;
import unnamed.AccountLoginPresenter;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import unnamed.BottomDialog;
import unnamed.ButtonEnabler;
import com.meituan.epassport.base.constants.CountryCodes;
import unnamed.DensityUtils3;
import unnamed.DropDownUtils;
import unnamed.ErrorHandler;
import com.jakewharton.rxbinding.view.RxView;
import unnamed.EngineHolder2;

/**
 * 登录fragment
 *
 */
public class EPassportAccountLoginFragment extends BaseFragment {

    private TextView forgetButton;
    private Button loginButton;
    private LinearLayout rememberLayout;
    private EPassportFormEditText accountInput;
    private EPassportFormEditText passwordInput;
    private CheckBox rememberCheckBox;
    private EPassportDropDown interCodeDropDown;
    private AccountLoginPresenter presenter;
    private PrivacyView privacyView;

    /**
     * rememberPassword and showInterCode are set only from the arguments and stay false when none
     * were given.
     */
    private boolean rememberPassword;
    /**
     * 是否显示国际区号
     */
    private boolean showInterCode;

    /**
     * 国际区号
     */
    private int interCode;

    /**
     * 创建实例
     *
     * @param showInterCode    是否显示国际区号
     * @param rememberPassword 是否显示记住密码
     */
    public static EPassportAccountLoginFragment newInstance(boolean showInterCode, boolean rememberPassword) {
        EPassportAccountLoginFragment fragment = new EPassportAccountLoginFragment();
        Bundle args = new Bundle();
        args.putBoolean("remember_pw", rememberPassword);
        args.putBoolean("show_intercode", showInterCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        rememberPassword = bundle.getBoolean("remember_pw");
        showInterCode = bundle.getBoolean("show_intercode");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_account_login, container, false);
    }




    /**
     * Only AccountItem entries are handled; selecting one fills the account field and then the
     * stored password for that account.
     */
    private void onHistoryAccountSelected(Object account) {
        if (account instanceof AccountItem) {
            String name = ((AccountItem) account).getAccount();
            accountInput.setText(name);
            fillPassword(name);
        }
    }

    /**
     * The drop-down shows the item's name, and interCode takes its id, which doLogin later sends.
     */
    private void onInterCodeSelected(Object account) {
        if (account instanceof SimpleDropDownItem) {
            SimpleDropDownItem item = (SimpleDropDownItem) account;
            interCodeDropDown.setText(item.getName());
            interCode = item.getId();
        }
    }


    /**
     * 设置登录按钮的文案
     */
    public void setLoginButtonText(String label) {
        // loginButton is null until initViews runs, so a call made earlier is dropped rather than
        // remembered.
        if (loginButton == null) {
            return;
        }
        loginButton.setText(label);
    }



    protected void initViews(View rootView) {
        accountInput = (EPassportFormEditText) rootView.findViewById(R.id.pfet_input_account);
        passwordInput = (EPassportFormEditText) rootView.findViewById(R.id.pfet_input_password);
        rememberCheckBox = (CheckBox) rootView.findViewById(R.id.remember_pw);
        rememberLayout = (LinearLayout) rootView.findViewById(R.id.remember_pw_layout);
        loginButton = (Button) rootView.findViewById(R.id.account_login_btn);
        forgetButton = (TextView) rootView.findViewById(R.id.forget_act_and_pwd);
        // The button background, checkbox background and remember-text color all come from
        // EngineHolder2.instance.
        loginButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        privacyView = (PrivacyView) rootView.findViewById(R.id.privacy_view);
        passwordInput.addRightView(createPasswordToggle());
        // The password input starts masked; the toggle added just above switches between masked
        // and plain text.
        passwordInput.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());


        showHistoryDropDown();

        // throttleFirst passes the first click and drops further clicks for one second, so a
        // double tap sends only one login request.
        RxView.clicks(loginButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onLoginClick);
        RxView.clicks(forgetButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onForgetClick);

        if (showInterCode) {
            showInterCodeDropDown();
        }
        if (rememberPassword) {
            rememberLayout.setVisibility(View.VISIBLE);
            rememberCheckBox.setBackgroundResource(EngineHolder2.instance.getCheckBoxBackground());
            rememberLayout.setOnClickListener(this::onRememberLayoutClick);
            TextView textView = (TextView) rootView.findViewById(R.id.keep_password_tv);
            textView.setTextColor(EngineHolder2.instance.getKeepPasswordColor());
        } else {
            rememberLayout.setVisibility(View.GONE);
        }

        // ButtonEnabler watches the privacy view and both text fields and drives the login button
        // from them.
        ButtonEnabler.getInstance()
                .watch(privacyView)
                .watch(accountInput.getEditText())
                .watch(passwordInput.getEditText())
                .bindButton(loginButton);

    }

    /**
     * A tap anywhere on the remember row toggles the checkbox through performClick, which also
     * runs the checkbox's own click handling.
     */
    private void onRememberLayoutClick(View view) {
        rememberCheckBox.performClick();
    }

    private void onLoginClick(Void aVoid) {
        doLogin();
    }

    private void onForgetClick(Void aVoid) {
        showBottomDialog();
    }

    /**
     * isRemember reads the checkbox even when its row is hidden, so picking a history account with
     * a saved password still sends true. interCode is 0 when the area-code drop-down is off.
     */
    protected void doLogin() {
        String loginName = accountInput.getText();
        String password = passwordInput.getText();
        boolean isRemember = rememberCheckBox.isChecked();
        if (validateInput(loginName, password)) {
            presenter.login(loginName, password, isRemember, interCode);
        }
    }

    /**
     * 显示国际区号输入框，默认值为86
     */
    private void showInterCodeDropDown() {
        // Guards against a call made before initViews has bound accountInput.
        if (accountInput == null) {
            return;
        }
        // The default area code 86 is set before the drop-down is built, so it applies even if no
        // item is ever picked or creation returns null.
        interCode = 86;
        interCodeDropDown = DropDownUtils.createDropDown(getActivity(), CountryCodes.countryCodes, getString(R.string.epassport_phone_inter_code_default), this::onInterCodeSelected);
        if (interCodeDropDown != null) {
            accountInput.addLeftView(interCodeDropDown);
        }
    }

    private void showBottomDialog() {
        BottomDialog dialog = new BottomDialog(getContext(), R.style.BottomDialogs);
        // The first option is enabled when ErrorHandler.canShowAlert accepts the current activity,
        // and the second when canShowDialog does.
        dialog.setCallback(new BottomDialog.Callback() {
            @Override
            public boolean isFirstEnabled() {
                return ErrorHandler.getInstance().canShowAlert(EPassportAccountLoginFragment.this.getActivity());
            }

            @Override
            public boolean isSecondEnabled() {
                return ErrorHandler.getInstance().canShowDialog(EPassportAccountLoginFragment.this.getActivity());
            }
        });
        dialog.show();
    }

    private void showHistoryDropDown() {
        List<String> list = AccountHistory.getHistoryAccounts();
        // With no saved accounts, no drop-down is added to the account field.
        if (list == null || list.size() == 0) {
            return;
        }
        List strings = DropDownUtils.toItems(list);
        // The history list is shown with no default label.
        accountInput.addRightView(DropDownUtils.createDropDown(getActivity(), strings, null, this::onHistoryAccountSelected));
    }

    /**
     * The username is checked first, so with both fields empty only the username hint is shown;
     * either failure stops doLogin before the presenter is called.
     */
    private boolean validateInput(String username, String password) {
        if (TextUtils.isEmpty(username)) {
            showToast(R.string.epassport_login_username_hint);
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            showToast(R.string.epassport_login_password_hint);
            return false;
        }

        return true;
    }


    private void fillPassword(String username) {
        HistoryAccountInfo info = AccountHistory.getHistoryAccountInfo(username);
        // With no stored entry, or an empty stored password, the field is cleared, and the
        // remember box is checked only when a password was found. For example, a history account
        // saved without a password clears the field and unchecks the box.
        String password = "";
        if (info != null && !TextUtils.isEmpty(info.getPassword())) {
            password = info.getPassword();

        }
        passwordInput.setText(password);
        rememberCheckBox.setChecked(!TextUtils.isEmpty(password));
    }

    /**
     * @return 密码明文控件
     */
    private View createPasswordToggle() {
        CheckBox checkBox = new CheckBox(getContext());
        // A 24 dp square whose button drawable is transparent, so only the background image shows;
        // its checked state drives onPasswordVisibilityChanged.
        int size = DensityUtils3.dp2px(getContext(), 24.0F);
        checkBox.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        checkBox.setBackgroundResource(R.drawable.epassport_login_password_img_bg);
        checkBox.setOnCheckedChangeListener(this::onPasswordVisibilityChanged);
        // The box is created unchecked, so this call does not fire the listener.
        checkBox.setChecked(false);
        return checkBox;
    }

    private void onPasswordVisibilityChanged(CompoundButton compoundButton, boolean show) {
        if (passwordInput != null) {
            EditText editText = passwordInput.getEditText();
            if (editText != null) {
                // HideReturnsTransformationMethod shows the text plainly, while
                // PasswordTransformationMethod masks it.
                if (show) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // The cursor is moved to the end after the swap so that typing continues after the
                // existing text.
                editText.setSelection(editText.length());
            }
        }
    }


    public void setPresenter(AccountLoginPresenter presenter) {
        this.presenter = presenter;
    }


}
