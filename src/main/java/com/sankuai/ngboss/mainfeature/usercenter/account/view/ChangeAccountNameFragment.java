/*
 * Lets the user change their account name. onInitBusinessView inflates the binding, creates a
 * ChangeAccountNamePresenter with this fragment as its view, sets the title and then runs
 * initView, which wires the submit button and asks the presenter to load the current account info.
 * The fragment implements ChangeAccountNameView, so results come back through onBizInfoLoaded,
 * onLoadFailed, onModifySuccess and onError. For server errors with codes 1011 or 1016, onError
 * replaces the parsed message with a local string before showing it as a toast.
 */
package com.sankuai.ngboss.mainfeature.usercenter.account.view;

import android.arch.lifecycle.ViewModelProviders;
import android.support.v4.app.FragmentActivity;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.manage.forgot.model.BizInfoResult;
import com.sankuai.ngboss.R;
import com.sankuai.ngboss.baselibrary.log.ELog;
import com.sankuai.ngboss.baselibrary.ui.fragment.BaseStateFragment;
import com.sankuai.ngboss.baselibrary.ui.viewmodel.StateViewModel;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ChangeAccountNameBinding;
import unnamed.ChangeAccountNamePresenter;
import unnamed.ChangeAccountNameView;
import unnamed.EpassportErrorParser;
import unnamed.EventTracker;

/**
 * 修改账号View
 */
public final class ChangeAccountNameFragment extends BaseStateFragment<StateViewModel> implements ChangeAccountNameView {

    @NotNull
    private final String logTag = "ChangeAccountNameFragment";

    /**
     * Server error code that resolveErrorMessage maps to the same-prefix message string.
     */
    private final int samePrefixErrorCode = 1016;

    /**
     * Server error code that resolveErrorMessage maps to the same-name message string.
     */
    private final int sameNameErrorCode = 1011;


    private final int otherErrorCode = 1012;


    /**
     * Set in onInitBusinessView; initView and the view callbacks read it, so they must not run
     * before that.
     */
    private ChangeAccountNameBinding binding;

    public ChangeAccountNamePresenter presenter;

    @Override
    @NotNull
    protected String getPageCid() {
        return "c_eco_1o563omg";
    }

    private final void initView() {
        // The key listener accepts only ASCII letters, digits and underscore, so typed spaces and
        // other symbols never reach the field.
        binding.accountNameInput.setKeyListener(DigitsKeyListener
                .getInstance("0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ_"));
        binding.submitButton.setOnClickListener((v) -> {
            EventTracker.logClick("b_eco_vwb5s952_mc", ChangeAccountNameFragment.this.getPageCid());
            // The input is trimmed before the check, so whitespace-only input counts as empty and
            // shows the tip toast instead of being submitted.
            String newAccountName = StringsKt.trim(binding.accountNameInput.getText().toString()).toString();
            if (newAccountName.length() > 0) {
                getPresenter().submit(newAccountName);
            } else {
                showToast(ChangeAccountNameFragment.this.getResources().getString(R.string.ng_shop_info_account_name_tip));
            }
        });
        // Runs after the click listener is set; the loaded name arrives later through
        // onBizInfoLoaded.
        getPresenter().loadBizInfo();

    }


    @Override
    public void onBizInfoLoaded(@NotNull BizInfoResult bizInfoResult) {
        // Prefills the input with the masked login, which the user then edits before submitting.
        binding.accountNameInput.setText(bizInfoResult.getMaskLogin());
    }

    @Override
    public void onLoadFailed(@NotNull Throwable throwable) {
        ELog.f(logTag, throwable.getMessage());
    }


    @Override
    public void onModifySuccess() {
        showToast("修改成功");
        finishPage();
    }

    @Override
    public void onError(@Nullable Throwable throwable) {
        // throwable may be null; string concatenation then logs the text "null" rather than
        // failing.
        ELog.f(logTag, "账号修改失败 : " + throwable);
        EpassportException ee = EpassportErrorParser.getInstance().parse(throwable);
        // A toast appears only when the parser returns an exception flagged to be shown; all other
        // errors are only logged.
        if (ee != null && ee.isShow()) {
            String msg = ee.getShowMessage();
            msg = resolveErrorMessage(throwable, msg);
            // The replace swaps the variant character, so a message such as "帐号已存在" is shown as
            // "账号已存在".
            showToast(msg != null ? StringsKt.replace(msg, "帐号", "账号", false) : null);
        }
    }

    /**
     * 修改账号，判断错误信息，判断是否是重复账号
     */
    private String resolveErrorMessage(Throwable error, String defaultMsg) {
        String msg = defaultMsg;
        // Only ServerException codes are checked; any other error, or any other code, keeps the
        // parser's message. For example, code 1011 gives the same-name string and code 1012 keeps
        // defaultMsg.
        if (error instanceof ServerException) {
            ServerException serverException = (ServerException) error;
            int code = serverException.code;
            if (code == sameNameErrorCode) {
                msg = getResources().getString(R.string.ng_change_account_name_same_name);
            } else if (code == samePrefixErrorCode) {
                msg = getResources().getString(R.string.ng_change_account_name_same_pre_name);
            }
        }
        return msg;
    }

    @NotNull
    @Override
    protected StateViewModel obtainViewModel() {
        StateViewModel viewModel = ViewModelProviders.of(this).get(StateViewModel.class);
        return viewModel;
    }

    @Override
    @NotNull
    protected View onInitBusinessView(@NotNull LayoutInflater inflater, @Nullable ViewGroup
            viewParent) {
        // The binding must exist before initView, and the presenter must be set before initView
        // calls getPresenter, so these steps run in this order.
        this.binding = ChangeAccountNameBinding.inflate(inflater, viewParent, false);
        setPresenter(new ChangeAccountNamePresenter(this));
        setTitle(getResources().getString(R.string.ng_change_account_name));
        initView();
        View root = this.binding.getRoot();
        return root;
    }


    @Override
    @NotNull
    public FragmentActivity getFragmentActivity() {
        // Throws NullPointerException when the fragment is not attached to an activity, rather
        // than returning null to the presenter.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new NullPointerException();
        }

        return activity;
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @NotNull
    public final ChangeAccountNamePresenter getPresenter() {
        // Returns the field assigned in onInitBusinessView; before that call it is still null.
        return presenter;
    }

    public final void setPresenter(@NotNull ChangeAccountNamePresenter presenter) {
        this.presenter = presenter;
    }
}
