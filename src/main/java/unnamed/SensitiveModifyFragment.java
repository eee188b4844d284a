/*
 * Shows a dialog screen that asks the user to change a login name, merchant name or contact person
 * flagged as sensitive, and sends the edits to a presenter. The fragment reads a token model from
 * its arguments in onCreate and keeps hashes of the original values. It shows only the flagged
 * fields and enables the confirm button only while each flagged field differs from its original.
 * Validated values go to AccountModifyPresenter, which reports back through the ProgressCallback
 * methods. On success, or when the user skips, the model is saved and passed to the inherited
 * callback before the dialog closes.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.meituan.epassport.base.network.model.AccountInfo;
import com.meituan.epassport.base.network.model.NeedChangeModel;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.network.LogoutCallback;

public class SensitiveModifyFragment extends BaseFragment2 implements ProgressCallback, TextWatcher {

    /**
     * Hash of the original login as set in onCreate, with 0 standing for null or empty; hasChanges
     * compares the current trimmed input against it.
     */
    private int originalLoginHash = 0;
    private int originalNameHash = 0;
    private int originalContactHash = 0;

    private SimpleActionBar actionBar;
    private TextView skipButton;
    private Button confirmButton;
    private EditText accountInput;
    private EditText contactInput;
    private EditText shopNameInput;
    private LinearLayout accountWrapper;
    private LinearLayout shopWrapper;
    private LinearLayout contactWrapper;
    private TextView loginHint;
    private TextView shopNameHint;
    private TextView contactHint;
    private AccountModifyPresenter presenter;
    /**
     * Account model taken from the "user" argument; onSuccess and skipModify update and save this
     * same instance.
     */
    private TokenBaseModel model;

    /**
     * Clears all four need-change flags and copies the three trimmed inputs into the account,
     * including fields that were hidden. It saves the token and notifies the callback before
     * closing, so the callback sees the updated model even if the dialog is no longer active.
     */
    @Override
    public void onSuccess() {
        model.getNeedChange().setNeedChangeLogin(false);
        model.getNeedChange().setNeedChangeContact(false);
        model.getNeedChange().setNeedChangeName(false);
        model.getNeedChange().setNeedChangeRepetition(false);

        String login = accountInput.getText().toString().trim();
        String name = shopNameInput.getText().toString().trim();
        String contact = contactInput.getText().toString().trim();
        model.getBizAcct().setContact(contact);
        model.getBizAcct().setLogin(login);
        model.getBizAcct().setName(name);

        AccountManager.saveTokenInfo(model);

        if (callback != null) {
            callback.onComplete(model);
        }

        if (isActive()) {
            dismissDialog();
        }
    }

    @Override
    public void onFail(String message) {
        // Shows the error as a toast tied to the action bar; validateInputs also reports its own
        // messages through this method.
        ToastUtil2.showSafelyWithView(getContext(), message, actionBar);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getHostDialog() != null && getHostDialog().getWindow() != null) {
            // Resize mode makes the dialog shrink when the keyboard opens, so the inputs and
            // buttons stay reachable.
            getHostDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AccountModifyPresenter(this);
        // Null or empty values hash to 0, which is also what a cleared input hashes to, because
        // "".hashCode() is 0. So an empty original and an empty input count as unchanged.
        model = (TokenBaseModel) getArguments().get("user");
        if (model != null && model.getBizAcct() != null) {
            AccountInfo account = model.getBizAcct();
            originalLoginHash = TextUtils.isEmpty(account.getLogin()) ? 0 : account.getLogin().hashCode();
            originalNameHash = TextUtils.isEmpty(account.getName()) ? 0 : account.getName().hashCode();
            originalContactHash = TextUtils.isEmpty(account.getContact()) ? 0 : account.getContact().hashCode();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clears the dialog window background so only the inflated layout's own background shows.
        getHostDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(LayoutRes2.epassport_fragment_sensetive_modify, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Drops pending presenter requests so that their results do not reach a destroyed
            // fragment.
            presenter.clearSubscriptions();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without the flags or the account there is nothing to edit, so the dialog closes and none
        // of the views or listeners below are set up.
        if (model == null || model.getNeedChange() == null || model.getBizAcct() == null) {
            closeDialog();
            return;
        }

        actionBar = view.findViewById(IdRes4.weak_action_bar);

        actionBar.setTitle(I18n.getText("ep_sdk_modifying_sensitive_information", ResourceUtils4.getString(StringRes5.epassport_title_sensetive_modify)));

        accountWrapper = view.findViewById(IdRes4.lv_account_wrapper);
        loginHint = view.findViewById(IdRes4.tv_hint_login);
        loginHint.setText(I18n.getText("ep_sdk_login_name_contains_sensitive_information", ResourceUtils4.getString(StringRes5.epassport_sensetive_account)));

        shopWrapper = view.findViewById(IdRes4.lv_shop_wrapper);
        shopNameHint = view.findViewById(IdRes4.tv_hint_shopname);
        shopNameHint.setText(I18n.getText("ep_sdk_the_merchant_name_contains_sensitive_information_please_modify_it", ResourceUtils4.getString(StringRes5.epassport_sensetive_shopname)));

        contactWrapper = view.findViewById(IdRes4.lv_contact_wrapper);
        contactHint = view.findViewById(IdRes4.tv_hint_contact);
        contactHint.setText(I18n.getText("ep_sdk_the_contact_person_has_sensitive_information_please_modify_it", ResourceUtils4.getString(StringRes5.epassport_sensetive_contact)));

        ((TextView) view.findViewById(IdRes4.tv_account)).setText(I18n.getText("ep_sdk_login_name", ResourceUtils4.getString(StringRes5.epassport_str_loginname)));
        ((TextView) view.findViewById(IdRes4.tv_shopname)).setText(I18n.getText("ep_sdk_merchant_namej23", ResourceUtils4.getString(StringRes5.epassport_str_shopname)));
        ((TextView) view.findViewById(IdRes4.tv_contact)).setText(I18n.getText("ep_sdk_contact_person", ResourceUtils4.getString(StringRes5.epassport_str_contcat)));

        accountInput = view.findViewById(IdRes4.et_account);
        contactInput = view.findViewById(IdRes4.et_contact);
        shopNameInput = view.findViewById(IdRes4.et_shopname);

        NeedChangeModel needChange = model.getNeedChange();

        // The login row is shown for either a sensitive login or a repeated one. For example,
        // login=false with repetition=true still shows it.
        accountWrapper.setVisibility(needChange.isNeedChangeLogin() || needChange.isNeedChangeRepetition() ? View.VISIBLE : View.GONE);
        shopWrapper.setVisibility(needChange.isNeedChangeName() ? View.VISIBLE : View.GONE);
        contactWrapper.setVisibility(needChange.isNeedChangeContact() ? View.VISIBLE : View.GONE);

        AccountInfo accountInfo = model.getBizAcct();
        shopNameInput.setText(accountInfo.getName() == null ? "" : accountInfo.getName());
        accountInput.setText(accountInfo.getLogin() == null ? "" : accountInfo.getLogin());
        contactInput.setText(accountInfo.getContact() == null ? "" : accountInfo.getContact());

        // Puts the cursor at the end of the prefilled text. A null value gives position 0, which
        // matches the empty text set above.
        shopNameInput.setSelection(accountInfo.getName() == null ? 0 : accountInfo.getName().length());
        accountInput.setSelection(accountInfo.getLogin() == null ? 0 : accountInfo.getLogin().length());
        contactInput.setSelection(accountInfo.getContact() == null ? 0 : accountInfo.getContact().length());

        confirmButton = view.findViewById(IdRes4.btn_modify);
        confirmButton.setText(I18n.getText("ep_sdk_confirm_modifications", ResourceUtils4.getString(StringRes5.epassport_sensetive_btn_modify)));
        confirmButton.setOnClickListener(this::submitChanges);

        skipButton = view.findViewById(IdRes4.skipBtn);
        skipButton.setText(I18n.getText("ep_sdk_not_modify_temporarily", "\u6682\u4e0d\u4fee\u6539"));
        skipButton.setOnClickListener(this::skipModify);
        // Skip is visible only when the repetition flag is set and the login flag is not. For
        // example, login=false and repetition=true gives false || false, so VISIBLE. Any case with
        // a sensitive login hides it, forcing a change.
        skipButton.setVisibility(needChange.isNeedChangeLogin() || !needChange.isNeedChangeRepetition() ? View.GONE : View.VISIBLE);

        actionBar.T();
        actionBar.M(this::logoutAccount);

        // Listeners are attached after the inputs are filled, so prefilling does not run
        // hasChanges. The first recomputation happens on the user's first edit.
        shopNameInput.addTextChangedListener(this);
        contactInput.addTextChangedListener(this);
        accountInput.addTextChangedListener(this);
    }

    /**
     * Saves and returns the model unchanged, with its flags still set. This is reached only
     * through the skip button.
     */
    private void skipModify(View view) {
        AccountManager.saveTokenInfo(model);

        if (callback != null) {
            callback.onComplete(model);
        }

        if (isActive()) {
            dismissDialog();
        }
    }

    /**
     * Either logout outcome closes the dialog. Only success shows the forced-logout toast.
     */
    private void logoutAccount(View view) {
        if (!isActive()) {
            return;
        }
        EPassportSdkManager.logout(getActivity(), new LogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                ToastUtil2.showSafely(getContext(), I18n.getText("ep_sdk_this_account_has_been_forced_to_log_out", ResourceUtils4.getString(StringRes5.epassport_error_force_logout)));
                SensitiveModifyFragment.this.dismissDialog();
            }

            @Override
            public void onLogoutFail(String error) {
                SensitiveModifyFragment.this.dismissDialog();
            }
        });
    }

    /**
     * Checks the flagged fields in the order login, merchant name, contact. It stops at the first
     * empty or NameValidator-rejected value and reports it through onFail. Fields that are not
     * flagged are never checked, so with no flags set it returns true.
     */
    private boolean validateInputs() {
        NeedChangeModel needChange = model.getNeedChange();

        if (needChange != null && (model.getNeedChange().isNeedChangeLogin() || model.getNeedChange().isNeedChangeRepetition())) {
            String login = accountInput.getText() == null ? "" : accountInput.getText().toString().trim();
            if (TextUtils.isEmpty(login)) {
                onFail(I18n.getText("ep_sdk_please_enter_login_name_v2", ResourceUtils4.getString(StringRes5.epassport_sub_account_login_hint2)));
                return false;
            }
            if (!NameValidator.isValid(login)) {
                onFail(I18n.getText("ep_sdk_login_name_contains_illegal_characters", ResourceUtils4.getString(StringRes5.epassport_login_failed_account_error)));
                return false;
            }
        }

        if (model.getNeedChange() != null && model.getNeedChange().isNeedChangeName()) {
            String shopName = (shopNameInput.getText() == null) ? "" : shopNameInput.getText().toString().trim();
            if (TextUtils.isEmpty(shopName)) {
                onFail(I18n.getText("ep_sdk_please_enter_merchant_name_v2", ResourceUtils4.getString(StringRes5.epassport_input_merchant_name)));
                return false;
            }
            if (!NameValidator.isValid(shopName)) {
                onFail(I18n.getText("ep_sdk_merchant_name_contains_illegal_characters", ResourceUtils4.getString(StringRes5.epassport_error_merchant_name)));
                return false;
            }
        }

        if (model.getNeedChange() != null && model.getNeedChange().isNeedChangeContact()) {
            String contact = (contactInput.getText() == null) ? "" : contactInput.getText().toString().trim();
            if (TextUtils.isEmpty(contact)) {
                onFail(I18n.getText("ep_sdk_please_enter_contact_information_v2", ResourceUtils4.getString(StringRes5.epassport_input_contact)));
                return false;
            }
            if (!NameValidator.isValid(contact)) {
                onFail(I18n.getText("ep_sdk_contact_person_contains_illegal_characters", ResourceUtils4.getString(StringRes5.epassport_error_contact)));
                return false;
            }
        }
        return true;
    }

    /**
     * Sends one presenter request per flagged field, up to three. Each uses the same trimmed text
     * that validateInputs just accepted.
     */
    private void submitChanges(View view) {
        if (!validateInputs()) {
            return;
        }

        if (model.getNeedChange() != null && (model.getNeedChange().isNeedChangeLogin() || model.getNeedChange().isNeedChangeRepetition())) {
            String login = accountInput.getText().toString().trim();
            presenter.modifyLogin(login);
        }

        if (model.getNeedChange() != null && model.getNeedChange().isNeedChangeName()) {
            String shopName = shopNameInput.getText().toString().trim();
            presenter.modifyName(shopName);
        }

        if (model.getNeedChange() != null && model.getNeedChange().isNeedChangeContact()) {
            String contact = contactInput.getText().toString().trim();
            presenter.modifyContact(contact);
        }
    }

    // True only when every field that must be changed differs from its original value
    // (compared by hash); also updates the hints and backgrounds of those fields.
    private boolean hasChanges() {
        // A null Editable hashes to 0, the same as an empty string, so either compares equal to an
        // empty original.
        int currentLoginHash = accountInput.getText() == null ? 0 : accountInput.getText().toString().trim().hashCode();
        int currentNameHash = shopNameInput.getText() == null ? 0 : shopNameInput.getText().toString().trim().hashCode();
        int currentContactHash = contactInput.getText() == null ? 0 : contactInput.getText().toString().trim().hashCode();

        // Both backgrounds are loaded on every call, that is, on each keystroke. The fail drawable
        // marks a field that still matches its original.
        Drawable bgFail = ColorCompat.getDrawable(getContext(), DrawableRes5.epassport_sensetive_modify_item_bg);
        Drawable bgSuccess = ColorCompat.getDrawable(getContext(), DrawableRes5.epassport_sensetive_modify_item_bg_success);

        // Starts true, so when no field is flagged the method returns true and the confirm button
        // is enabled.
        boolean flag = true;

        // The hint stays visible and the row stays marked as failed while the login equals the
        // original. For example, for original "abc", typing "abc " trims back to "abc", which
        // gives an equal hash and counts as unchanged.
        if (model.getNeedChange() != null && (model.getNeedChange().isNeedChangeLogin() || model.getNeedChange().isNeedChangeRepetition())) {
            flag = flag & (currentLoginHash != originalLoginHash);
            loginHint.setVisibility(currentLoginHash == originalLoginHash ? View.VISIBLE : View.GONE);
            if (currentLoginHash != originalLoginHash) {
                ViewTextUtils.setBackground((View) accountInput.getParent(), bgSuccess);
            } else {
                ViewTextUtils.setBackground((View) accountInput.getParent(), bgFail);
            }
        }
        // Same comparison for the merchant name, using originalNameHash from onCreate.
        if (model.getNeedChange() != null && model.getNeedChange().isNeedChangeName()) {
            flag = flag & (currentNameHash != originalNameHash);
            shopNameHint.setVisibility(currentNameHash == originalNameHash ? View.VISIBLE : View.GONE);
            if (currentNameHash != originalNameHash) {
                ViewTextUtils.setBackground((View) shopNameInput.getParent(), bgSuccess);
            } else {
                ViewTextUtils.setBackground((View) shopNameInput.getParent(), bgFail);
            }
        }
        // Same comparison for the contact, using originalContactHash from onCreate.
        if (model.getNeedChange() != null && model.getNeedChange().isNeedChangeContact()) {
            flag = flag & (currentContactHash != originalContactHash);
            contactHint.setVisibility(currentContactHash == originalContactHash ? View.VISIBLE : View.GONE);
            if (currentContactHash != originalContactHash) {
                ViewTextUtils.setBackground((View) contactInput.getParent(), bgSuccess);
            } else {
                ViewTextUtils.setBackground((View) contactInput.getParent(), bgFail);
            }
        }
        return flag;
    }

    @Override
    public void hideProgress() {
        dismissLoading();
    }

    /**
     * Left empty: success and failure arrive through onSuccess and onFail instead.
     */
    @Override
    public void onResult(Object data) {
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public boolean isActive() {
        // Delegates the lifecycle check to KeyboardUtils3. onSuccess, skipModify and logoutAccount
        // use it to decide whether to touch the dialog.
        return KeyboardUtils3.isActive(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Runs for edits in any of the three inputs, since one watcher instance is shared. The button
     * state is recomputed over all flagged fields, not only the edited one.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (hasChanges()) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }
}
