/*
 * Shows the account-and-password form used to bind a third-party authorization code to an existing
 * login. Typing in either field re-runs the non-empty check that enables the submit button. A
 * popup fed from the saved account history can fill the username, and the view model's
 * dropdownShowing flag mirrors whether that popup is open. Confirming sends the username, password
 * and the code in wxCode to the login presenter, but only if setWxCode supplied a code beforehand.
 * The switch action hands control to the BindListener so the mobile form can replace this one.
 */
package com.sankuai.ngboss.login.ui.bind;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.login.R;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.ui.BaseLoginFragment;
import com.sankuai.ngboss.login.widget.NgListPopupwindow;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AccountBindBinding;
import unnamed.AccountHistory;
import unnamed.BindListener;
import com.sankuai.ngboss.baselibrary.utils.CollectionUtils2;
import unnamed.EventTracker;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;
import com.meituan.epassport.base.login.LoginPresenter;
import com.meituan.epassport.base.thirdparty.ThirdBindPresenter;

public class AccountBindFragment extends BaseLoginFragment
        implements NgListPopupwindow.OnAccountPickedListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Set by the host through setBindListener and may stay null, which is why onSwitchClick checks
     * it.
     */
    private BindListener bindListener;

    /**
     * Created in onInitView; every accessor reads through it, so none of them may run before the
     * view is inflated.
     */
    private AccountBindBinding binding;

    /**
     * Created once per view in initView and reused for every dropdown toggle.
     */
    private NgListPopupwindow accountPopup;

    /**
     * Stays empty until setWxCode is called; while it is empty, onConfirmClick refuses to log in.
     */
    private String wxCode = "";

    /**
     * Wires the presenters and view model before the fragment is attached, so the parent can build
     * both bind forms over the same login state.
     */
    public static AccountBindFragment newInstance(
            LoginPresenter loginPresenter, ThirdBindPresenter thirdBindPresenter, LoginViewModel loginViewModel) {
        AccountBindFragment fragment = new AccountBindFragment();
        fragment.setLoginPresenter(loginPresenter);
        fragment.setThirdBindPresenter(thirdBindPresenter);
        fragment.setLoginViewModel(loginViewModel);
        return fragment;
    }

    private void setHints() {
        binding.usernameInput.setHint(getString(R.string.ng_login_username_hint));
        binding.passwordInput.setHint(getString(R.string.ng_login_password_hint));
    }

    /**
     * Runs from onInitView once binding exists. It installs the watchers, the password toggle and
     * the popup, and publishes to accountsAvailable whether the saved history has any entries.
     */
    private void initView() {

        setHints();
        addTextWatchers();
        binding.passwordInput.getContentView().setInputType(129);
        binding.showPasswordCheck.setOnCheckedChangeListener(this);

        accountPopup = new NgListPopupwindow(getActivity());
        accountPopup.setOnAccountPickedListener(this);
        // Whenever the popup closes, not only through onDropdownClick, dropdownShowing is reset to
        // false.
        accountPopup.setOnDismissListener(this::resetDropdownState);
        getViewModel().accountsAvailable.setValue(getAccountList().size() > 0);

        binding.showPasswordCheck.setOnCheckedChangeListener(this);

    }

    /**
     * Never returns null. With no attached context, or no saved history, it yields a fresh empty
     * list, so callers can use size() and setData directly.
     */
    @NonNull
    private List<String> getAccountList() {
        List<String> accountList = null;
        if (getContext() != null) {
            accountList = AccountHistory.getSavedAccounts();
        }
        return accountList == null ? new ArrayList<>() : accountList;
    }

    /**
     * One watcher instance serves both fields. Because isFormValid reads both, a change in either
     * field re-evaluates the whole form.
     */
    private void addTextWatchers() {
        AccountBindFragment.InputWatcher watcher = new AccountBindFragment.InputWatcher();
        binding.passwordInput.getContentView().addTextChangedListener(watcher);
        binding.usernameInput.getContentView().addTextChangedListener(watcher);
    }

    class InputWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Runs on every keystroke. For example, username "a" with an empty password gives
            // false, and typing one password character flips it to true.
            setSubmitEnabled(isFormValid());
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Closes the popup first so it is not left showing over a form that is about to be replaced.
     */
    public void onSwitchClick(View view) {
        dismissPopup();
        if (bindListener != null) {
            bindListener.showMobileBind();
        }
    }

    public void onConfirmClick(View view) {
        // The click is reported before validation, so failed attempts are counted too.
        EventTracker.reportClick("b_eco_wlvdhy7j_mc", getPageCid());
        // Without a code there is nothing to bind, so the user gets the authorization-failure
        // toast and no request is made; a null code is treated the same way.
        if (TextUtils.isEmpty(wxCode)) {
            showToast("微信授权失败");
            return;
        }
        ELog.info("boss-wxCode", getThirdBindPresenter().getLogTag() + "===[hidden]");
        getLoginPresenter().loginWithAccount(getUsername(), getPassword(), false, wxCode);
    }

    /**
     * Toggles the popup. On opening it reloads the saved accounts, so entries added since the last
     * opening appear; afterwards dropdownShowing is set from the popup's actual state rather than
     * assumed.
     */
    public void onDropdownClick(View view) {
        if (accountPopup != null) {
            if (!accountPopup.isShowing()) {
                accountPopup.setData(getAccountList());
                accountPopup.showAsDropDown(binding.dropdownAnchor);
            } else {
                accountPopup.dismiss();
            }
            getViewModel().dropdownShowing.setValue(accountPopup.isShowing());
        }
    }

    @Override
    public void onAccountPicked(String account) {
        binding.usernameInput.setText(account);
        // Puts the cursor after the picked text, for example at index 5 for "alice".
        binding.usernameInput.getContentView().setSelection(account.length());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the popup so it does not stay on screen after its view is gone.
        dismissPopup();
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        // 显示键盘，光标默认在输入框
        NgKeyboardUtils.showSoftInputForActivity(getActivity());
        // Focuses the username field and clears it, so each time the form is added it starts from
        // an empty username.
        binding.usernameInput.requestFocus();
        binding.usernameInput.setText("");
    }

    @Override
    protected View onInitView(@NotNull LayoutInflater inflater, ViewGroup container) {
        binding = AccountBindBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setViewModel(getViewModel());
        binding.setListener(this);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Prefills the first saved account only when the username is empty, so text already typed
        // survives a restart.
        if (getContext() != null) {
            List<String> accountList = AccountHistory.getSavedAccounts();
            if (!CollectionUtils2.isEmpty(accountList) && TextUtils.isEmpty(getUsername())) {
                String account = accountList.get(0);
                binding.usernameInput.setText(account);
            }
        }
        // Recomputes the submit state even when nothing was prefilled and no watcher fired.
        setSubmitEnabled(isFormValid());
    }

    @Override
    protected String getPageCid() {
        return "c_eco_kc3r5xsv";
    }

    public String getUsername() {
        return binding.usernameInput.getText();
    }

    public String getPassword() {
        return binding.passwordInput.getText();
    }

    public void dismissPopup() {
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
        }
    }

    /**
     * Both fields only have to be non-empty; no format check happens here.
     */
    public boolean isFormValid() {
        return StringUtils.isNotEmpty(getPassword()) && StringUtils.isNotEmpty(getUsername());
    }

    private void resetDropdownState() {
        getViewModel().dropdownShowing.setValue(false);
    }

    protected void setSubmitEnabled(boolean enable) {
        binding.submitButton.setEnabled(enable);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean show) {
        // Checked shows the password as plain text and unchecked masks it again; each call
        // replaces the whole input-type flag set.
        binding.passwordInput.getContentView().setInputType(
                show ? (InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
        );
    }

    public void setBindListener(BindListener listener) {
        this.bindListener = listener;
    }

    /**
     * Must be called before the user confirms; an empty or null value makes onConfirmClick stop at
     * the toast.
     */
    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }
}
