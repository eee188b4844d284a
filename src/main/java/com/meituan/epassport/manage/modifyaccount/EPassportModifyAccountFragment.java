/*
 * Lets a user change the account's login name. Once the view exists, it asks the presenter for
 * business info, and the masked login from that info is shown as the original account. The
 * completion button is enabled only while the new-name field is non-empty. A submit validates the
 * name locally before handing it to ModifyAccountPresenter.modifyAccount. Results come back
 * through the IModifyAccountView methods, and each one returns early when the activity is no
 * longer usable. Errors pass through ExceptionTransformer, and ServerErrorHandler may take them
 * over before any toast appears.
 */
package com.meituan.epassport.manage.modifyaccount;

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

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.forgot.model.BizInfoResult;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

import unnamed.ActivityUtils2;
import unnamed.ExceptionTransformer;
import unnamed.IModifyAccountView;
import unnamed.LocalizedStrings;
import unnamed.ModifyAccountPresenter;
import unnamed.PasswordRuleChecker;
import unnamed.ResourceHelper;
import com.jakewharton.rxbinding.view.RxView;
import unnamed.ServerErrorHandler;
import unnamed.TextChangeObservable;

@SuppressWarnings("all")
public class EPassportModifyAccountFragment extends BaseFragment implements IModifyAccountView {

    private ModifyAccountPresenter presenter;
    private TextView originAccount;
    private EditText accountEditText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_change_account, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate because onViewCreated calls loadBizInfo and the lifecycle methods
        // below all forward to it.
        presenter = new ModifyAccountPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SimpleActionBar actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        actionBar.setTitle(LocalizedStrings.getText("ep_sdk_modify_account",
                ResourceHelper.getString(R.string.epassport_change_account)));
        actionBar.showBackButton();
        originAccount = (TextView) view.findViewById(R.id.origin_account);
        accountEditText = (EditText) view.findViewById(R.id.user_account);
        accountEditText.setHint(LocalizedStrings.getText("ep_sdk_number_digits_letters_or_underscores",
                ResourceHelper.getString(R.string.epassport_change_account_hint)));
        ((TextView) view.findViewById(R.id.tips)).setText(LocalizedStrings
                .getText("ep_sdk_do_not_modify_username_to_phone_number", "请勿将用户名修改为手机号"));
        Button button = (Button) view.findViewById(R.id.complete_button);
        button.setText(
                LocalizedStrings.getText("ep_sdk_complete", ResourceHelper.getString(R.string.epassport_complete)));
        ((TextView) view.findViewById(R.id.tv_bottom_text)).setText(LocalizedStrings
                .getText("ep_sdk_inform_all_users_of_the_modified_account",
                        ResourceHelper.getString(R.string.epassport_please_notify_all_users_after_account_changed)));
        // Requested after originAccount is assigned, since showOriginAccount writes the result
        // into it.
        presenter.loadBizInfo();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCompleteClick(v);
            }
        });
        // throttleFirst lets one tap through per second. Taps at 0, 300 and 1100 ms reach
        // onSubmitClick at 0 and 1100 ms.
        RxView.clicks(button).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                onSubmitClick(aVoid);
            }
        });

        // Any non-empty text enables the button, including text of only spaces. The stricter rules
        // apply on submit in checkAccountValid.
        TextChangeObservable.textChanges(accountEditText).map(new Func1<CharSequence, Boolean>() {
            @Override
            public Boolean call(CharSequence charSequence) {
                return isInputNotEmpty(charSequence);
            }
        }).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean flag) {
                button.setEnabled(flag);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden-state changes and pauses are forwarded after super, so the presenter follows the
        // fragment's lifecycle.
        presenter.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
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
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showOriginAccount(BizInfoResult data) {
        // The result may arrive after the activity is gone, and in that case nothing is written.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        HashMap<String, Object> paramMap = new HashMap<>();
        // The masked login fills the account placeholder. The fallback formats the resource string
        // with the same value.
        paramMap.put("account", data.getMaskLogin());
        originAccount.setText(LocalizedStrings
                .formatText("ep_sdk_original_account_input", paramMap, String.format(
                        ResourceHelper.getString(R.string.epassport_sub_edit_account_account),
                        data.getMaskLogin())));
    }

    @Override
    public void onModifySuccess() {
        // The usability check runs first. If ServerErrorHandler then handles the account change
        // itself, no toast appears and this fragment leaves the activity open.
        if (ActivityUtils2.isActivityUnusable(getActivity()) || ServerErrorHandler.getInstance().handleAccountChanged(getActivity())) {
            return;
        }
        showToast(LocalizedStrings.getText("ep_sdk_account_has_been_modified",
                ResourceHelper.getString(R.string.epassport_account_changed)));
        getActivity().finish();
    }

    @Override
    public void onModifyError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // A null result, or one not marked to show, produces no message.
        EpassportException exception = ExceptionTransformer.getInstance().transform(throwable);
        if (exception != null) {
            if (exception.isShow()) {
                showToast(exception.getShowMessage());
            }
        }
    }

    @Override
    public void onAccountError(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        EpassportException epassportException = ExceptionTransformer.getInstance().transform(throwable);
        // Unlike onModifyError, this method gives the server handler the first chance. The message
        // is toasted only when the handler returns false.
        if (!ServerErrorHandler.getInstance().handle(getActivity(), epassportException)) {
            if (epassportException != null) {
                if (epassportException.isShow()) {
                    showToast(epassportException.getShowMessage());
                }
            }
        }
    }

    private void onSubmitClick(Void v) {
        submit();
    }

    private void onCompleteClick(View v) {
        submit();
    }

    private static Boolean isInputNotEmpty(CharSequence s) {
        return !TextUtils.isEmpty(s);
    }

    /**
     * Both the click listener and the throttled stream end here, so validation runs before every
     * call to the presenter.
     */
    private void submit() {
        if (checkAccountValid()) {
            presenter.modifyAccount(ViewUtils.getTextString(accountEditText));
        }
    }

    /**
     * Checks run in order: empty text first, then the username rule. The first failing check shows
     * one toast and returns false, and only true lets submit proceed.
     */
    private boolean checkAccountValid() {
        if (TextUtils.isEmpty(ViewUtils.getTextString(accountEditText))) {
            showToast(LocalizedStrings.getText("ep_sdk_login_name_cannot_be_empty",
                    ResourceHelper.getString(R.string.epassport_login_can_not_be_null)));
            return false;
        }
        if (!PasswordRuleChecker.isValidUsername(ViewUtils.getTextString(accountEditText))) {
            showToast(LocalizedStrings.getText("ep_sdk_the_account_should_consist_of_520_letters_numbers_or_underscores_form",
                    ResourceHelper.getString(R.string.epassport_username_rule)));
            return false;
        }
        return true;
    }

    public static EPassportModifyAccountFragment newInstance() {
        return new EPassportModifyAccountFragment();
    }

}
