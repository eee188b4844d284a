/*
 * Runs a login-style form with username and password fields, using the AccountBindFragmentBinding
 * that onInitView inflates and points back at this fragment as handler and view state. Methods
 * that read binding need onInitView to have run first. One text watcher re-checks both fields on
 * every edit, and the submit button is enabled only when both are non-empty. onStart prefills the
 * username from saved history. A dropdown popup lists history accounts and copies a picked name
 * into the username field. onWxAuthClick sends the typed credentials, along with the stored
 * wxCode, to the presenter.
 */
package unnamed;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.utils.NgKeyboardUtils;
import com.sankuai.ngboss.login.forget.viewmodel.LoginViewModel;
import com.sankuai.ngboss.login.widget.NgListPopupwindow;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ForgetPasswordFragment extends BaseLoginFragment implements NgListPopupwindow.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    private AccountBindFragmentBinding binding;
    private ConfirmListener listener;
    private NgListPopupwindow usernamePopup;
    /**
     * Starts empty, so onWxAuthClick stops with a toast until setWxCode supplies a non-empty
     * value.
     */
    private String wxCode = "";

    /**
     * Presenter, navigator and view model are set before the fragment is shown, because later
     * handlers reach them through getPresenter, getNavigator and getViewModel.
     */
    public static ForgetPasswordFragment newInstance(LoginApi presenter, ActionCallback3 navigator, LoginViewModel viewModel) {
        ForgetPasswordFragment forgetPasswordFragment = new ForgetPasswordFragment();
        forgetPasswordFragment.setPresenter(presenter);
        forgetPasswordFragment.setNavigator(navigator);
        forgetPasswordFragment.setViewModel(viewModel);
        return forgetPasswordFragment;
    }

    private void updateHints() {
        binding.accountInput.setHint(getString(StringResources.ng_login_username_hint));
        binding.passwordInput.setHint(getString(StringResources.ng_login_password_hint));
    }

    /**
     * Called from onInitView right after binding is assigned, since every step uses binding or
     * builds the popup.
     */
    private void initView() {
        updateHints();
        bindTextWatchers();
        // The password starts masked. onCheckedChanged later switches it between masked and
        // visible.
        binding.passwordInput.getContentView().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        binding.visibilityToggle.setOnCheckedChangeListener(this);
        usernamePopup = new NgListPopupwindow(getActivity());
        usernamePopup.setItemClickListener(this);
        usernamePopup.setOnDismissListener(() -> onPopupDismissed());
        // loading becomes true when at least one history account exists and false for an empty
        // history.
        getViewModel().loading.setValue(getAccountList().size() > 0);
        binding.visibilityToggle.setOnCheckedChangeListener(this);
    }

    @NonNull
    private List<String> getAccountList() {
        List<String> accounts = null;
        if (getContext() != null) {
            accounts = AccountManager.getAllHistoryAccounts();
        }
        return accounts == null ? new ArrayList<>() : accounts;
    }

    /**
     * 绑定text change事件
     */
    private void bindTextWatchers() {
        // A single watcher is shared by both fields, so editing either one re-runs canSubmit.
        LoginTextWatcher loginTextWatcher = new LoginTextWatcher();
        binding.passwordInput.getContentView().addTextChangedListener(loginTextWatcher);
        binding.accountInput.getContentView().addTextChangedListener(loginTextWatcher);
    }

    /**
     * Without a listener, the click only closes the popup.
     */
    public void onCancelClick(View v) {
        dismissPopup();
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void onWxAuthClick(View v) {
        // The analytics event is sent before the wxCode check, so failed attempts are counted too.
        Analytics3.sendEvent("b_eco_wlvdhy7j_mc",getPageCid());
        if (TextUtils.isEmpty(wxCode)) {
            showToast("微信授权失败");
            return;
        }
        // The code is logged as "***" next to the navigator title.
        ELog.debug("boss-wxCode", getNavigator().getTitle() + "===" + "***");
        getPresenter().verifyWithCode(getUsername(),getPassword(),false,wxCode);
    }

    /**
     * Does nothing before initView has created the popup. Each time the popup opens, its items are
     * reloaded from history. Afterwards, submitting mirrors whether the popup is now showing.
     */
    public void onDropdownClick(View v) {
        if (usernamePopup != null) {
            if (!usernamePopup.isShowing()) {
                usernamePopup.setItems(getAccountList());
                usernamePopup.showAsDropDown(binding.bottomLayout);
            } else {
                usernamePopup.dismiss();
            }
            getViewModel().submitting.setValue(usernamePopup.isShowing());
        }
    }

    @Override
    public void onItemClick(String username) {
        binding.accountInput.setText(username);
        // Moves the cursor to the end of the chosen name. For example, "abc" gives a selection of
        // 3.
        binding.accountInput.getContentView().setSelection(username.length());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the popup so it is not left on screen after the view is gone.
        dismissPopup();
    }

    @Override
    public void onFragmentAdd() {
        super.onFragmentAdd();
        NgKeyboardUtils.showSoftInputForActivity(getActivity());
        binding.accountInput.requestFocus();
        binding.accountInput.setText("");
    }

    @Override
    protected View onInitView(@NotNull LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the returned root view is attached by the fragment host.
        binding = AccountBindFragmentBinding.inflate(inflater, container, false);
        binding.setHandler(this);
        binding.setViewModel(getViewModel());
        binding.setViewState(this);
        initView();

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getContext() != null) {
            // Fills in the first history entry when there is one and no username is typed. Nothing
            // is changed for an empty or missing list.
            List<String> accountList = AccountManager.getAllHistoryAccounts();
            if (!CollectionUtils6.isCollectionEmpty(accountList) && TextUtils.isEmpty(getUsername())) {
                String username = accountList.get(0);
                binding.accountInput.setText(username);
            }
        }
        // Rechecked here so the button matches the fields at start, whether or not a name was just
        // filled in.
        setSubmitEnabled(canSubmit());
    }

    public void dismissPopup() {
        if (usernamePopup != null && usernamePopup.isShowing()) {
            usernamePopup.dismiss();
        }
    }

    /**
     * Both fields must be non-empty. For example, username "abc" with password "" gives false.
     */
    public boolean canSubmit() {
        return StringUtils2.isNotEmpty(getPassword()) && StringUtils2.isNotEmpty(getUsername());
    }

    /**
     * Only onTextChanged does anything. The other two callbacks are left empty.
     */
    class LoginTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            setSubmitEnabled(canSubmit());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Runs from the popup's dismiss listener and resets submitting, which onDropdownClick had set
     * while the popup was open.
     */
    private void onPopupDismissed() {
        getViewModel().submitting.setValue(Boolean.FALSE);
    }

    public String getPassword() {
        return binding.passwordInput.getText();
    }

    public String getUsername() {
        return binding.accountInput.getText();
    }

    protected void setSubmitEnabled(boolean enabled) {
        binding.submitButton.setEnabled(enabled);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public void setWxCode(String wxCode) {
        this.wxCode = wxCode;
    }

    @Override
    protected String getPageCid() {
        // This page id goes with the analytics event sent in onWxAuthClick.
        return "c_eco_kc3r5xsv";
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked shows the password as visible text, and unchecked masks it again. Both keep the
        // text class.
        binding.passwordInput.getContentView().setInputType(isChecked ? (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) : (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }
}
