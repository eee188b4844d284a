/*
 * Dialog that makes the user correct account fields flagged as sensitive before going on. The
 * TokenBaseModel in the "user" argument carries a NeedChangeModel whose flags decide which of the
 * login name, merchant name and contact inputs are shown and checked, and onCreate records hashes
 * of the original values. Each edit reruns isModificationValid, which enables the confirm button
 * only when every flagged field differs from its original. Confirming runs validateInputs and then
 * sends one request per flagged field through a presenter that reports back to this fragment. On
 * success or skip, the model is saved to AccountStore, passed to callback.onChanged, and the
 * dialog closes; the back arrow logs out instead.
 */
package com.meituan.epassport.manage;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.CallbackFragment;
import com.meituan.epassport.base.network.model.AccountInfo;
import com.meituan.epassport.base.network.model.NeedChangeModel;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.utils.ViewUtils;

import com.meituan.epassport.base.datastore.AccountStore;
import unnamed.FragmentUtils;
import unnamed.InputValidator;
import unnamed.LocalizedStrings;
import com.meituan.epassport.base.network.LogoutCallback;
import unnamed.ResourceHelper;
import unnamed.AccountModifyPresenter;
import unnamed.ProgressCallback;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class SensitiveModifyFragment extends CallbackFragment<Object, TokenBaseModel> implements ProgressCallback, TextWatcher {
    /**
     * Read from the "user" argument in onCreate. onSuccess mutates it in place before it is saved
     * and handed to the callback.
     */
    private TokenBaseModel tokenModel;

    private SimpleActionBar actionBar;
    private LinearLayout accountWrapper;
    private LinearLayout shopWrapper;
    private LinearLayout contactWrapper;
    private EditText accountInput;
    private EditText shopnameInput;
    private EditText contactInput;
    private TextView loginHint;
    private TextView shopHint;
    private TextView contactHint;
    private Button confirmButton;
    private TextView skipView;

    /**
     * Created in onCreate with this fragment as its callback; its subscriptions are cleared in
     * onDestroy.
     */
    private AccountModifyPresenter presenter;

    /**
     * Hashes of the original login, name and contact, taken in onCreate. An empty or missing value
     * maps to 0, which equals the hash of an empty trimmed input, so an input left empty when the
     * original was empty or missing counts as unchanged.
     */
    private int originalLoginHash = 0;
    private int originalNameHash = 0;
    private int originalContactHash = 0;

    /**
     * Checks every flagged field against its original hash. As a side effect, it shows each
     * field's hint while the field is unchanged and switches the field's parent to the success
     * background once it differs. Unflagged fields are ignored, so with no flags set the result is
     * true. Example: with login flagged, original "abc" and input "abcd", the hashes differ, so
     * the hint is hidden, the background becomes the success one, and the field passes.
     */
    private boolean isModificationValid() {
        // A null Editable maps to 0, the same as an empty original.
        int accountHash = accountInput.getText() == null ? 0 : accountInput.getText().toString().trim().hashCode();
        int nameHash = shopnameInput.getText() == null ? 0 : shopnameInput.getText().toString().trim().hashCode();
        int contactHash = contactInput.getText() == null ? 0 : contactInput.getText().toString().trim().hashCode();

        Drawable normalDrawable = ContextCompat.getDrawable(getContext(),
                R.drawable.epassport_sensetive_modify_item_bg);
        Drawable successDrawable = ContextCompat.getDrawable(getContext(),
                R.drawable.epassport_sensetive_modify_item_bg_success);

        boolean isValid = true;

        // The login field is checked when either the login flag or the repetition flag is set; the
        // same condition decides its visibility in onViewCreated.
        if (tokenModel.getNeedChange() != null &&
                (tokenModel.getNeedChange().isNeedChangeLogin() || tokenModel.getNeedChange().isNeedChangeRepetition())) {
            if (accountHash != originalLoginHash) {
                isValid &= true;
            } else {
                // One unchanged flagged field is enough to make the whole result false. Later
                // fields are still checked, so their hints and backgrounds update too.
                isValid = false;
            }

            loginHint.setVisibility(accountHash != originalLoginHash ? View.GONE : View.VISIBLE);
            ViewUtils.setBackground((View) accountInput.getParent(),
                    accountHash != originalLoginHash ? successDrawable : normalDrawable);
        }
        if (tokenModel.getNeedChange() != null && tokenModel.getNeedChange().isNeedChangeName()) {
            if (nameHash != originalNameHash) {
                isValid = isValid & true;
            } else {
                isValid = false;
            }

            shopHint.setVisibility(nameHash != originalNameHash ? View.GONE : View.VISIBLE);
            ViewUtils.setBackground((View) shopnameInput.getParent(),
                    nameHash != originalNameHash ? successDrawable : normalDrawable);

        }
        if (tokenModel.getNeedChange() != null && tokenModel.getNeedChange().isNeedChangeContact()) {
            if (contactHash != originalContactHash) {
                isValid = isValid & true;
            } else {
                isValid = false;
            }

            contactHint.setVisibility(contactHash != originalContactHash ? View.GONE : View.VISIBLE);
            ViewUtils.setBackground((View) contactInput.getParent(),
                    contactHash != originalContactHash ? successDrawable : normalDrawable);

        }

        return isValid;
    }

    /**
     * Sends requests only after validateInputs passes. Each flagged field gets its own presenter
     * call with its trimmed text, so up to three requests can be issued for one click.
     */
    private void submitChanges(View view) {
        if (validateInputs()) {

            if (tokenModel.getNeedChange() != null &&
                    (tokenModel.getNeedChange().isNeedChangeLogin() || tokenModel.getNeedChange().isNeedChangeRepetition())) {
                presenter.modifyLogin(accountInput.getText().toString().trim());
            }
            if (tokenModel.getNeedChange() != null && tokenModel.getNeedChange().isNeedChangeName()) {
                presenter.modifyName(shopnameInput.getText().toString().trim());
            }
            if (tokenModel.getNeedChange() != null && tokenModel.getNeedChange().isNeedChangeContact()) {
                presenter.modifyContact(contactInput.getText().toString().trim());
            }
        }
    }

    /**
     * Saves the model as received, with its change flags still set, and lets the caller continue.
     * The dialog is dismissed only if the fragment is still alive.
     */
    private void onSkipClicked(View v) {
        AccountStore.saveTokenModel(tokenModel);
        if (callback != null) {
            callback.onChanged(tokenModel);
        }
        if (isActive()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Wired to the action bar's back arrow. Logging out closes the dialog whether it succeeds or
     * fails; only success shows the forced-logout toast.
     */
    private void onLogoutClicked(View v) {
        if (!isActive()) {
            return;
        }
        EPassportSdkManager.logout(getActivity(), new LogoutCallback() {
            @Override
            public void onSuccess() {
                ToastUtils.show(getContext(), LocalizedStrings.getString("ep_sdk_this_account_has_been_forced_to_log_out",
                        ResourceHelper.getString(R.string.epassport_error_force_logout)));
                dismissAllowingStateLoss();
            }

            @Override
            public void onFailure(String retMsg) {
                dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Resize mode makes the soft keyboard shrink the dialog window instead of covering the
        // inputs.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AccountModifyPresenter(this);
        // A missing "user" entry leaves tokenModel null, and onViewCreated handles that by
        // dismissing.
        tokenModel = (TokenBaseModel) getArguments().get("user");
        if (tokenModel != null && tokenModel.getBizAcct() != null) {
            AccountInfo accountInfo = tokenModel.getBizAcct();
            // Hashes the raw stored value; TextUtils.isEmpty treats null and "" alike, and both
            // give 0.
            originalLoginHash = TextUtils.isEmpty(accountInfo.getLogin()) ? 0 : accountInfo.getLogin().hashCode();
            originalNameHash = TextUtils.isEmpty(accountInfo.getName()) ? 0 : accountInfo.getName().hashCode();
            originalContactHash = TextUtils.isEmpty(accountInfo.getContact()) ? 0 : accountInfo.getContact().hashCode();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background means only the inflated layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        return inflater.inflate(R.layout.epassport_fragment_sensetive_modify, null);
    }

    @Override
    public void onResult(Object dataError) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Drops the presenter's pending subscriptions when the fragment is destroyed.
            presenter.clearSubscriptions();
        }
    }

    /**
     * Clears all four flags, not just those that were set, then writes the trimmed text of all
     * three inputs back into the account. Hidden inputs still hold the values filled in by
     * onViewCreated, and a null original comes back as "".
     */
    @Override
    public void onSuccess() {
        tokenModel.getNeedChange().setNeedChangeLogin(false);
        tokenModel.getNeedChange().setNeedChangeContact(false);
        tokenModel.getNeedChange().setNeedChangeName(false);
        tokenModel.getNeedChange().setNeedChangeRepetition(false);
        String account = accountInput.getText().toString().trim();
        String name = shopnameInput.getText().toString().trim();
        String contact = contactInput.getText().toString().trim();
        tokenModel.getBizAcct().setContact(contact);
        tokenModel.getBizAcct().setLogin(account);
        tokenModel.getBizAcct().setName(name);

        // Same save, notify and dismiss sequence as onSkipClicked, but with the updated model.
        AccountStore.saveTokenModel(tokenModel);
        if (callback != null) {
            callback.onChanged(tokenModel);
        }
        if (isActive()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // isModificationValid, submitChanges and onSuccess use these without null checks, so an
        // incomplete model closes the dialog before any view is bound.
        if (tokenModel == null || tokenModel.getNeedChange() == null ||
                tokenModel.getBizAcct() == null) {
            dismiss();
            return;
        }

        actionBar = view.findViewById(R.id.weak_action_bar);
        actionBar.setTitle(LocalizedStrings.getString("ep_sdk_modifying_sensitive_information",
                ResourceHelper.getString(R.string.epassport_title_sensetive_modify)));
        accountWrapper = (LinearLayout) view.findViewById(R.id.lv_account_wrapper);
        loginHint = (TextView) view.findViewById(R.id.tv_hint_login);
        loginHint.setText(LocalizedStrings.getString("ep_sdk_login_name_contains_sensitive_information",
                ResourceHelper.getString(R.string.epassport_sensetive_account)));
        shopWrapper = (LinearLayout) view.findViewById(R.id.lv_shop_wrapper);
        shopHint = (TextView) view.findViewById(R.id.tv_hint_shopname);
        shopHint.setText(LocalizedStrings.getString("ep_sdk_the_merchant_name_contains_sensitive_information_please_modify_it",
                ResourceHelper.getString(R.string.epassport_sensetive_shopname)));
        contactWrapper = (LinearLayout) view.findViewById(R.id.lv_contact_wrapper);
        contactHint = (TextView) view.findViewById(R.id.tv_hint_contact);
        contactHint.setText(LocalizedStrings.getString("ep_sdk_the_contact_person_has_sensitive_information_please_modify_it",
                ResourceHelper.getString(R.string.epassport_sensetive_contact)));

        TextView accountTitle = (TextView) view.findViewById(R.id.tv_account);
        accountTitle.setText(LocalizedStrings.getString("ep_sdk_login_name",
                ResourceHelper.getString(R.string.epassport_str_loginname)));

        TextView shopnameTitle = (TextView) view.findViewById(R.id.tv_shopname);
        shopnameTitle.setText(LocalizedStrings.getString("ep_sdk_merchant_namej23",
                ResourceHelper.getString(R.string.epassport_str_shopname)));

        TextView contactTitle = (TextView) view.findViewById(R.id.tv_contact);
        contactTitle.setText(LocalizedStrings.getString("ep_sdk_contact_person",
                ResourceHelper.getString(R.string.epassport_str_contcat)));

        accountInput = (EditText) view.findViewById(R.id.et_account);
        contactInput = (EditText) view.findViewById(R.id.et_contact);
        shopnameInput = (EditText) view.findViewById(R.id.et_shopname);

        NeedChangeModel needChange = tokenModel.getNeedChange();
        // Each wrapper is shown only when its flag is set, but the login row also appears for the
        // repetition flag alone.
        accountWrapper.setVisibility(needChange.isNeedChangeLogin() || needChange.isNeedChangeRepetition() ?
                View.VISIBLE : View.GONE);
        shopWrapper.setVisibility(needChange.isNeedChangeName() ? View.VISIBLE : View.GONE);
        contactWrapper.setVisibility(needChange.isNeedChangeContact() ? View.VISIBLE : View.GONE);

        // Fill the inputs with initial info.
        AccountInfo info = tokenModel.getBizAcct();
        // Inputs start with the current values, so the user edits rather than retypes them; a null
        // value becomes an empty field.
        shopnameInput.setText(info.getName() == null ? "" : info.getName());
        accountInput.setText(info.getLogin() == null ? "" : info.getLogin());
        contactInput.setText(info.getContact() == null ? "" : info.getContact());

        // Puts the cursor at the end of each prefilled value.
        shopnameInput.setSelection(info.getName() == null ? 0 : info.getName().length());
        accountInput.setSelection(info.getLogin() == null ? 0 : info.getLogin().length());
        contactInput.setSelection(info.getContact() == null ? 0 : info.getContact().length());

        confirmButton = (Button) view.findViewById(R.id.btn_modify);
        confirmButton.setText(LocalizedStrings.getString("ep_sdk_confirm_modifications",
                ResourceHelper.getString(R.string.epassport_sensetive_btn_modify)));
        confirmButton.setOnClickListener(v -> submitChanges(v));
        skipView = (TextView) view.findViewById(R.id.skipBtn);
        skipView.setText(LocalizedStrings.getString("ep_sdk_not_modify_temporarily", "暂不修改"));

        skipView.setOnClickListener(v -> onSkipClicked(v));
        // Skip is offered only when the repetition flag is set and the login flag is not. For
        // example, repetition true with login false shows it, while login true hides it whatever
        // repetition is.
        skipView.setVisibility(needChange.isNeedChangeLogin() || !needChange.isNeedChangeRepetition() ?
                View.GONE : View.VISIBLE);
        actionBar.setupBackButton();
        // The back arrow logs out rather than only closing the dialog.
        actionBar.setLeftClickListener(v -> onLogoutClicked(v));

        // Listeners are added after the inputs are filled, so the prefill does not run
        // afterTextChanged. The confirm button keeps its layout state until the first edit.
        shopnameInput.addTextChangedListener(this);
        contactInput.addTextChangedListener(this);
        accountInput.addTextChangedListener(this);
    }

    /**
     * 判定使用处是否还存活，用于提供给异步回调处使用
     *
     * @return true：还活着
     */
    @Override
    public boolean isActive() {
        return FragmentUtils.isAlive(this);
    }

    /**
     * 隐藏网络loading
     */
    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 请求失败回调
     *
     * @param error 错误信息
     */
    @Override
    public void onFail(String error) {
        // Shows the message next to the action bar; validateInputs also routes its errors here.
        ToastUtils.showAtView(getContext(), error, actionBar);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 展示网络loading
     */
    @Override
    public void showProgress() {
        showLoading();
    }

    /**
     * Checks the flagged fields in a fixed order (login, merchant name, contact) and stops at the
     * first problem, so only one message is shown. A field fails when its trimmed text is empty or
     * InputValidator.isLegal rejects it. Unflagged fields are not checked at all.
     */
    private boolean validateInputs() {
        String accountStr;
        String shopnameStr;
        String contactStr;

        NeedChangeModel needChangeModel = tokenModel.getNeedChange();
        if (needChangeModel != null &&
                (tokenModel.getNeedChange().isNeedChangeLogin() || tokenModel.getNeedChange().isNeedChangeRepetition())) {
            accountStr = accountInput.getText() == null ? ""
                    : accountInput.getText().toString().trim();
            if (TextUtils.isEmpty(accountStr)) {
                onFail(LocalizedStrings.getString("ep_sdk_please_enter_login_name_v2",
                        ResourceHelper.getString(R.string.epassport_sub_account_login_hint2)));
                return false;
            }
            if (!InputValidator.isLegal(accountStr)) {
                onFail(LocalizedStrings.getString("ep_sdk_login_name_contains_illegal_characters",
                        ResourceHelper.getString(R.string.epassport_login_failed_account_error)));
                return false;
            }
        }
        if (needChangeModel != null && tokenModel.getNeedChange().isNeedChangeName()) {
            shopnameStr = shopnameInput.getText() == null ? ""
                    : shopnameInput.getText().toString().trim();
            if (TextUtils.isEmpty(shopnameStr)) {
                onFail(LocalizedStrings.getString("ep_sdk_please_enter_merchant_name_v2",
                        ResourceHelper.getString(R.string.epassport_input_merchant_name)));
                return false;
            }
            if (!InputValidator.isLegal(shopnameStr)) {
                onFail(LocalizedStrings.getString("ep_sdk_merchant_name_contains_illegal_characters",
                        ResourceHelper.getString(R.string.epassport_error_merchant_name)));
                return false;
            }
        }
        if (needChangeModel != null && tokenModel.getNeedChange().isNeedChangeContact()) {
            contactStr = contactInput.getText() == null ? ""
                    : contactInput.getText().toString().trim();
            if (TextUtils.isEmpty(contactStr)) {
                onFail(LocalizedStrings.getString("ep_sdk_please_enter_contact_information_v2",
                        ResourceHelper.getString(R.string.epassport_input_contact)));
                return false;
            }
            if (!InputValidator.isLegal(contactStr)) {
                onFail(LocalizedStrings.getString("ep_sdk_contact_person_contains_illegal_characters",
                        ResourceHelper.getString(R.string.epassport_error_contact)));
                return false;
            }
        }
        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // One listener serves all three inputs, so any edit re-evaluates every flagged field.
        if (isModificationValid()) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }
}
