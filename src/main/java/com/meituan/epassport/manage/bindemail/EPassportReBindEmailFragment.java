/*
 * Drives a two-step flow for replacing an account's bound email. Step one checks the current
 * address, read from the host activity's intent, with a code sent to it. Step two sends a code to
 * a new address and binds it. The fragment is the view for a presenter created in onCreate: clicks
 * and text changes become Rx subscriptions kept in the presenter's subscription set, and the
 * presenter answers through the ReBindEmailView callbacks. stepIndex is shared state:
 * onNextClicked and checkInputsFilled branch on it, and showNextStep advances it together with the
 * step header and the flipper.
 */
package com.meituan.epassport.manage.bindemail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.StepView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

import unnamed.LocalizedStrings;
import unnamed.AnalyticsTracker;
import unnamed.AlertDialogBuilder;
import unnamed.ResourceHelper;
import unnamed.ReBindEmailPresenter;
import unnamed.EngineHolder2;
import unnamed.PasswordRuleChecker;
import unnamed.ServerErrorHandler;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;
import unnamed.ActivityUtils2;
import unnamed.TextChangeObservable;
import unnamed.ReBindEmailView;
import com.jakewharton.rxbinding.view.RxView;

public class EPassportReBindEmailFragment extends BaseFragment implements ReBindEmailView {

    /**
     * Holds the two step pages; showNextStep moves it from the first page to the second.
     */
    private ViewFlipper flipper;
    private EPassportFormEditText oldEmailInput;
    private EPassportFormEditText oldSmsInput;
    private CountdownButton oldSmsButton;
    private EPassportFormEditText newSmsInput;
    private EPassportFormEditText newEmailInput;
    private CountdownButton newSmsButton;
    private Button nextButton;
    private StepView stepView;
    private SimpleActionBar actionBar;

    private ReBindEmailPresenter presenter;
    /**
     * 0 while the old email is being verified, 1 once it has passed; only showNextStep changes it,
     * and nothing here resets it.
     */
    private int stepIndex = 0;

    public static EPassportReBindEmailFragment newInstance() {
        return new EPassportReBindEmailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before onCreateView, because initViews adds its subscriptions to
        // presenter.getSubscriptions(), and a null presenter would throw there.
        this.presenter = new ReBindEmailPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.epassport_fragment_rebind_email, container, false);
        initViews(root);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only when the fragment itself is destroyed, not when its view
        // is.
        presenter.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Map<String, Object> map = new HashMap<>();
        Map<String, Object> valueMap = new HashMap<>();
        // The masked login comes from the host intent; if the extra is absent, null goes into the
        // analytics map.
        valueMap.put("accountName", getFragmentActivity().getIntent().getStringExtra("mask_login"));
        map.put("custom", valueMap);
        AnalyticsTracker.reportPageView("43236121", "c_merchant_ke5umtgw", map);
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
    public void onBindFailed(Throwable e) {
        // Each failure callback returns early when the activity can no longer be used, so no toast
        // or dialog is shown on a closing screen.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // The email error handler gets the first chance. Only if it returns false does the
        // fragment show toasts, and a ServerException with a non-null message then shows two:
        // getMessage() first, then getErrorMsg().
        if (!ServerErrorHandler.emailHandler().handleBindError(getFragmentActivity(), e)){
            if (e.getMessage() != null) {
                showToast(e.getMessage());
            }
            if(e instanceof ServerException) {
                showToast(((ServerException) e).getErrorMsg());
            }
        }
    }

    @Override
    public void onBindSuccess(String smsId) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // A true result means the handler took the outcome over. Otherwise the success toast is
        // shown and the host activity is closed, ending the flow.
        if (!ServerErrorHandler.emailHandler().handleBindResult(getFragmentActivity(), smsId)) {
            ToastUtils.show(getFragmentActivity(), LocalizedStrings.get("ep_sdk_bind_success", ResourceHelper.getString(R.string.epassport_bind_success)));
            getFragmentActivity().finish();
        }
    }

    @Override
    public void onVerifyOldEmailFailed(Throwable e) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // Handled errors stop here; other ServerExceptions show their server message, and any
        // other Throwable is dropped without a toast.
        if (ServerErrorHandler.emailHandler().handleVerifyError(getFragmentActivity(), e)){
            return;
        }
        if(e instanceof ServerException) {
            showToast(((ServerException) e).getErrorMsg());
        }
    }

    @Override
    public void onOldEmailVerified() {
        // Unlike the failure callbacks, this does not check whether the activity is still usable
        // before showing the toast and switching pages.
        ToastUtils.show(getFragmentActivity(), LocalizedStrings.get("ep_sdk_email_verification_successful", ResourceHelper.getString(R.string.epassport_email_verify_success)));
        showNextStep();
    }

    @Override
    public void onSendOldCodeFailed(Throwable e) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // Failures for the old-address code go to the email handler, while onSendNewCodeFailed
        // uses the code handler.
        if (ServerErrorHandler.emailHandler().handleSendOldCodeError(getFragmentActivity(), e)){
            return;
        }
        if(e instanceof ServerException) {
            showToast(((ServerException) e).getErrorMsg());
        }
    }

    /**
     * Moves from step 0 to step 1. The button is disabled and relabelled as the final action.
     * Because checkInputsFilled then reads the new-step fields, the button is re-enabled only
     * after one of the four watched fields emits new text.
     */
    private void showNextStep() {
        stepIndex++;
        stepView.setStepPosition(stepIndex);
        flipper.showNext();
        nextButton.setText(LocalizedStrings.get("ep_sdk_complete", ResourceHelper.getString(R.string.epassport_complete)));
        nextButton.setEnabled(false);
    }

    @Override
    public void onSendNewCodeFailed(Throwable e) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // New-address code failures use codeHandler rather than emailHandler, so a different set
        // of handled cases applies.
        if (ServerErrorHandler.codeHandler().handleSendCodeError(getFragmentActivity(), e)){
            return;
        }
        if(e instanceof ServerException) {
            showToast(((ServerException) e).getErrorMsg());
        }
    }

    @Override
    public void onOldCodeSent() {
        // Null checks cover a presenter callback that arrives when the buttons were never created,
        // since addOldSmsButton and addNewSmsButton return early on a missing input.
        if (oldSmsButton != null) {
            oldSmsButton.startCountdown();
        }
    }

    @Override
    public void onNewCodeSent() {
        if (newSmsButton != null) {
            newSmsButton.startCountdown();
        }

    }

    @Override
    public void onBindPendingConfirmation(Throwable e) {
        // Shown when the change needs confirmation from others. Pressing the single button runs
        // onDialogConfirmed, which dismisses the dialog and closes the activity.
        AlertDialogBuilder.with(getFragmentActivity())
                .setTitle(LocalizedStrings.get("ep_sdk_bind_failed", ResourceHelper.getString(R.string.epassport_phone_bind_fail)))
                .setMessage(LocalizedStrings.get("ep_sdk_change_request_submitted", "您的变更申请已提交，我们已将相关信息发送至商家法人、签约人预留手机进行认证，待其完成确认后即可完成变更流程，请耐心等候！"))
                .setPositiveButton(LocalizedStrings.get("ep_sdk_i_know", ResourceHelper.getString(R.string.epassport_i_know)), dialogBuilder -> onDialogConfirmed(dialogBuilder))
                .show();
    }

    @Override
    public void onEmailAlreadyBound(Map<String, String> params,String content) {
        // The server-supplied content is passed to the dialog through its arguments bundle under
        // "content".
        EPassportAlreadyBindEmailDialog dialog = new EPassportAlreadyBindEmailDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        dialog.setArguments(bundle);
        dialog.setCallback(new EPassportAlreadyBindEmailDialog.Callback2() {
            @Override
            public void onConfirm() {
                // Confirming writes forcebind=1 into the presenter's own params map and sends it
                // again, so that map must be mutable. Cancelling does nothing, which leaves the
                // user on step two.
                params.put("forcebind",String.valueOf(1));
                presenter.bindEmailWithParams(params);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getFragmentManager(),"dialog");
    }

    private void onDialogConfirmed(AlertDialogBuilder dialogBuilder) {
        dialogBuilder.dismiss();
        getActivity().finish();
    }

    private String getOldEmail() {
        // The current address is taken from the "email_num" intent extra, not entered by the user.
        return getFragmentActivity().getIntent().getStringExtra("email_num");
    }

    private void initViews(View root) {
        oldEmailInput = (EPassportFormEditText)root.findViewById(R.id.et_old_email);
        // The old address field is shown for reading only, since its text always comes from
        // getOldEmail.
        oldEmailInput.getEditText().setFocusable(false);
        oldEmailInput.setLabelViewText(LocalizedStrings.get("ep_sdk_mailbox", ResourceHelper.getString(R.string.epassport_email_number)));
        oldSmsInput = (EPassportFormEditText)root.findViewById(R.id.et_old_sms_code);
        oldSmsInput.setLabelViewText(LocalizedStrings.get("ep_sdk_verification_code", ResourceHelper.getString(R.string.epassport_email_code)));
        oldSmsInput.setContentViewHint(LocalizedStrings.get("ep_sdk_enter_email_verification_code",ResourceHelper.getString(R.string.epassport_input_email_code_tips)));

        actionBar = (SimpleActionBar) root.findViewById(R.id.action_bar);
        actionBar.setTitle(LocalizedStrings.get("ep_sdk_bind_email", ResourceHelper.getString(R.string.epassport_bind_email)));
        newEmailInput = (EPassportFormEditText) root.findViewById(R.id.et_email);
        newEmailInput.setLabelViewText(LocalizedStrings.get("ep_sdk_mailbox", ResourceHelper.getString(R.string.epassport_email_number)));
        newEmailInput.setContentViewHint(LocalizedStrings.get("ep_sdk_enter_email_address", ResourceHelper.getString(R.string.epassport_input_email_number)));
        newSmsInput = (EPassportFormEditText) root.findViewById(R.id.et_sms_code);
        newSmsInput.setLabelViewText(LocalizedStrings.get("ep_sdk_verification_code", ResourceHelper.getString(R.string.epassport_email_code)));
        newSmsInput.setContentViewHint(LocalizedStrings.get("ep_sdk_enter_email_verification_code",ResourceHelper.getString(R.string.epassport_input_email_code_tips)));
        nextButton = (Button) root.findViewById(R.id.bindBut);
        nextButton.setText(LocalizedStrings.get("ep_sdk_next_step", ResourceHelper.getString(R.string.epassport_next_step)));
        nextButton.setBackgroundResource(EngineHolder2.instance.getButtonBackground());

        stepView = (StepView) root.findViewById(R.id.step_header);
        // The header shows two steps. getCount matches the two titles, and getTitle returns null
        // for any position past them.
        stepView.setAdapter(new StepView.StepAdapter() {
            String titles[] = new String[]{LocalizedStrings.get("ep_sdk_verify_the_original_email_address", ResourceHelper.getString(R.string.epassport_check_previous_email)),
                    LocalizedStrings.get("ep_sdk_bind_a_new_email_address", ResourceHelper.getString(R.string.epassport_bind_new_email))};

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public String getTitle(int position) {
                if (position < titles.length) {
                    return titles[position];
                }
                return null;
            }
        });
        // Reusing stepIndex makes a recreated view start on the step the fragment already reached.
        // The flipper, however, starts on its first page again.
        stepView.setStepPosition(stepIndex);
        flipper = (ViewFlipper) root.findViewById(R.id.mFlipper);

        // Order matters: both code buttons are built before bindListeners, so updateNewSmsButton
        // has a newSmsButton to enable or disable.
        oldEmailInput.setText(getOldEmail());
        addOldSmsButton();
        addNewSmsButton();
        bindListeners();
    }

    private void addOldSmsButton() {
        if (oldSmsInput == null) {
            return;
        }
        oldSmsButton = new CountdownButton(getContext());
        // A fixed width of 110dp, for example 330px at a density of 3, so the countdown text does
        // not resize the row.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewUtils.dpToPx(getContext(), 110), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        oldSmsButton.setLayoutParams(lp);
        oldSmsButton.setTextColor(EngineHolder2.instance.getMainColor());
        oldSmsButton.setTextSize(14);
        oldSmsButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.epassport_color_transparent));
        oldSmsButton.setText(LocalizedStrings.get("ep_sdk_get_verification_code", ResourceHelper.getString(R.string.epassport_retrieve_code)));
        oldSmsButton.setNeedThemeColor(true);
        // throttleFirst lets through the first tap in each one-second window and drops the rest,
        // which blocks double requests for a code.
        presenter.getSubscriptions().add(RxView.clicks(oldSmsButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> onOldSmsClicked(aVoid)));
        // The countdown disables the button while it runs, and this listener makes it tappable
        // again when it ends.
        oldSmsButton.setCompletionListener(() -> enableOldSmsButton());
        oldSmsInput.addRightView(oldSmsButton);
    }

    private void addNewSmsButton() {
        if (newSmsInput == null) {
            return;
        }
        newSmsButton = new CountdownButton(getContext());
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewUtils.dpToPx(getContext(), 110), ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        newSmsButton.setLayoutParams(lp);
        newSmsButton.setTextColor(EngineHolder2.instance.getMainColor());
        newSmsButton.setTextSize(14);
        newSmsButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.epassport_color_transparent));
        newSmsButton.setText(LocalizedStrings.get("ep_sdk_get_verification_code", ResourceHelper.getString(R.string.epassport_retrieve_code)));
        newSmsButton.setNeedThemeColor(true);
        presenter.getSubscriptions().add(RxView.clicks(newSmsButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> onNewEmailCodeClicked(aVoid)));
        newSmsButton.setCompletionListener(() -> enableNewSmsButton());
        newSmsInput.addRightView(newSmsButton);
    }

    private void bindListeners() {
        actionBar.applyDefaults();
        // The new-address code button is enabled only while the new email field is non-empty.
        // Whitespace alone still counts as non-empty, and isEmailValid then rejects the trimmed
        // text on tap.
        presenter.getSubscriptions().add(TextChangeObservable.textChanges(newEmailInput.getEditText())
                .subscribe(charSequence -> updateNewSmsButton(charSequence)));
        // Next taps are throttled to one per second. The combineLatest below emits only after all
        // four fields have produced a value. It then recomputes on any change, using whichever
        // pair of fields the current stepIndex selects.
        presenter.getSubscriptions().add(RxView.clicks(nextButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(param -> onNextClicked(param)));
        // The next button depends on the inputs of the current step only
        presenter.getSubscriptions().add(Observable.combineLatest(
                TextChangeObservable.textChanges(oldEmailInput.getEditText()),
                TextChangeObservable.textChanges(oldSmsInput.getEditText()),
                TextChangeObservable.textChanges(newEmailInput.getEditText()),
                TextChangeObservable.textChanges(newSmsInput.getEditText()),
                (old1, old2, old3, old4) -> checkInputsFilled(old1, old2, old3, old4)
        ).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(filled -> setNextEnabled(filled)));

    }

    private void onOldSmsClicked(Void aVoid) {
        // Needs no address argument; the presenter works out where to send the code to the current
        // address.
        presenter.sendOldEmailCode();
    }

    private void enableOldSmsButton() {
        oldSmsButton.setButtonEnabled();
    }

    private void enableNewSmsButton() {
        newSmsButton.setButtonEnabled();
    }

    private void updateNewSmsButton(CharSequence phone) {
        newSmsButton.setEnabled(!TextUtils.isEmpty(phone.toString()));
    }

    private void onNextClicked(Void param) {
        // On step 0, only the old-address code is sent for verification; its result arrives in
        // onOldEmailVerified or onVerifyOldEmailFailed. The click is reported to analytics
        // whatever the outcome.
        if (stepIndex == 0) {
            presenter.verifyOldEmail(getOldSmsCode());
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> valueMap = new HashMap<>();
            valueMap.put("accountName", getFragmentActivity().getIntent().getStringExtra("mask_login"));
            map.put("custom", valueMap);
            AnalyticsTracker.reportClick("43236121", "c_merchant_ke5umtgw", "b_merchant_uqc4ep5j_mc", map);
        } else if (stepIndex == 1){
            String email = getNewEmail();
            // An invalid new email shows a toast and skips binding, but the click below is still
            // reported.
            if (isEmailValid(email)) {
                // The trailing 0 differs from the forcebind=1 resend in onEmailAlreadyBound, which
                // goes through bindEmailWithParams instead.
                presenter.bindEmail(email,getNewSmsCode(),0);
            }
            Map<String, Object> map = new HashMap<>();
            Map<String, Object> valueMap = new HashMap<>();
            valueMap.put("accountName", getFragmentActivity().getIntent().getStringExtra("mask_login"));
            map.put("custom", valueMap);
            AnalyticsTracker.reportClick("43236121", "c_merchant_ke5umtgw", "b_merchant_w7fzk38v_mc", map);
        }
    }

    private void onNewEmailCodeClicked(Void param) {
        String newEmail = getNewEmail();
        // isEmailValid already shows the format-error toast, so an invalid address just returns
        // with no request sent.
        if (!isEmailValid(newEmail)) {
            return;
        }
        presenter.sendNewEmailCode(newEmail);

    }

    private void setNextEnabled(Boolean bothFilled) {
        nextButton.setEnabled(bothFilled);
    }

    private Boolean checkInputsFilled(CharSequence old1, CharSequence old2, CharSequence old3, CharSequence old4) {
        if (stepIndex == 0) {
            return ResourceHelper.isAllNotEmpty(old1, old2);
        }
        return ResourceHelper.isAllNotEmpty(old3, old4);
    }

    private boolean isEmailValid(String email) {
        // Has a side effect: a false result has already shown the format-error toast to the user.
        if (!PasswordRuleChecker.isValidEmail(email)) {
            showToast(LocalizedStrings.get("ep_sdk_the_email_number_format_is_incorrect", ResourceHelper.getString(R.string.epassport_email_format_error)));
            return false;
        }
        return true;
    }

    private String getNewSmsCode() {
        // The code is trimmed before use, so " 1234 " is sent as "1234". The two getters below
        // work the same way.
        return newSmsInput.getText().trim();
    }

    private String getNewEmail() {
        return newEmailInput.getText().trim();
    }

    private String getOldSmsCode() {
        return oldSmsInput.getText().trim();
    }
}
