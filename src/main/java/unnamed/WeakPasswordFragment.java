/*
 * Fragment that asks a user to replace a weak password or log out instead. onCreate creates the
 * presenter, and onCreateView finds the views and fills them with localized text. onViewCreated
 * then binds the logout and complete listeners. Completing validates the input and calls
 * presenter.changePassword. onResponse shows a toast and, on success, clears the stored
 * need-change flag, saves the token, hands it to tokenCallback and ends the flow. onPause releases
 * the presenter and onDestroy detaches it.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.network.LogoutCallback;

public class WeakPasswordFragment extends BaseFragment2<EPassportApiResponse<NormalResponse>, TokenBaseModel> {
    private SimpleActionBar actionBar;
    private Button completeButton;
    private EditText newPwdInput;
    private EditText originPwdInput;
    private PasswordResetPresenter2 presenter;

    /**
     * Does nothing when either field is empty; whitespace-only text counts as non-empty. A new
     * password failing PasswordValidator shows the password-rule toast at the complete button, and
     * only a valid pair reaches changePassword.
     */
    private void onCompleteClick(View view) {
        String obj = this.originPwdInput.getText().toString();
        String obj2 = this.newPwdInput.getText().toString();
        if (!TextUtils.isEmpty(obj)) {
            if (!TextUtils.isEmpty(obj2)) {
                if (!PasswordValidator.isValid(obj2)) {
                    ToastUtil2.showSafelyWithView(getContext(), getString(StringRes5.epassport_password_rule), this.completeButton);
                } else {
                    this.presenter.changePassword(obj, obj2);
                }
            }
        }
    }

    private void bindListeners() {
        // The listener given to actionBar.M runs onLogoutClick.
        this.actionBar.T();
        this.actionBar.M(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeakPasswordFragment.this.onLogoutClick(view);
            }
        });
        this.completeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeakPasswordFragment.this.onCompleteClick(view);
            }
        });
    }

    private void onLogoutClick(View view) {
        // Without an attached activity the logout is skipped and the flow stays open.
        if (getActivity() != null) {
            EPassportSdkManager.logout(getActivity(), new LogoutCallback() {
                @Override
                public void onLogoutSuccess() {
                    // On success a forced-logout toast is shown before finishing; on error the
                    // flow finishes without a toast.
                    ToastUtil2.showSafely(WeakPasswordFragment.this.getContext(), I18n.localize("ep_sdk_this_account_has_been_forced_to_log_out", ResourceUtils4.getString(StringRes5.epassport_error_force_logout)));
                    WeakPasswordFragment.this.finishFlow();
                }

                @Override
                public void onLogoutError(String str) {
                    WeakPasswordFragment.this.finishFlow();
                }
            });
        }
    }

    @Override
    public void onResponse(EPassportApiResponse<NormalResponse> ePassportApiResponse) {
        // Every branch runs only while KeyboardUtils3.isActivityAlive(this) holds, so a response
        // that arrives after the screen is gone is dropped.
        if (KeyboardUtils3.isActivityAlive(this)) {
            // With no tokenCallback the flow ends and the failure toast shows even if the request
            // succeeded, since nothing could receive the new token.
            if (this.tokenCallback == null) {
                finishFlow();
                ToastUtil2.showSafelyWithView(getContext(), I18n.localize("ep_sdk_modify_weak_password_failed", "修改弱密码失败"), this.completeButton);
            } else if (ePassportApiResponse == null || !ePassportApiResponse.isSuccess()) {
                if (ePassportApiResponse != null) {
                    // The localized failure text is passed to getStatusMessage; a null response
                    // shows that text directly.
                    ToastUtil2.showSafelyWithView(getContext(), ePassportApiResponse.getStatusMessage(I18n.localize("ep_sdk_modify_weak_password_failed", "修改弱密码失败")), this.completeButton);
                } else {
                    ToastUtil2.showSafelyWithView(getContext(), I18n.localize("ep_sdk_modify_weak_password_failed", "修改弱密码失败"), this.completeButton);
                }
            } else {
                ToastUtil2.showSafelyWithView(getContext(), I18n.localize("ep_sdk_modify_password_success", "修改密码成功"), this.completeButton);
                // The stored token is updated and saved before it is handed to tokenCallback.a, so
                // the saved state no longer flags a password change.
                TokenBaseModel currentTokenModel = AccountManager.getCurrentTokenModel();
                currentTokenModel.getNeedChange().setNeedChangePassword(false);
                AccountManager.saveTokenInfo(currentTokenModel);
                this.tokenCallback.a(currentTokenModel);
                finishFlow();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The presenter must exist before any view callback, since onPause releases it and
        // onDestroy detaches it.
        this.presenter = new PasswordResetPresenter2(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(LayoutRes2.epassport_fragment_weak_password, viewGroup, false);
        this.originPwdInput = (EditText) inflate.findViewById(IdRes4.origin_pwd);
        this.newPwdInput = (EditText) inflate.findViewById(IdRes4.new_pwd);
        this.completeButton = (Button) inflate.findViewById(IdRes4.complete_button);
        this.actionBar = (SimpleActionBar) inflate.findViewById(IdRes4.weak_action_bar);
        this.actionBar.setTitle(I18n.localize("ep_sdk_modify_password", ResourceUtils4.getString(StringRes5.epassport_change_pwd)));
        TextView textView = (TextView) inflate.findViewById(IdRes4.weak_pw_hint);
        // For any source level other than 0, IdentifierInputFilter.applyTo is applied to the new
        // password field with 16.
        if (CacheHolder.INSTANCE.getSource().getLevel() != 0) {
            IdentifierInputFilter.applyTo(this.newPwdInput, 16);
        }
        textView.setText(I18n.localize("ep_sdk_password_too_simple_there", ResourceUtils4.getString(StringRes5.epassport_pw_weak_please_change_pw)));
        // 0 is View.VISIBLE, so the weak-password hint is always shown.
        textView.setVisibility(0);
        ((TextView) inflate.findViewById(IdRes4.tv_old_pwd)).setText(I18n.localize("ep_sdk_original_password", ResourceUtils4.getString(StringRes5.epassport_origin_pwd)));
        this.originPwdInput.setHint(I18n.localize("ep_sdk_please_enter_original_password", ResourceUtils4.getString(StringRes5.epassport_please_enter_origin_pwd)));
        ((TextView) inflate.findViewById(IdRes4.tv_pwd)).setText(I18n.localize("ep_sdk_new_password", ResourceUtils4.getString(StringRes5.epassport_new_pwd)));
        this.newPwdInput.setHint(I18n.localize("ep_sdk_number_digits_must_contain_numbers_and_letters", ResourceUtils4.getString(StringRes5.epassport_must_contain_alphanum)));
        this.completeButton.setText(I18n.localize("ep_sdk_complete", ResourceUtils4.getString(StringRes5.epassport_complete)));
        ((TextView) inflate.findViewById(IdRes4.tv_tips)).setText(I18n.localize("ep_sdk_inform_all_users_of_the_modified_password", ResourceUtils4.getString(StringRes5.epassport_please_notify_all_users_after_pwd_changed)));
        // The root view requests focus itself, which needs it to be focusable in touch mode first.
        inflate.setFocusableInTouchMode(true);
        inflate.requestFocus();
        return inflate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // detachView runs once, after super.onDestroy.
        this.presenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, and onPause can occur several times in one fragment's life, so
        // release may be called repeatedly.
        this.presenter.release();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Listeners are bound here because onCreateView must first have assigned actionBar and
        // completeButton.
        bindListeners();
    }
}
