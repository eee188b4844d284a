/*
 * Renders the account-and-password login form. It takes a LoginPresenter and a shared
 * LoginViewModel, both injected by newInstance before the fragment attaches. onInitView inflates
 * the binding and wires listeners through initView, then observes switchLogin to swap the
 * area-code row and input hints, and observes protocol data to rebuild the agreement links. One
 * text watcher on both inputs enables the login button only while both fields are non-empty, and
 * onStart prefills a saved account and applies the same rule again. The agreement checkbox
 * persists its state in a shared preference, and onLoginClick checks that preference before
 * calling the presenter.
 */
package com.sankuai.ngboss.login.ui.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.sankuai.ng.business.epassport.common.AccountType;
import com.sankuai.ngboss.login.R;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.model.ProtocolTO;
import com.sankuai.ngboss.login.ui.BaseLoginFragment;
import com.sankuai.ngboss.login.widget.ClearEditText;
import com.sankuai.ngboss.login.widget.NgListPopupwindow;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AccountLoginFragmentBinding;
import unnamed.EventTracker;
import com.meituan.epassport.base.constants.CountryCodes;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.meituan.epassport.base.login.LoginPresenter;
import com.sankuai.ngboss.baselibrary.utils.NumberUtils;
import unnamed.AccountHistory;
import unnamed.SharedPrefs;
import com.meituan.epassport.base.widgets.dropdown.SimpleDropDownItem;
import com.sankuai.ngboss.baselibrary.utils.ListUtils;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.LoginMonitor;
import android.text.TextUtils;

/**
 * 登录页面
 */
public class AccountLoginFragment extends BaseLoginFragment implements NgListPopupwindow.OnAccountPickedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onInitView; every method that touches views assumes onInitView has already run.
     */
    private AccountLoginFragmentBinding binding;
    /**
     * Dropdown of saved accounts, created in initView, so the null checks in dismissPopup and
     * onDropdownClick cover calls made before the view exists.
     */
    private NgListPopupwindow popupWindow;

    /**
     * Returns an empty list both when the fragment has no context and when the history returns
     * null, so callers can use size() and setData without null checks.
     */
    @NonNull
    private List<String> getSavedAccounts() {
        List<String> list = null;
        if (getContext() != null) {
            list = AccountHistory.forType(AccountType.EPASSPORT_ENVIRONMENT).getAccounts();
        }
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * A single watcher is shared by both fields, so typing in either one re-runs the same
     * enablement rule for the login button.
     */
    private void bindTextWatchers() {
        AccountLoginTextWatcher watcher = new AccountLoginTextWatcher();
        binding.passwordInput.getContentView().addTextChangedListener(watcher);
        binding.accountInput.getContentView().addTextChangedListener(watcher);
    }

    /**
     * The presenter and view model must be set here before attachment, because onLoginClick and
     * every getViewModel call rely on them.
     */
    public static AccountLoginFragment newInstance(LoginPresenter loginPresenter, LoginViewModel viewModel) {
        AccountLoginFragment fragment = new AccountLoginFragment();
        fragment.setLoginPresenter(loginPresenter);
        fragment.setLoginViewModel(viewModel);
        return fragment;
    }

    /**
     * Handles a pick from the area-code dropdown by showing the item's name and storing its id in
     * the inherited defaultCountryCode, which getCountryCode returns outside phone login. Any
     * other object type is ignored.
     */
    private void onAccountSelected(Object obj) {
        if (obj instanceof SimpleDropDownItem) {
            binding.areaCodeView.setText(((SimpleDropDownItem) obj).getName());
            defaultCountryCode = ((SimpleDropDownItem) obj).getId();
        }
    }

    /**
     * Rebuilds the links only for a non-empty list, so an empty delivery keeps the text already
     * built from getProtocols in initView.
     */
    private void showProtocolList(List<ProtocolTO> protocolList) {
        if (!ListUtils.isEmpty(protocolList)) {
            appendProtocolLinks(protocolList, binding.protocolText);
        }
    }

    /**
     * true selects the username hint with letters-and-digits input; false selects the phone hint
     * with numeric input and rewrites the current text through a regex replace. The password hint
     * is set in both cases.
     */
    private void updateLoginMode(boolean fromAccountLogin) {
        binding.passwordInput.setHint(getString(R.string.ng_login_password_hint));
        if (fromAccountLogin) {
            binding.accountInput.setHint(getString(R.string.ng_login_username_hint));
            ClearEditText.setInputTypeNumberAndWord(binding.accountInput, true);
            return;
        }
        binding.accountInput.setHint("请输入手机号");
        ClearEditText.setInputTypeNumber(binding.accountInput, true);
        String clearText = binding.accountInput.getContentView().getText().toString().replaceAll("[^\\d]J*", "");
        binding.accountInput.setText(clearText);
    }

    /**
     * Resets the text to the notification prefix, then appends each title wrapped in 《》 as a span,
     * joined by 、 and with 和 before the last one. For three protocols A, B, C: i=0 < 1 appends 、,
     * i=1 == 1 appends 和, i=2 appends nothing, giving 《A》、《B》和《C》. The reset matters because this
     * runs from initView and again on every LiveData update; without it the links would pile up.
     */
    private void appendProtocolLinks(List<ProtocolTO> protocols, TextView textView) {
        textView.setText(getString(R.string.ng_login_notification1));
        int size = protocols.size();
        for (int i = 0; i < size; i++) {
            ProtocolTO protocol = protocols.get(i);
            SpannableString content = new SpannableString("《" + protocol.getTitle() + "》");
            content.setSpan(new ProtocolLinkSpan(protocol, getHostActivity()), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(content);
            if (i < size - 2) {
                textView.append("、");
            } else if (i == size - 2) {
                textView.append("和");
            }
        }
        // LinkMovementMethod lets the spans in the text receive taps, and the transparent
        // highlight hides the pressed background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }


    /**
     * Order matters here: hints, password masking, watchers, popup, history flag, toggle, area
     * code, then protocols.
     */
    private void initView() {
        // 设置hint
        updateLoginMode(true);
        // 密码默认不可见
        binding.passwordInput.getContentView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        bindTextWatchers();
        popupWindow = new NgListPopupwindow(getActivity());
        popupWindow.setOnAccountPickedListener(this);
        popupWindow.setOnDismissListener(this::onPopupDismissed);
        // Publishes through the view model whether at least one saved account exists.
        getViewModel().hasHistoryAccount.setValue(getSavedAccounts().size() > 0);
        binding.passwordToggle.setOnCheckedChangeListener(this);

        binding.areaCodeView.setData(CountryCodes.countryCodes);
        binding.areaCodeView.setOnClickListener(this::onCountryCodeClick);
        binding.areaCodeView.setOnItemClickListener(this::onAccountSelected);

        // 展示用户协议
        binding.protocolCheckBox.setChecked(SharedPrefs.getInstance().getBoolean("sp_confirm_login_user_protocol"));
        // The listener is attached after setChecked, so restoring the saved state does not fire a
        // preference write.
        binding.protocolCheckBox.setOnCheckedChangeListener(AccountLoginFragment::onProtocolCheckChanged);
        appendProtocolLinks(getViewModel().getProtocols(), binding.protocolText);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_gbdiaeiw";
    }

    /**
     * When checked, the password is shown as plain text; when unchecked, it is masked.
     * TYPE_CLASS_TEXT is kept in both cases.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        binding.passwordInput.getContentView().setInputType(InputType.TYPE_CLASS_TEXT | (isChecked ?
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }

    public String getPassword() {
        return binding.passwordInput.getText();
    }

    public String getAccount() {
        return binding.accountInput.getText();
    }

    /**
     * A null switchLogin, meaning no value has been set yet, counts as phone login.
     */
    public boolean isPhoneLogin() {
        return getViewModel().switchLogin.getValue() == null || getViewModel().switchLogin.getValue();
    }

    public boolean isInputValid() {
        return StringUtils.isNotEmpty(getPassword()) && StringUtils.isNotEmpty(getAccount());
    }

    /**
     * Returns 86 in phone login; otherwise it returns the id last chosen in the area-code
     * dropdown.
     */
    public int getCountryCode() {
        if (isPhoneLogin()) {
            return 86;
        } else {
            return defaultCountryCode;
        }
    }

    @Override
    protected View onInitView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container) {
        binding = AccountLoginFragmentBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setViewModel(getViewModel());
        binding.setFragment(AccountLoginFragment.this);
        initView();
        // Runs on every switchLogin value. fromAccountLogin is true whenever the value is not
        // true, including null, and shows the area-code row. updateLoginMode receives the inverse,
        // so a true value selects the username hints.
        getViewModel().switchLogin.observe(AccountLoginFragment.this, switchLogin -> {
            boolean fromAccountLogin = !NumberUtils.isEqual(switchLogin, true);
            setExtraVisible(fromAccountLogin);
            updateLoginMode(!fromAccountLogin);
        });

        getViewModel().getProtocolsLiveData().observe(AccountLoginFragment.this, this::showProtocolList);

        return binding.getRoot();
    }

    /**
     * Re-reads the persisted agreement flag into the checkbox; the resulting listener call writes
     * the same value back.
     */
    public void refreshProtocolCheck() {
        binding.protocolCheckBox.setChecked(SharedPrefs.getInstance().getBoolean("sp_confirm_login_user_protocol"));
    }

    @Override
    public void onResume() {
        super.onResume();
        getViewModel().refresh(false);
    }

    /**
     * Puts the first history entry into the account field on every start, replacing any typed
     * text. setText triggers the watcher, and the explicit setLoginEnabled call covers empty
     * history, where no text changes.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getContext() != null) {
            List<String> list = AccountHistory.forType(AccountType.EPASSPORT_ENVIRONMENT).getAccounts();
            if (!CollectionUtils2.isEmpty(list)) {
                String account = list.get(0);
                binding.accountInput.setText(account);
            }
        }
        setLoginEnabled(isInputValid());
    }

    /**
     * Does nothing when the popup has not been created or is not showing.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Resets popupShowing after any dismissal, including ones that bypass onDropdownClick.
     */
    private void onPopupDismissed() {
        getViewModel().popupShowing.setValue(false);
    }

    private void onCountryCodeClick(View v) {
        binding.areaCodeView.show();
    }

    protected void setLoginEnabled(boolean enable) {
        binding.loginButton.setEnabled(enable);
    }

    /**
     * Reads the preference rather than the checkbox; onProtocolCheckChanged keeps the two in step.
     * If agreement is given, it records the click, starts the monitor, sets a flag, and passes
     * account, password, false and the country code to the presenter.
     */
    public void onLoginClick(View v) {
        if (!SharedPrefs.getInstance().getBoolean("sp_confirm_login_user_protocol")) {
            showToast("请阅读并同意《服务协议》和《隐私政策》");
        } else {
            EventTracker.trackClick("b_eco_6m7458ir_mc", getPageCid());
            LoginMonitor.instance.startMonitor(1);
            SharedPrefs.getInstance().putBoolean("SecondResale", true);
            getLoginPresenter().login(getAccount(), getPassword(), false, getCountryCode());
        }
    }

    /**
     * Toggles the popup and reloads the history on each open so newly saved accounts appear.
     * popupShowing then mirrors the state after the toggle.
     */
    public void onDropdownClick(View v) {
        if (popupWindow != null) {
            if (!popupWindow.isShowing()) {
                popupWindow.setData(getSavedAccounts());
                popupWindow.showAsDropDown(binding.accountDropdownAnchor);
            } else {
                popupWindow.dismiss();
            }
            getViewModel().popupShowing.setValue(popupWindow.isShowing());
        }
    }

    /**
     * Shows or hides the area-code row; the switchLogin observer is its caller here.
     */
    public void setExtraVisible(boolean isVisible) {
        binding.areaCodeLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Static because it only writes the preference, under the same key that
     * EnterpriseLoginFragment uses.
     */
    private static void onProtocolCheckChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPrefs.getInstance().putBoolean("sp_confirm_login_user_protocol", isChecked);
    }

    /**
     * Empty picks are ignored, and the cursor is placed at the end of the inserted text.
     */
    @Override
    public void onAccountPicked(String account) {
        if (TextUtils.isEmpty(account)) {
            return;
        }
        if (!isPhoneLogin()) {
            account = account.replaceAll("[^\\d]*", "");
        }
        binding.accountInput.setText(account);
        binding.accountInput.getContentView().setSelection(account.length());
    }

    private class AccountLoginTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Reads both fields rather than s, because one watcher serves both inputs and s holds only
         * the field that changed.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setLoginEnabled(StringUtils.isNotEmpty(binding.passwordInput.getText())
                    && StringUtils.isNotEmpty(binding.accountInput.getText()));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
