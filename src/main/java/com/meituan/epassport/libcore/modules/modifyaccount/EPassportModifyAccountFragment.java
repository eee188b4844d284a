/*
 * Screen for changing the account name. onCreate builds the presenter, and onViewCreated fills in
 * the current account and wires the back action, the complete button and its enabled state. A
 * submit checks the input and then hands the text to presenter.modifyAccount. The presenter
 * reports back through the ModifyAccountView methods for loading, success and errors, and the
 * pause, destroy and hidden events are passed on to it.
 */
package com.meituan.epassport.libcore.modules.modifyaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.base.datastore.AccountStore;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import unnamed.ActivityUtils2;
import com.meituan.epassport.utils.PhoneUtils;
import unnamed.ResourceHelper;

import java.util.concurrent.TimeUnit;

public class EPassportModifyAccountFragment extends BaseFragment implements ModifyAccountView {

    private ModifyAccountPresenter presenter;
    private EditText accountInput;

    public static EPassportModifyAccountFragment newInstance() {
        return new EPassportModifyAccountFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists, so later callbacks always find a presenter.
        this.presenter = new ModifyAccountPresenter(this);

    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_change_account, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SimpleActionBar simpleActionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        simpleActionBar.setLeftClickListener(this::onBackClicked);
        ((TextView) view.findViewById(R.id.origin_account)).setText(String.format(ResourceHelper.getString(R.string.epassport_sub_edit_account_account), AccountStore.getLogin2()));
        accountInput = (EditText) view.findViewById(R.id.user_account);
        Button completeButton = (Button) view.findViewById(R.id.complete_button);
        completeButton.setOnClickListener(this::onCompleteClicked);
        // Click stream, throttled to one second
        com.jakewharton.rxbinding.view.RxView.clicks(completeButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::onCompleteRxClicked);
        // Enable the button only while the input is not empty
        com.jakewharton.rxbinding.widget.RxTextView.textChanges(accountInput)
                .map(EPassportModifyAccountFragment::hasText)
                .subscribe(completeButton::setEnabled);
    }

    private void onBackClicked(View v) {
        // Finishes only when isActivityUnusable reports false for the host activity.
        if (!ActivityUtils2.isActivityUnusable(getActivity())) {
            getActivity().finish();
        }
    }

    private void onCompleteClicked(View v) {
        submit();
    }

    private void onCompleteRxClicked(Void v) {
        submit();
    }

    private static Boolean hasText(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Nothing reaches the presenter unless checkInput passes; the same text is read again for the
     * request.
     */
    private void submit() {
        if (checkInput()) {
            presenter.modifyAccount(ViewUtils.getTextString((TextView) accountInput));
        }
    }

    /**
     * The empty check runs first, so the username rule only sees non-empty text. Either failure
     * shows its own toast and returns false.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(ViewUtils.getTextString((TextView) accountInput))) {
            showToast(R.string.epassport_login_can_not_be_null);
            return false;
        } else if (!PhoneUtils.isValidUsername(ViewUtils.getTextString((TextView) accountInput))) {
            showToast(R.string.epassport_username_rule);
            return false;
        }
        return true;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        setLoading(true);
    }

    @Override
    public void hideLoading() {
        setLoading(false);
    }

    @Override
    public void onAccountChanged() {
        // The modify-account callback runs only for a usable activity and gets the first say. If
        // it returns true the fragment does nothing more; otherwise it shows the success toast and
        // closes the screen.
        if (!ActivityUtils2.isActivityUnusable(getActivity()) && !CallbackManager.getInstance().getModifyAccountCallback().onModifyAccountSuccess(getActivity())) {
            showToast(R.string.epassport_account_changed);
            getActivity().finish();
        }
    }

    @Override
    public void onAccountError(Throwable e) {
        if (!ActivityUtils2.isActivityUnusable(getActivity())) {
            // ErrorHandler maps the raw throwable to an EpassportException, which may be null.
            EpassportException epassportException = ErrorHandler.getInstance().handle(e);
            // A callback returning true takes over the error. Otherwise a toast is shown only for
            // a non-null exception whose isShow is true.
            if (!CallbackManager.getInstance().getModifyAccountCallback().onModifyAccountFailure(getActivity(), epassportException)) {
                if (epassportException != null && epassportException.isShow()) {
                    showToast(epassportException.getShowMessage());
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle events go on to the presenter after the framework's own handling.
        presenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        presenter.onHiddenChanged(hidden);
    }
}
