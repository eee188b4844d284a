/*
 * Shows the account-and-password login form and hands a validated submission to a LoginListener.
 * Arguments set by newInstance decide whether a country-code picker and a remember-password row
 * appear. onCreate reads them, so they must be set before onViewCreated builds the views. Saved
 * accounts from AccountStore feed a drop-down that fills the username and any stored password.
 * StateRx binds the login button to the privacy view and both input fields, and login and
 * forgot-password clicks are throttled to one per second.
 */
package com.meituan.epassport.base.login;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.base.EPassportBaseFragment;
import com.meituan.epassport.base.EpassportResources;
import com.meituan.epassport.base.constants.CountryCodes;
import com.meituan.epassport.base.datastore.AccountStore;
import com.meituan.epassport.base.datastore.HistoryAccountInfo;
import com.meituan.epassport.base.plugins.PluginRegistry;
import com.meituan.epassport.base.staterx.StateRx;
import unnamed.EngineHolder2;
import com.meituan.epassport.base.ui.DropDownFactory;
import com.meituan.epassport.base.ui.PrivacyView;
import com.meituan.epassport.base.utils.DensityUtils;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.base.widgets.ForgetPasswordDialog;
import com.meituan.epassport.base.widgets.dropdown.DropDownItem;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AccountLoginFragment extends EPassportBaseFragment {
    /**
     * Must be set before the login button is pressed, because initProgressDialog calls it without
     * a null check.
     */
    private LoginListener loginListener;

    private EPassportFormEditText usernameInput;
    private EPassportFormEditText passwordInput;
    private Button loginButton;
    private TextView forgetText;
    private EPassportDropDown interCodeDropDown;
    private LinearLayout rememberLayout;
    private CheckBox rememberCheckBox;
    private PrivacyView privacyView;

    /**
     * Country code sent with the login. It stays 0 unless the picker is shown; then it starts at
     * 86 and follows the selected item's id.
     */
    private int interCode;
    private boolean showInterCode;
    private boolean rememberPassword;

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * Packs both switches into the argument bundle so they survive fragment re-creation.
     */
    public static AccountLoginFragment newInstance(boolean showInterCode, boolean rememberPassword) {
        AccountLoginFragment fragment = new AccountLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("remember_pw", rememberPassword);
        bundle.putBoolean("show_intercode", showInterCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both switches stay false, so neither the picker nor the remember row
        // is shown.
        if (bundle == null) {
            return;
        }
        rememberPassword = bundle.getBoolean("remember_pw");
        showInterCode = bundle.getBoolean("show_intercode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(EpassportResources.LayoutIds.epassport_fragment_account_login, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    protected void initViews(View view) {
        usernameInput = (EPassportFormEditText) view.findViewById(EpassportResources.ViewIds.pfet_input_account);
        passwordInput = (EPassportFormEditText) view.findViewById(EpassportResources.ViewIds.pfet_input_password);
        rememberCheckBox = (CheckBox) view.findViewById(EpassportResources.ViewIds.remember_pw);
        rememberLayout = (LinearLayout) view.findViewById(EpassportResources.ViewIds.remember_pw_layout);
        loginButton = (Button) view.findViewById(EpassportResources.ViewIds.account_login_btn);
        forgetText = (TextView) view.findViewById(EpassportResources.ViewIds.forget_act_and_pwd);
        loginButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        privacyView = (PrivacyView) view.findViewById(EpassportResources.ViewIds.privacy_view);

        passwordInput.addRightView(createPasswordToggle());
        // Masking is set here because the toggle's setChecked(false) is no change on a new
        // CheckBox and fires no listener, so nothing else hides the password at start.
        passwordInput.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        loadAccountHistory();

        // throttleFirst passes the first click and drops further ones for one second, so a double
        // tap submits once.
        RxView.clicks(loginButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> onLoginClicked(v));
        RxView.clicks(forgetText)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> onForgetClicked(v));
        if (showInterCode) {
            showInterCodePicker();
        }

        // The remember row shows only when enabled. A tap anywhere in it goes through performClick
        // on the check box, which flips its checked state.
        if (rememberPassword) {
            rememberLayout.setVisibility(View.VISIBLE);
            rememberCheckBox.setBackgroundResource(EngineHolder2.instance.getCheckBoxBackground());
            rememberLayout.setOnClickListener(v -> onRememberLayoutClicked(v));
            ((TextView) view.findViewById(EpassportResources.ViewIds.keep_password_tv)).setTextColor(EngineHolder2.instance.getTextColor());
        } else {
            rememberLayout.setVisibility(View.GONE);
        }

        // Binds the login button to the privacy view and both edit fields through StateRx.
        StateRx.create().observe(privacyView).observe(usernameInput.getEditText()).observe(passwordInput.getEditText()).bind(loginButton);
    }

    private void onLoginClicked(Void v) {
        initProgressDialog();
    }

    private void onForgetClicked(Void v) {
        showPluginDialog();
    }

    private void onRememberLayoutClicked(View v) {
        rememberCheckBox.performClick();
    }

    /**
     * Adds the history drop-down only when at least one saved account exists; otherwise the
     * username field gets no right view here.
     */
    private void loadAccountHistory() {
        List<String> historyAccounts = AccountStore.getLoginHistory();
        if (historyAccounts == null || historyAccounts.size() == 0) {
            return;
        }

        List<DropDownItem> historyAccountItems = DropDownFactory.createItems(historyAccounts);
        usernameInput.addRightView(DropDownFactory.createDropDown(getActivity(), historyAccountItems, null, o -> onAccountSelected(o)));
    }

    /**
     * Only DropDownItem selections are handled; the chosen text becomes the username and drives
     * the password lookup.
     */
    private void onAccountSelected(Object object) {
        if (object instanceof DropDownItem) {
            DropDownItem item = (DropDownItem) object;
            String key = item.getText();
            usernameInput.setText(key);
            fillSavedPassword(key);
        }
    }

    private void showInterCodePicker() {
        if (usernameInput == null) {
            return;
        }
        // Defaults to 86 while the drop-down shows the default code string. If the factory returns
        // null, the field gets no picker but interCode is still 86.
        interCode = 86;
        interCodeDropDown = DropDownFactory.createDropDown(getActivity(), CountryCodes.countryCodes,
                getString(EpassportResources.StringIds.epassport_phone_inter_code_default),
                o -> onInterCodeSelected(o));
        if (interCodeDropDown != null) {
            usernameInput.addLeftView(interCodeDropDown);
        }

    }

    /**
     * Shows the item's code text but stores its numeric id as interCode, so the two come from
     * different getters of the same item.
     */
    private void onInterCodeSelected(Object o) {
        if (o instanceof SimpleDropDownItem) {
            SimpleDropDownItem item = (SimpleDropDownItem) o;
            interCodeDropDown.setText(item.getCode());
            interCode = item.getId();
        }
    }

    /**
     * Builds a 24dp check box whose standard button drawable is made transparent, so only its
     * background resource is drawn.
     */
    private View createPasswordToggle() {
        CheckBox checkBox = new CheckBox(getContext());

        int toggleSize = DensityUtils.dp2px(getContext(), 24);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(toggleSize, toggleSize);
        checkBox.setLayoutParams(params);
        checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        checkBox.setBackgroundResource(EpassportResources.DrawableIds.epassport_login_password_img_bg);
        checkBox.setOnCheckedChangeListener((c, checked) -> onPasswordVisibilityChanged(c, checked));
        checkBox.setChecked(false);
        return checkBox;
    }

    /**
     * Checked shows plain text and unchecked masks it. The cursor is then moved to the end, since
     * changing the transformation method can move it to the start.
     */
    private void onPasswordVisibilityChanged(CompoundButton c, boolean checked) {
        if (passwordInput != null) {
            EditText editText = (EditText) passwordInput.getEditText();
            if (editText != null) {
                if (checked) {
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                editText.setSelection(editText.length());
            }
        }
    }

    /**
     * Reads both fields and the remember box. If both fields are non-empty, it passes them with
     * interCode to loginListener; no dialog is created here.
     */
    protected void initProgressDialog() {
        String username = usernameInput.getText();
        String password = passwordInput.getText();
        boolean keepPassword = rememberCheckBox.isChecked();
        if (validateInput(username, password)) {
            loginListener.onLoginClick(username, password, keepPassword, interCode);
        }
    }

    /**
     * Example: choosing an account with no stored password clears the password field and unchecks
     * remember; with one, the field is filled and remember is checked.
     */
    private void fillSavedPassword(String username) {
        HistoryAccountInfo historyAccount = AccountStore.getHistoryAccount(username);
        String password = "";
        if (historyAccount != null && !TextUtils.isEmpty(historyAccount.getPassword())) {
            password = historyAccount.getPassword();
        }
        passwordInput.setText(password);
        rememberCheckBox.setChecked(!TextUtils.isEmpty(password));
    }

    /**
     * Checks username before password, so with both empty only the username hint toast appears.
     */
    private boolean validateInput(String username, String password) {
        if (TextUtils.isEmpty(username)) {
            showToast(EpassportResources.StringIds.epassport_login_username_hint);
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            showToast(EpassportResources.StringIds.epassport_login_password_hint);
            return false;
        }
        return true;
    }

    /**
     * Each option delegates to PluginRegistry with the host activity and returns its boolean
     * result to the dialog.
     */
    private void showPluginDialog() {
        ForgetPasswordDialog dialog = new ForgetPasswordDialog(getContext(),
                EpassportResources.StyleIds.BottomDialogs);
        dialog.setListener(new ForgetPasswordDialog.ForgetPasswordListener() {
            @Override
            public boolean onForgetPassword() {
                return PluginRegistry.getInstance().handleForgetPassword(getActivity());
            }

            @Override
            public boolean onForgetAccountPassword() {
                return PluginRegistry.getInstance().handleForgetAccount(getActivity());
            }
        });
        dialog.showDialog();
    }

    /**
     * Ignored until initViews has bound the button.
     */
    public void setLoginButtonText(String text) {
        if (loginButton == null) {
            return;
        }
        loginButton.setText(text);
    }
}
