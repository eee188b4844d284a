/*
 * Lets a user set a new password after identity checking, and on success sends them back to log in
 * again. initView reads the ticket, merchant number, phone number, country code and account type
 * from the fragment arguments, then sets up the masked password field with filtering as the user
 * types. onSubmitClick checks the full password rules and passes the values to
 * ModifyPasswordPresenter. The presenter reports loading, success and errors back through
 * viewCallback. The presenter is created in onInitBusinessView and destroyed in onFragmentRemove.
 */
package com.sankuai.ngboss.login.forget;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.sankuai.ng.business.epassport.common.AccountType;
import com.sankuai.ng.common.network.exception.ApiException;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.login.R;
import com.sankuai.ngboss.login.forget.viewmodel.IdentityCheckViewModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.DialogBuilder;
import unnamed.EventTracker;
import unnamed.ModifyPasswordBinding;
import unnamed.SessionNavigator;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

public class ModifyPasswordFragment extends BaseStateFragment<IdentityCheckViewModel> implements CompoundButton.OnCheckedChangeListener {
    private ModifyPasswordBinding binding;
    private ModifyPasswordPresenter modifyPresenter;
    private String ticket = "";
    private String merchantNo = "";
    private String phoneNo = "";
    private String interCode = "86";
    private AccountType accountType;
    /**
     * Connects the presenter's results to this fragment's loading indicator, toasts and success
     * dialog.
     */
    private final PasswordCallback viewCallback = new PasswordCallback() {
        @Override
        public FragmentActivity getHostActivity() {
            return getActivity();
        }

        @Override
        public void onLoadingStart() {
            showLoading();
        }

        @Override
        public void onLoadingEnd() {
            dismissLoading();
        }

        @Override
        public void onModifySuccess() {
            // A detached fragment has no activity, and getString would throw, so the dialog is
            // skipped.
            if (getActivity() == null) {
                return;
            }
            DialogBuilder.create().setMessage(getString(R.string.ng_modify_pwd_success_prompt_text))
                    .setConfirmText(getString(R.string.ng_relogin_prompt_text))
                    .setOnConfirm(dialog -> dismissAndRelogin(dialog))
                    .setContext(getContext())
                    .show();
        }

        @Override
        public void onApiError(ApiException apiException) {
            showToast(apiException.getErrorMsg());
        }

        @Override
        public void onServerError(ApiException apiException) {
            showToast(apiException.getErrorMsg());
        }

        // Closes the dialog before moving to the re-login flow.
        private void dismissAndRelogin(Dialog lastDialog) {
            lastDialog.dismiss();
            SessionNavigator.relogin(getActivity());
        }
    };

    @Override
    @NonNull
    protected IdentityCheckViewModel obtainViewModel() {
        return ViewModelProviders.of(this).get(IdentityCheckViewModel.class);
    }

    private void initView() {
        setTitle(getString(R.string.ng_forget_pwd_prompt_text));
        Bundle args = getArguments();
        if (args != null) {
            ticket = args.getString("ticket");
            merchantNo = args.getString("merchant_no");
            phoneNo = args.getString("phone_no");
            interCode = args.getString("inter_code");
            // If the "account_type" key is missing, the value 1 is passed to getAccountType.
            accountType = AccountType.getAccountType(args.getInt("account_type", 1));
            ELog.info("findAccountType", "accountType = " + accountType.type);
        }
        // The account tip is hidden only for enterprise accounts. Every other type shows it, and
        // so does a null type when no arguments were given.
        if (accountType == AccountType.ENTERPRISE_ENVIRONMENT) {
            binding.accountTipLayout.setVisibility(View.GONE);
        } else {
            binding.accountTipLayout.setVisibility(View.VISIBLE);
        }
        // Starts masked, which matches the unchecked show-password box. onCheckedChanged switches
        // between this type and the visible variant.
        binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.showPasswordCheckBox.setOnCheckedChangeListener(this);
        binding.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String pwd = binding.passwordInput.getEditableText().toString();
                // Only the length is checked here. "abc12" (5 characters) keeps submit disabled
                // and "abc123" enables it. The full rules are applied in onSubmitClick.
                binding.submitButton.setEnabled(StringUtils.isNotEmpty(pwd)
                        && pwd.length() > 5);
                // Drop the just typed characters when the input holds characters outside the allowed set
                if (!isAllowedCharset(pwd) && pwd.length() > 5) {
                    // Removes the span that was just inserted, [start, start+count). Example:
                    // typing "!" at position 6 into "abc123" gives "abc123!", and
                    // substring(0,6)+substring(7) restores "abc123". A 17th word character also
                    // fails the 6-16 length, so it is removed in the same way. setText calls this
                    // watcher again, and the restored text passes, which ends the repeat.
                    binding.passwordInput.setText(pwd.substring(0, start) + pwd.substring(start + count));
                    // Keeps the cursor where the input happened after the text is replaced.
                    binding.passwordInput.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // 6-16 letters and digits, neither only digits nor only letters
    private boolean isValidPassword(String pwd) {
        // "123456" fails the first lookahead, "abcdef" fails the second, and "abc123" matches.
        Pattern p = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$");
        Matcher m = p.matcher(pwd);
        return m.matches();
    }

    /**
     * \w allows letters, digits and underscore, so "abc_12" passes this typing filter but fails
     * isValidPassword at submit.
     */
    private boolean isAllowedCharset(String pwd) {
        Pattern p = Pattern.compile("^[\\w]{6,16}$");
        Matcher m = p.matcher(pwd);
        return m.matches();
    }

    @Override
    public void onFragmentRemove() {
        // The presenter exists only after onInitBusinessView has run, hence the null check.
        if (modifyPresenter != null) {
            modifyPresenter.onDestroy();
        }
    }

    @Override
    public void onFragmentAdd() {
    }

    @Override
    protected View onInitBusinessView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        // The binding must be assigned before initView, because initView reaches every view
        // through it.
        binding = ModifyPasswordBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        binding.setClickHandler(this);
        modifyPresenter = new ModifyPasswordPresenter(viewCallback);
        initView();
        return binding.getRoot();
    }

    public void onSubmitClick(View view) {
        String pwd = binding.passwordInput.getText().toString();
        // An invalid password shows a toast and sends no request. The tracking event below fires
        // only for passwords that pass.
        if (!isValidPassword(pwd)) {
            showToast(getString(R.string.ng_modify_pwd_error_prompt_text));
            return;
        }
        EventTracker.sendEvent("b_eco_1kbkb80k_mc", getPageCid());
        modifyPresenter.submit(ticket, pwd, phoneNo, merchantNo, accountType);
    }

    @Override
    protected String getPageCid() {
        return "c_eco_c4352h6c";
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Switches only the masking. The text typed so far stays in the field.
        binding.passwordInput.setInputType(isChecked ? InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
