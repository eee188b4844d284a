/*
 * A dialog fragment that asks for the current password and a new one, submits them through
 * PasswordPresenter and handles its onPostSuccess and onPostFailure callbacks. The presenter lives
 * from onCreate to onDestroy and is paused with the fragment. onViewCreated binds the logout image
 * and the complete button to the views found in onCreateView. Unlike WeakPasswordFragment, a
 * successful change is handled even without changedListener: status 0 is saved and the dialog
 * closes. A listener that is set receives the value from AccountStorage.getStatusV2.
 */
package com.meituan.epassport.component;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.EPassportSDK;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.constants.AccountGlobal;
import com.meituan.epassport.core.basis.SimpleDialogFragment;
import com.meituan.epassport.core.extra.ActivityExtrasHelper;
import com.meituan.epassport.core.extra.PasswordInputUtils;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.network.model.BizApiResponse;
import com.meituan.epassport.network.model.IntResult;
import com.meituan.epassport.utils.AccountStorage;
import unnamed.ResourceHelper;
import com.meituan.epassport.utils.ToastUtils;

public class WeakPasswordFragmentV2 extends SimpleDialogFragment {

    private EditText originPwd;
    private EditText newPwd;
    private Button completeButton;
    private SimpleActionBar actionBar;
    private PasswordPresenter passwordPresenter;

    @Override
    public void onPostSuccess(Object response) {
        // The raw cast throws ClassCastException for any object that is not a BizApiResponse.
        handleChangeResult((BizApiResponse) response);
    }

    @Override
    public int mode() {
        // Always 0 for this dialog.
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before any view or click can use it.
        passwordPresenter = new PasswordPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.epassport_v2_fragment_weak_password, container, false);
        originPwd = root.findViewById(R.id.v2_origin_pwd);
        newPwd = root.findViewById(R.id.v2_new_pwd);
        completeButton = root.findViewById(R.id.v2_complete_button);
        actionBar = root.findViewById(R.id.weak_action_bar);
        TextView weakPwHint = root.findViewById(R.id.weak_pw_hint);
        // A non-zero part type caps the new password at 16 characters; part type 0 sets no cap
        // here.
        if (AccountGlobal.INSTANCE.getAccountParams().getPartType() != 0) {
            PasswordInputUtils.setMaxLength(newPwd, 16);
        }
        weakPwHint.setVisibility(View.VISIBLE);
        ViewUtils.applyViewGroupStyle((ViewGroup) root.findViewById(R.id.weak_root));
        root.setFocusableInTouchMode(true);
        root.requestFocus();
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindListeners();
    }

    private void bindListeners() {
        // The left action bar image triggers logout and the complete button submits the change.
        actionBar.setLeftImage(this::forceLogout);
        completeButton.setOnClickListener(this::submitPassword);
    }

    private void forceLogout(View v) {
        if (getActivity() == null) {
            return;
        }
        // Logout is started and the dialog is dismissed at once, without waiting for the callback;
        // only success shows a toast, anchored on actionBar.
        EPassportSDK.getInstance().logout(getActivity(), new EPassportSDK.ILogoutCallback() {
            @Override
            public void onLogoutSuccess() {
                ToastUtils.show(getContext(), ResourceHelper.getString(R.string.epassport_error_force_logout), actionBar);
            }

            @Override
            public void onLogoutFailure(String msg) {
                //忽略
            }
        });
        // The dialog is dismissed only while the fragment is still alive.
        if (ActivityExtrasHelper.isAlive(this)) {
            dismissAllowingStateLoss();
        }
    }

    private void submitPassword(View v) {
        String origin = originPwd.getText().toString();
        String newPW = newPwd.getText().toString();
        // If either field is empty, the method returns silently without sending a request.
        if (TextUtils.isEmpty(origin) || TextUtils.isEmpty(newPW)) {
            return;
        }
        passwordPresenter.changePassword(origin, newPW);
    }

    public void handleChangeResult(BizApiResponse<IntResult> response) {
        // A response that arrives after the fragment is no longer alive is dropped.
        if (!ActivityExtrasHelper.isAlive(this)) {
            return;
        }
        // Without a listener a failed response closes the dialog with a failure toast.
        if (changedListener == null && (response == null || !response.isSuccess())){
            dismissAllowingStateLoss();
            ToastUtils.show(getContext(), getString(R.string.epassport_change_password_failed), completeButton);
            return;
        }
        // A listener is set whenever a failure reaches this point. The dialog stays open, showing
        // the response's error message with the generic text as fallback, or the generic text for
        // a null response.
        if (response == null || !response.isSuccess()) {
            if (response != null) {
                ToastUtils.show(getContext(), response.getErrorMsg(getString(R.string.epassport_change_password_failed)), completeButton);
            }
            if (response == null){
                ToastUtils.show(getContext(), getString(R.string.epassport_change_password_failed), completeButton);
            }
            return;
        }
        ToastUtils.show(getContext(), getString(R.string.epassport_password_changed), completeButton);
        // Status 0 is saved whether or not a listener exists, so a success with no listener still
        // records the change before the dialog closes.
        AccountStorage.saveStatus(getContext(), 0);
        if (changedListener != null) {
            // The listener receives the stored status read back with getStatusV2, not getStatus.
            changedListener.onChanged(AccountStorage.getStatusV2(getContext()));
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onPostFailure(EpassportException e) {
        // A failure after the fragment is no longer alive is dropped; otherwise the
        // network-unavailable text is shown whatever the exception.
        if (!ActivityExtrasHelper.isAlive(this)) {
            return;
        }
        ToastUtils.show(getContext(), getString(R.string.epassport_network_unavailable_please_check), completeButton);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and destroy are forwarded so the presenter follows this fragment's lifecycle.
        passwordPresenter.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        passwordPresenter.destroy();
    }
}
