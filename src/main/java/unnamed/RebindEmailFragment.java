/*
 * Runs a two-step flow for replacing the account's bound email. First the user requests a
 * verification code for the old address and enters it; then the user enters a new address,
 * requests a code for it and submits both. The step field, the StepView header and the ViewFlipper
 * advance together in goNextStep, which runs from onLoadStart once the old code is accepted. Every
 * click and text stream is added to the presenter's subscriptions, so the presenter created in
 * onCreate must exist before onCreateView calls initViews. Presenter callbacks report results as
 * toasts, dialogs or by finishing the activity.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.base.ui.CountdownButton;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.manage.bindemail.EPassportAlreadyBindEmailDialog;
import com.meituan.epassport.manage.StepView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RebindEmailFragment extends LoadingFragment implements MvpView {

    /**
     * Created in onCreate and used by every listener. It also supplies the subscription collection
     * that the Rx bindings are added to through getSubscriptions.
     */
    private EmailBindingPresenter presenter;

    private StepView stepView;
    private ViewFlipper flipper;

    private EPassportFormEditText oldEmailField;
    private CountdownButton oldCountdown;
    private EPassportFormEditText oldSmsField;

    private SimpleActionBar actionBar;
    private EPassportFormEditText newEmailField;
    private EPassportFormEditText newSmsField;
    private CountdownButton newCountdown;
    private Button nextButton;

    /**
     * Current flow step: 0 verifies the old email and 1 binds the new one. Only goNextStep
     * advances it, and isFormValid and onNextClick branch on it.
     */
    private int step = 0;

    private void initViews(View view) {
        oldEmailField = (EPassportFormEditText) view.findViewById(IdRes4.et_old_email);
        // The old address comes from the intent and is shown read-only.
        oldEmailField.getEditText().setFocusable(false);
        oldEmailField.setLabelViewText(I18n.getString("ep_sdk_mailbox", ResourceUtils4.getString(StringRes5.epassport_email_number)));
        oldSmsField = (EPassportFormEditText) view.findViewById(IdRes4.et_old_sms_code);
        oldSmsField.setLabelViewText(I18n.getString("ep_sdk_verification_code", ResourceUtils4.getString(StringRes5.epassport_email_code)));
        oldSmsField.setContentViewHint(I18n.getString("ep_sdk_enter_email_verification_code", ResourceUtils4.getString(StringRes5.epassport_input_email_code_tips)));

        actionBar = (SimpleActionBar) view.findViewById(IdRes4.action_bar);
        actionBar.setTitle(I18n.getString("ep_sdk_bind_email", ResourceUtils4.getString(StringRes5.epassport_bind_email)));
        newEmailField = (EPassportFormEditText) view.findViewById(IdRes4.et_email);
        newEmailField.setLabelViewText(I18n.getString("ep_sdk_mailbox", ResourceUtils4.getString(StringRes5.epassport_email_number)));
        newEmailField.setContentViewHint(I18n.getString("ep_sdk_enter_email_address", ResourceUtils4.getString(StringRes5.epassport_input_email_number)));
        newSmsField = (EPassportFormEditText) view.findViewById(IdRes4.et_sms_code);
        newSmsField.setLabelViewText(I18n.getString("ep_sdk_verification_code", ResourceUtils4.getString(StringRes5.epassport_email_code)));
        newSmsField.setContentViewHint(I18n.getString("ep_sdk_enter_email_verification_code", ResourceUtils4.getString(StringRes5.epassport_input_email_code_tips)));
        nextButton = (Button) view.findViewById(IdRes4.bindBut);
        nextButton.setText(I18n.getString("ep_sdk_next_step", ResourceUtils4.getString(StringRes5.epassport_next_step)));
        nextButton.setBackgroundResource(EngineHolder2.instance.getButtonBackgroundRes());
        stepView = (StepView) view.findViewById(IdRes4.step_header);
        stepView.setAdapter(new StepView.StepAdapter(){
            String[] titles = new String[] {
                    I18n.getString("ep_sdk_verify_the_original_email_address", ResourceUtils4.getString(StringRes5.epassport_check_previous_email)),
                    I18n.getString("ep_sdk_bind_a_new_email_address", ResourceUtils4.getString(StringRes5.epassport_bind_new_email))
            };

            @Override
            public String getTitle(int position) {
                // Positions past the two titles get null; getCount() reports 2 steps.
                return position < titles.length ? titles[position] : null;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        // Sets the header to the current step, which is 0 on a fresh view.
        stepView.setStepPosition(step);
        flipper = (ViewFlipper) view.findViewById(IdRes4.mFlipper);

        oldEmailField.setText(getOldEmail());
        // Countdown buttons are attached only after the code fields are looked up, since each add
        // method returns early when its field is null.
        addOldCountdown();
        addNewCountdown();
        // bindListeners subscribes to all four fields and to nextButton, so it runs last, once
        // they are assigned.
        bindListeners();
    }

    private void goNextStep() {
        // Pre-increments, so the first call moves from step 0 to 1 and the flipper shows the
        // new-email page.
        stepView.setStepPosition(++step);
        flipper.showNext();
        nextButton.setText(I18n.getString("ep_sdk_complete", ResourceUtils4.getString(StringRes5.epassport_complete)));
        // The button stays disabled until the combined form stream emits again. That happens on
        // the next text change, which is then checked against the step-1 fields.
        nextButton.setEnabled(false);
    }

    private void bindListeners() {
        actionBar.setupBackButton();
        // Enables the new-email countdown only while the new email field has text.
        presenter.getSubscriptions().add(RxTextView.textChanges(newEmailField.getEditText()).subscribe(this::updateNewButton));
        presenter.getSubscriptions().add(ViewClicks.clicks(nextButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onNextClick));
        // combineLatest emits only after all four fields have produced text; RxTextView emits the
        // current text on subscribe. After that it recomputes validity on every change, using the
        // step at that moment.
        presenter.getSubscriptions().add(Observable.combineLatest(
                RxTextView.textChanges(oldEmailField.getEditText()),
                RxTextView.textChanges(oldSmsField.getEditText()),
                RxTextView.textChanges(newEmailField.getEditText()),
                RxTextView.textChanges(newSmsField.getEditText()),
                this::isFormValid)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateNextButton));
    }

    private void onRequestNewCode(Void v) {
        String newEmail = getNewEmail();
        // Checks the format before requesting; an invalid address shows a toast and no request is
        // sent.
        if (validateEmail(newEmail)) {
            presenter.requestEmailCode(newEmail);
        }
    }

    private void onNextClick(Void v) {
        if (step == 0) {
            // Sends the trimmed code for the old email; moving on to step 1 happens later, in
            // onLoadStart.
            presenter.submitOldEmailCode(getOldSmsCode());
            HashMap<String,Object> map=new HashMap<>();
            HashMap<String,Object> mapTxt=new HashMap<>();
            // The click is tracked with the masked login name passed in the intent extra
            // "mask_login".
            mapTxt.put("accountName",getActivity2().getIntent().getStringExtra("mask_login"));
            map.put("custom",mapTxt);
            StatUtil.trackClick("43236121","c_merchant_ke5umtgw","b_merchant_uqc4ep5j_mc",map);
        } else if (step == 1) {
            String newEmail = getNewEmail();
            // The bind request needs a valid address, but the click below is tracked whether or
            // not validation passes.
            if (validateEmail(newEmail)) {
                presenter.bindEmail(newEmail, getSmsCode(), 0);
            }
            HashMap<String,Object> map=new HashMap<>();
            HashMap<String,Object> mapTxt=new HashMap<>();
            mapTxt.put("accountName",getActivity2().getIntent().getStringExtra("mask_login"));
            map.put("custom",mapTxt);
            StatUtil.trackClick("43236121","c_merchant_ke5umtgw","b_merchant_w7fzk38v_mc",map);
        }
    }

    /**
     * Called by combineLatest with all four texts, and step decides which pair must be non-empty.
     * For example, at step 0 a filled old email and old code are enough, even if the new fields
     * are blank.
     */
    private Boolean isFormValid(CharSequence oldEmail, CharSequence oldSms, CharSequence newEmail, CharSequence newSms) {
        if (step == 0) {
            return ResourceUtils4.allNotEmpty(oldEmail, oldSms);
        } else {
            return ResourceUtils4.allNotEmpty(newEmail, newSms);
        }
    }

    private void onDialogConfirm(TipsDialog dialog) {
        // Used as the button action of the onSaveError dialog; confirming ends the whole screen.
        dialog.dismiss();
        getActivity().finish();
    }

    private void addOldCountdown() {
        // Guard for layouts without the old-code field. The countdown is then never created, and
        // the null check in onLoadEnd covers that case.
        if (oldSmsField == null) {
            return;
        }
        oldCountdown = new CountdownButton(getContext());
        // Fixed 110dp width, vertically centred beside the code input, on a transparent
        // background.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils.dpToPx(getContext(), 110f), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        oldCountdown.setLayoutParams(params);
        oldCountdown.setTextColor(EngineHolder2.instance.getThemeTextColor());
        oldCountdown.setTextSize(14f);
        oldCountdown.setBackgroundColor(ColorCompat.getColor(getContext(), ResourceIds7.epassport_color_transparent));
        oldCountdown.setText(I18n.getString("ep_sdk_get_verification_code", ResourceUtils4.getString(StringRes5.epassport_retrieve_code)));
        oldCountdown.setNeedThemeColor(true);
        presenter.getSubscriptions().add(ViewClicks.clicks(oldCountdown)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onRequestOldCode));
        // When the countdown finishes, the button is re-enabled so a new code can be requested.
        oldCountdown.setCompletionListener(this::resetOldButton);
        oldSmsField.addRightView(oldCountdown);
    }

    private void addNewCountdown() {
        if (newSmsField == null) {
            return;
        }
        newCountdown = new CountdownButton(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtils.dpToPx(getContext(), 110f), LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_VERTICAL;
        newCountdown.setLayoutParams(params);
        newCountdown.setTextColor(EngineHolder2.instance.getThemeTextColor());
        newCountdown.setTextSize(14f);
        newCountdown.setBackgroundColor(ColorCompat.getColor(getContext(), ResourceIds7.epassport_color_transparent));
        newCountdown.setText(I18n.getString("ep_sdk_get_verification_code", ResourceUtils4.getString(StringRes5.epassport_retrieve_code)));
        newCountdown.setNeedThemeColor(true);
        // Requests for the new address go through onRequestNewCode, which validates the email
        // first.
        presenter.getSubscriptions().add(ViewClicks.clicks(newCountdown)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onRequestNewCode));
        newCountdown.setCompletionListener(this::resetNewButton);
        newSmsField.addRightView(newCountdown);
    }

    private boolean validateEmail(String email) {
        // Uses Android's built-in email address pattern, and the whole string must match.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToast(I18n.getString("ep_sdk_the_email_number_format_is_incorrect", ResourceUtils4.getString(StringRes5.epassport_email_format_error)));
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onSaveError(Throwable e) {
        // Shows a fixed explanation that the change request was submitted and awaits confirmation;
        // confirming through onDialogConfirm finishes the activity.
        TipsDialog.create(getActivity2())
                .setTitleText(I18n.getString("ep_sdk_bind_failed", ResourceUtils4.getString(StringRes5.epassport_phone_bind_fail)))
                .setTipsText(I18n.getString("ep_sdk_change_request_submitted", "您的变更申请已提交，我们已将相关信息发送至商家法人、签约人预留手机进行认证，待其完成确认后即可完成变更流程，请耐心等候！"))
                .setButtonLabel(I18n.getString("ep_sdk_i_know", ResourceUtils4.getString(StringRes5.epassport_i_know)), this::onDialogConfirm)
                .show();
    }

    @Override
    public void onLoadError(Throwable error) {
        // Each error handler first returns when the activity can no longer show UI, then lets the
        // locator's handler consume the error. Only errors left unhandled reach a toast.
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (ServiceLocator3.getSeventhInstance().onCrash(getActivity2(), error)) {
            return;
        }
        // A ServerException with a message can produce two toasts here: its general message, then
        // its error message.
        if (error.getMessage() != null) {
            showToast(error.getMessage());
        }
        if (error instanceof ServerException) {
            showToast(((ServerException) error).getErrorMessage());
        }
    }

    @Override
    public void showMessage(String message) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // Unless the locator consumes it, any message is treated as a successful bind: a success
        // toast shows and the activity finishes.
        if (ServiceLocator3.getSeventhInstance().onMessage(getActivity2(), message)) {
            return;
        }
        ToastUtil2.showSafely(getActivity2(), I18n.getString("ep_sdk_bind_success", ResourceUtils4.getString(StringRes5.epassport_bind_success)));
        getActivity2().finish();
    }

    @Override
    public void onDataLoaded(final Map<String,String> params, String content) {
        // 弹框确认是否强制绑定
        EPassportAlreadyBindEmailDialog dialog = new EPassportAlreadyBindEmailDialog();
        Bundle bundle=new Bundle();
        bundle.putString("content",content);
        dialog.setArguments(bundle);
        dialog.setListener2(new EPassportAlreadyBindEmailDialog.Callback2() {
            @Override
            public void onConfirm() {
                // The params map passed in is modified in place. Verification is retried with
                // forcebind=1 added, while cancelling leaves the flow where it was.
                params.put("forcebind", String.valueOf(1));
                presenter.verifyEmailCode2(params);
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getFragmentManager(),"dialog");
    }

    @Override
    public void onNetworkError(Throwable error) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (ServiceLocator3.getSeventhInstance().onError(getActivity2(), error)) {
            return;
        }
        if (error instanceof ServerException) {
            showToast(((ServerException) error).getErrorMessage());
        }
    }

    @Override
    public void onLoadStart() {
        // This is where the screen learns the old-email code was accepted: it confirms with a
        // toast and advances to step 1.
        ToastUtil2.showSafely(getActivity2(), I18n.getString("ep_sdk_email_verification_successful", ResourceUtils4.getString(StringRes5.epassport_email_verify_success)));
        goNextStep();
    }

    @Override
    public void onUploadError(Throwable error) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // Upload errors go to the sixth locator instance, while the other handlers here use the
        // seventh.
        if (ServiceLocator3.getSixthInstance().handleUploadError(getActivity2(), error)) {
            return;
        }
        if (error instanceof ServerException) {
            showToast(((ServerException) error).getErrorMessage());
        }
    }

    @Override
    public void onDeleteError(Throwable error) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (ServiceLocator3.getSeventhInstance().onFailure(getActivity2(), error)) {
            return;
        }
        if (error instanceof ServerException) {
            showToast(((ServerException) error).getErrorMessage());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because initViews registers every listener with this
        // presenter.
        presenter = new EmailBindingPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.epassport_fragment_rebind_email, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        HashMap<String,Object> map=new HashMap<>();
        HashMap<String,Object> mapTxt=new HashMap<>();
        mapTxt.put("accountName",getActivity2().getIntent().getStringExtra("mask_login"));
        map.put("custom",mapTxt);
        // The page view is tracked on each start, with the same masked account name used for click
        // tracking.
        StatUtil.trackPageStart("43236121","c_merchant_ke5umtgw",map);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void onLoadEnd() {
        // The null check covers a layout without the old-code field, where addOldCountdown never
        // created the button.
        if (oldCountdown != null) {
            oldCountdown.cancelCountdown();
        }
    }

    @Override
    public void onSaveSuccess() {
        if (newCountdown != null) {
            newCountdown.cancelCountdown();
        }
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public FragmentActivity getActivity2() {
        return getActivity();
    }

    /**
     * Inputs are trimmed, so surrounding spaces neither count as content nor get sent.
     */
    private String getSmsCode() {
        return newSmsField.getText().trim();
    }

    private String getNewEmail() {
        return newEmailField.getText().trim();
    }

    private String getOldSmsCode() {
        return oldSmsField.getText().trim();
    }

    private String getOldEmail() {
        // Returns null when the intent lacks the "email_num" extra.
        return getActivity2().getIntent().getStringExtra("email_num");
    }

    public static RebindEmailFragment newInstance() {
        return new RebindEmailFragment();
    }

    private void onRequestOldCode(Void v) {
        presenter.requestOldEmailCode();
    }

    private void resetOldButton() {
        oldCountdown.setButtonEnabled();
    }

    private void resetNewButton() {
        newCountdown.setButtonEnabled();
    }

    private void updateNewButton(CharSequence s) {
        // Driven by the new email text stream; an empty field keeps the new-code button disabled.
        newCountdown.setEnabled(!TextUtils.isEmpty(s.toString()));
    }

    private void updateNextButton(Boolean formValid) {
        nextButton.setEnabled(formValid);
    }
}
