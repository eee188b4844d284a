/*
 * Login form for an account and password. newInstance stores two flags in the arguments, onCreate
 * reads them back, and onViewCreated runs initViews. initViews wires the password toggle, the
 * history-account drop-down, throttled clicks, the optional country-code drop-down and the
 * remember-password row. A login click reaches doLogin, which checks both fields and passes the
 * account, password, remember flag and interCode to the LoginCallback. Picking a history account
 * refills the password field from AccountManager's stored entry.
 */
package unnamed;

import com.meituan.epassport.R;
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

import com.meituan.epassport.base.datastore.HistoryAccountInfo;
import com.meituan.epassport.base.ui.PrivacyView;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.base.constants.CountryCodes;
import com.meituan.epassport.base.widgets.ForgetPasswordDialog;
import com.meituan.epassport.base.widgets.dropdown.EPassportDropDown;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;

import java.util.List;
import java.util.concurrent.TimeUnit;
import com.sankuai.ngboss.baselibrary.utils.DisplayUtils;

public class AccountLoginFragment extends LoadingFragment {
    // 弹窗
    private EPassportDropDown interCodeDropDown;

    private EPassportFormEditText accountInput, passwordInput;
    private CheckBox rememberCheckBox;
    private LinearLayout rememberLayout;
    private Button loginButton;
    private TextView forgetView;
    /**
     * Read from the "remember_pw" argument; when false, initViews hides the remember row.
     */
    private boolean rememberPassword;
    /**
     * Read from "show_intercode"; when true, initViews adds the country-code drop-down to the left
     * of the account field.
     */
    private boolean showInterCode;
    /**
     * Sent with every login. It stays 0 unless the drop-down is shown, which sets it to 86 and
     * then to the id of each item picked.
     */
    private int interCode;
    private LoginCallback loginCallback;

    private PrivacyView privacyView;


    /**
     * The flags go into the arguments bundle, not fields, so onCreate can read them again whenever
     * the fragment is rebuilt from its arguments.
     */
    public static AccountLoginFragment newInstance(boolean showInterCode, boolean remain) {
        AccountLoginFragment fragment = new AccountLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("remember_pw", remain);
        bundle.putBoolean("show_intercode", showInterCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Does nothing until initViews has found the button, so text set before the view exists is
     * dropped.
     */
    public void setLoginButtonText(String content) {
        if (loginButton == null) {
            return;
        }
        loginButton.setText(content);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments both flags keep their default of false: there is no remember row and
        // no country-code drop-down.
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

    protected void doLogin() {
        String account = accountInput.getText();
        String password = passwordInput.getText();
        boolean rememberPw = rememberCheckBox.isChecked();

        // An empty account or password shows a toast and stops here, so the callback never
        // receives an empty field.
        if (!validateInput(account, password)) {
            return;
        }
        loginCallback.login(account, password, rememberPw, interCode);
    }


    /**
     * The account is checked first, so when both fields are empty only the username hint is shown.
     */
    private boolean validateInput(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            showToastRes(StringIds4.epassport_login_username_hint);
            return false;
        }
        if (TextUtils.isEmpty(password)) {
            showToastRes(StringIds4.epassport_login_password_hint);
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_account_login, container, false);
    }

    protected void initViews(View root) {
        View loginButtonView;
        accountInput = root.findViewById(R.id.pfet_input_account);
        passwordInput = root.findViewById(R.id.pfet_input_password);
        rememberCheckBox = root.findViewById(R.id.remember_pw);
        rememberLayout = root.findViewById(R.id.remember_pw_layout);
        loginButton = root.findViewById(R.id.account_login_btn);
        forgetView = root.findViewById(R.id.forget_act_and_pwd);
        loginButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        privacyView = root.findViewById(R.id.privacy_view);
        loginButtonView = loginButton;
        passwordInput.addRightView(createPasswordToggle());
        // The toggle starts unchecked, and setChecked(false) on an unchecked box fires no change
        // event. The field must therefore be masked here explicitly.
        passwordInput.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        loadHistoryAccounts();
        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap starts one login or opens one dialog.
        ViewClicks.clicks(loginButtonView)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> onLoginClick(view));
        ViewClicks.clicks(forgetView)
                .throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> onForgetClick(view));
        if (showInterCode) {
            showInterCodeDropDown();
        }
        if (rememberPassword) {
            rememberLayout.setVisibility(View.VISIBLE);
            rememberCheckBox.setBackgroundResource(EngineHolder2.instance.getCheckBoxBackground());
            // Tapping anywhere in the row toggles the checkbox through onRememberClick.
            rememberLayout.setOnClickListener(v->onRememberClick(v));
            TextView keepPwTv = root.findViewById(R.id.keep_password_tv);
            keepPwTv.setTextColor(EngineHolder2.instance.getTextColor());
        } else {
            rememberLayout.setVisibility(View.GONE);
        }
        // Hands the privacy view and both edit texts to ButtonEnabler, bound to the login button,
        // so the button's enabled state follows them.
        ButtonEnabler.create()
                .addChecker(privacyView)
                .addInput(accountInput.getEditText())
                .addInput(passwordInput.getEditText())
                .bind(loginButton);

    }

    /**
     * Builds a 24dp square checkbox with a transparent button drawable, so only its background
     * drawable shows. It switches the password masking through onPasswordVisibilityChanged.
     */
    private View createPasswordToggle() {
        CheckBox toggle = new CheckBox(getContext());
        int dp24 = DisplayUtils.dpToPx(getContext(), 24.0F);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(dp24, dp24);
        toggle.setLayoutParams(lp);
        toggle.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        toggle.setBackgroundResource(DrawableIds11.epassport_login_password_img_bg);
        final CompoundButton.OnCheckedChangeListener changeListener = this::onPasswordVisibilityChanged;

        toggle.setOnCheckedChangeListener(changeListener);
        toggle.setChecked(false);
        return toggle;
    }

    /**
     * Checked shows the password as plain text and unchecked masks it; either way the cursor moves
     * to the end of the text. The null checks make this a no-op before the views are found.
     */
    private void onPasswordVisibilityChanged(CompoundButton buttonView, boolean checked) {
        EPassportFormEditText editText = this.passwordInput;
        if (editText != null) {
            EditText editText2 = editText.getEditText();
            if (editText2 != null) {
                if (checked) {
                    editText2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editText2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                editText2.setSelection(editText2.length());
            }
        }
    }

    private void showInterCodeDropDown() {
        if (this.accountInput == null) {
            return;
        }
        // A login sends 86 until the user picks another code.
        this.interCode = 86;
        this.interCodeDropDown = DropDownUtils.createDropDown(
                getActivity(),
                CountryCodes.countryCodes,
                getString(StringIds4.epassport_phone_inter_code_default),
                this::onInterCodeSelected);
        EPassportDropDown ePassportDropDown = this.interCodeDropDown;
        if (ePassportDropDown != null) {
            this.accountInput.addLeftView(ePassportDropDown);
        }
    }

    /**
     * Only a SimpleDropDownItem is handled: its name becomes the drop-down label and its id
     * becomes interCode. Any other object is ignored.
     */
    private void onInterCodeSelected(Object o) {
        if (o instanceof SimpleDropDownItem) {
            SimpleDropDownItem interCodeItem = (SimpleDropDownItem) o;
            this.interCodeDropDown.setText(interCodeItem.getName());
            this.interCode = interCodeItem.getId();
        }
    }

    private void showSecurityDialog() {
        ForgetPasswordDialog forgetPasswordDialog = new ForgetPasswordDialog(getContext(), R.style.BottomDialogs);
        forgetPasswordDialog.setListener(new ForgetPasswordDialog.ForgetPasswordListener() {

            @Override
            public boolean onForgetPassword() {
                // RefreshTokenNotifier may take over either choice; otherwise the dialog starts its flow.
                return RefreshTokenNotifier.getInstance().checkForgetPassword(AccountLoginFragment.this.getActivity());
            }

            @Override
            public boolean onForgetAccountPassword() {
                return RefreshTokenNotifier.getInstance().checkForgetAccount(AccountLoginFragment.this.getActivity());
            }
        });
        forgetPasswordDialog.showDialog();
    }

    /**
     * A missing history entry and an empty stored password both give "", which clears the field
     * and unchecks remember. Example: an account saved with a password comes back with the field
     * filled and the box checked.
     */
    private void fillPassword(String account) {
        String password;
        HistoryAccountInfo historyAccountInfo = AccountManager.getHistoryAccount(account);
        if (historyAccountInfo == null || TextUtils.isEmpty(historyAccountInfo.getPassword())) {
            password = "";
        } else {
            password = historyAccountInfo.getPassword();
        }
        this.passwordInput.setText(password);
        this.rememberCheckBox.setChecked(!TextUtils.isEmpty(password));
    }

    /**
     * Only NamedItem5 items are handled: the account field takes the item's name, then that
     * account's stored password is filled in.
     */
    private void onAccountSelected(Object obj) {
        if (obj instanceof NamedItem5) {
            String name = ((NamedItem5) obj).getName();
            this.accountInput.setText(name);
            fillPassword(name);
        }
    }


    private void onLoginClick(Void aVoid) {
        doLogin();
    }

    private void onForgetClick(Void aVoid) {
        showSecurityDialog();
    }

    /**
     * performClick makes a tap on the whole row behave like a tap on the box itself.
     */
    private void onRememberClick(View view) {
        this.rememberCheckBox.performClick();
    }

    /**
     * The history drop-down is added only when AccountManager returns a non-null, non-empty list.
     * Otherwise the account field gets no right-side drop-down.
     */
    private void loadHistoryAccounts() {
        List<String> historyUserNames = AccountManager.getAllHistoryAccounts();
        if (historyUserNames != null && historyUserNames.size() != 0) {
            List items = DropDownUtils.toItems(historyUserNames);
            this.accountInput.addRightView(
                    DropDownUtils.createDropDown(getActivity(), items, null, this::onAccountSelected));
        }
    }

    /**
     * Must be set before the user can click login, because doLogin calls the callback without a
     * null check.
     */
    public void setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
    }

}
