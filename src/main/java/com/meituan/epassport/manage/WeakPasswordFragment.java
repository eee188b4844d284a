/*
 * A dialog fragment that collects the current password and a new one, sends both to a
 * PasswordResetPresenter2 and reacts to the outcome in onResult. The lifecycle sets the order:
 * onCreate builds the presenter, onCreateView inflates and labels the views, onViewCreated wires
 * the click handlers, and onDestroy releases the presenter. On a successful change the stored
 * token model is updated before the callback hears about it. The back button on the action bar
 * logs the user out rather than just closing the dialog, and the dialog is dismissed whether
 * logout succeeds or fails.
 */
package com.meituan.epassport.manage;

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
import com.meituan.epassport.base.ParamsManager;
import com.meituan.epassport.base.CallbackFragment;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.NormalResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.SimpleActionBar;

import unnamed.FragmentUtils;
import com.sankuai.ngboss.ui.utils.TextInputUtils;
import unnamed.LocalizedStrings;
import com.meituan.epassport.base.network.LogoutCallback;
import unnamed.ResourceHelper;
import com.meituan.epassport.base.datastore.AccountStore;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.PasswordResetPresenter2;

/**
 * Dialog that asks the user to replace a weak password. The presenter reports back through
 * onResponse. On success it clears the stored need-change flag and passes the updated token model
 * to the callback.
 */
public class WeakPasswordFragment extends CallbackFragment<EPassportApiResponse<NormalResponse>, TokenBaseModel> {
    private EditText originPwdEdit;
    private EditText newPwdEdit;
    private Button completeButton;

    /**
     * Created in onCreate with this fragment as its view, and released and detached in onDestroy,
     * so it outlives any single view instance the fragment inflates.
     */
    private PasswordResetPresenter2 presenter;

    private SimpleActionBar actionBar;

    /**
     * Runs from onViewCreated, after onCreateView has assigned actionBar and completeButton;
     * calling it earlier would dereference null fields.
     */
    private void initViews() {
        actionBar.setupBackButton();
        // The left button leads to logout, so backing out of this dialog also ends the session
        // instead of skipping the password change.
        actionBar.setLeftClickListener(this::onLogoutClick);
        completeButton.setOnClickListener(this::onSubmitClick);
    }


    private void onLogoutClick(View v) {
        // Logout needs an Activity, so a detached fragment does nothing here and the dialog stays
        // as it is.
        if(getActivity() == null) return;
        EPassportSdkManager.logout(getActivity(), new LogoutCallback(){
            @Override
            public void onSuccess() {
                ToastUtils.show(getContext(), LocalizedStrings.get("ep_sdk_this_account_has_been_forced_to_log_out", ResourceHelper.getString(R.string.epassport_error_force_logout)));
                WeakPasswordFragment.this.dismissAllowingStateLoss();
            }
            @Override
            public void onFailure(String error) {
                // A failed logout still closes the dialog, so the user is never left on it after
                // pressing back.
                WeakPasswordFragment.this.dismissAllowingStateLoss();
            }
        });
    }

    private void onSubmitClick(View v) {
        String originPwd = originPwdEdit.getText().toString();
        String newPwd = newPwdEdit.getText().toString();
        // An empty field makes the click do nothing: there is no toast and no request. A value of
        // only spaces is not empty for TextUtils.isEmpty, so it is sent as typed.
        if(TextUtils.isEmpty(originPwd) || TextUtils.isEmpty(newPwd)) {
            return;
        }

        presenter.changePassword(originPwd, newPwd);
    }

    @Override
    public void onResult(EPassportApiResponse<NormalResponse> response) {
        // The result can arrive after the fragment has been detached; returning early keeps the
        // toasts and dismissal away from a dead context.
        if(!FragmentUtils.isActive(this)) {
            return;
        }
        // Without a callback there is nobody to receive the updated token model, so this is
        // reported as a failure and the dialog closes.
        if(callback == null) {
            dismissAllowingStateLoss();
            ToastUtils.showAtView(getContext(), LocalizedStrings.get("ep_sdk_modify_weak_password_failed", "修改弱密码失败"), completeButton);
            return;
        }

        // A null response and an unsuccessful response both take the else branch, and neither
        // closes the dialog, so the user can correct the input and submit again.
        if (response != null && response.isSuccess()) {
            ToastUtils.showAtView(getContext(), LocalizedStrings.get("ep_sdk_modify_password_success", "修改密码成功"), completeButton);
            // The flag is cleared and persisted before the callback is notified, so a listener that
            // reads AccountStore already sees the cleared flag.
            TokenBaseModel pi = AccountStore.getTokenModel();
            // Requires a stored token model with a need-change part, because both are dereferenced
            // here without a check.
            pi.getNeedChange().setNeedChangePassword(false);
            AccountStore.saveTokenModel(pi);
            callback.onChanged(pi);
            dismissAllowingStateLoss();
        } else {
            if (response != null) {
                // The server's status message is shown, with the localized failure text passed to
                // getStatusMessage as its argument.
                ToastUtils.showAtView(getContext(), response.getStatusMessage(LocalizedStrings.get("ep_sdk_modify_weak_password_failed", "修改弱密码失败")), completeButton);
            } else {
                ToastUtils.showAtView(getContext(), LocalizedStrings.get("ep_sdk_modify_weak_password_failed", "修改弱密码失败"), completeButton);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Building the presenter here, before onCreateView, means it already exists when initViews
        // makes the submit button clickable.
        presenter = new PasswordResetPresenter2(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epassport_fragment_weak_password, container, false);
        originPwdEdit = (EditText) view.findViewById(R.id.origin_pwd);
        newPwdEdit = (EditText) view.findViewById(R.id.new_pwd);
        completeButton = (Button) view.findViewById(R.id.complete_button);

        actionBar = view.findViewById(R.id.weak_action_bar);
        actionBar.setTitle(LocalizedStrings.get("ep_sdk_modify_password", ResourceHelper.getString(R.string.epassport_change_pwd)));
        TextView weakPwdHint = view.findViewById(R.id.weak_pw_hint);
        // Any policy value other than 0 caps the new-password field at 16 characters; with 0 no
        // cap is set here. The original-password field is never capped.
        if(ParamsManager.INSTANCE.getRequiredParams().getPasswordPolicy() != 0) {
            TextInputUtils.setMaxLength(newPwdEdit, 16);
        }
        weakPwdHint.setText(LocalizedStrings.get("ep_sdk_password_too_simple_there", ResourceHelper.getString(R.string.epassport_pw_weak_please_change_pw)));
        weakPwdHint.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_old_pwd)).setText(LocalizedStrings.get("ep_sdk_original_password", ResourceHelper.getString(R.string.epassport_origin_pwd)));
        originPwdEdit.setHint(LocalizedStrings.get("ep_sdk_please_enter_original_password", ResourceHelper.getString(R.string.epassport_please_enter_origin_pwd)));
        ((TextView) view.findViewById(R.id.tv_pwd)).setText(LocalizedStrings.get("ep_sdk_new_password", ResourceHelper.getString(R.string.epassport_new_pwd)));
        newPwdEdit.setHint(LocalizedStrings.get("ep_sdk_number_digits_must_contain_numbers_and_letters", ResourceHelper.getString(R.string.epassport_must_contain_alphanum)));
        completeButton.setText(LocalizedStrings.get("ep_sdk_complete", ResourceHelper.getString(R.string.epassport_complete)));
        ((TextView) view.findViewById(R.id.tv_tips)).setText(LocalizedStrings.get("ep_sdk_inform_all_users_of_the_modified_password", ResourceHelper.getString(R.string.epassport_please_notify_all_users_after_pwd_changed)));

        // Focus is given to the root view rather than to one of the input fields.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release runs before detachView, so the presenter is released while it still holds this
        // fragment as its view.
        presenter.release();
        presenter.detachView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarding onPause lets the presenter react each time the fragment pauses, not only when
        // it is destroyed.
        presenter.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }
}
