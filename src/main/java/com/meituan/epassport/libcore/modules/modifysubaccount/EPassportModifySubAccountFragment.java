/*
 * Edits an existing sub-account. The fragment reads an account key from the host intent, asks the
 * presenter for the account's info, and fills the login, inter code, phone and nickname fields
 * from the result. The password fields may be left both empty or both filled. A combined text
 * watcher enables the modify button only in those cases, and only when phone and nickname are
 * non-empty. On click the input is validated again before the presenter sends the nickname,
 * confirm password, inter code and phone. Results come back through SubAccountModifyListener
 * callbacks, which first offer each outcome to the CallbackManager's modify-sub-account callback
 * and fall back to toasts or finishing the activity.
 */
package com.meituan.epassport.libcore.modules.modifysubaccount;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.R;
import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.constants.PhoneInterCodes;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.base.utils.EpassportLogger;
import com.meituan.epassport.base.widgets.ListPopupHelper;
import com.meituan.epassport.base.widgets.PopupListAdapter;
import com.meituan.epassport.constants.CountryCodes;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.subaccount.modifysubaccount.model.SubAccountInfo;
import com.meituan.epassport.plugins.callbacks.CallbackManager;
import unnamed.ActivityUtils2;
import com.meituan.epassport.utils.PhoneUtils;
import unnamed.ResourceHelper;
import unnamed.SubAccountModifyListener;
import unnamed.SubAccountPresenter;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class EPassportModifySubAccountFragment extends BaseFragment implements SubAccountModifyListener {

    private EditText loginEdit;
    private EditText passwordEdit;
    private EditText confirmPasswordEdit;
    private EditText mobileEdit;
    private EditText nicknameEdit;
    private Button modifyButton;
    private ImageView internationalCodeArrow;
    private TextView internationalCodeText;
    private SimpleActionBar actionBar;
    /**
     * Created lazily in showInterCodePopup and reused afterwards; its selection listener writes
     * interCode.
     */
    private ListPopupHelper<Integer> interCodePopup;

    /**
     * Country calling code sent on submit. It starts at CountryCodes' default and is replaced by
     * the popup's selected entry, a user pick, or a matching code from the loaded account info.
     */
    private int interCode;
    /**
     * Read from the host intent in onViewCreated and used for both the info query and the modify
     * request.
     */
    private String accountKey;
    private SubAccountPresenter presenter;

    public static EPassportModifySubAccountFragment newInstance() {
        EPassportModifySubAccountFragment fragment = new EPassportModifySubAccountFragment();
        return fragment;
    }

    public EPassportModifySubAccountFragment() {
        interCode = CountryCodes.getDefaultCode();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new SubAccountPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_modify_sub_account, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loginEdit = (EditText) view.findViewById(R.id.login_et);
        passwordEdit = (EditText) view.findViewById(R.id.password_et);
        confirmPasswordEdit = (EditText) view.findViewById(R.id.confirm_password_et);
        mobileEdit = (EditText) view.findViewById(R.id.mobile_et);
        nicknameEdit = (EditText) view.findViewById(R.id.nickname_et);
        modifyButton = (Button) view.findViewById(R.id.modify_btn);
        internationalCodeArrow = (ImageView) view.findViewById(R.id.international_code_arrow);
        internationalCodeText = (TextView) view.findViewById(R.id.international_code_tv);
        // Anchors the inter-code popup to the phone row and sets both the shown code and interCode
        // from its selected entry.
        showInterCodePopup(view.findViewById(R.id.mobile_container));
        // Each click stream keeps only the first click per second, so a double tap cannot fire two
        // modify requests.
        RxView.clicks(view.findViewById(R.id.international_code_container)).throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::onInterCodeContainerClicked);
        RxView.clicks(modifyButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::onModifyClicked);
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        actionBar.setLeftClickListener(this::onBackClicked);

        String account = CountryCodes.EXTRA_ACCOUNT;
        accountKey = getActivity().getIntent().getStringExtra(account);
        presenter.querySubAccountInfo(accountKey);

        // Also disables the login field, which only displays the loaded login.
        setupInputWatcher();
    }

    private void onInterCodeContainerClicked(Void v) {
        dismissPopup();
    }

    private void onModifyClicked(Void v) {
        submitModifyRequest();
    }

    private void onBackClicked(View view) {
        if (!ActivityUtils2.isActivityUnusable(getActivity())) {
            getActivity().finish();
        }
    }

    private void setupInputWatcher() {
        loginEdit.setEnabled(false);
        passwordEdit.requestFocus();
        // combineLatest emits only after every field has emitted. textChanges emits the current
        // text on subscribe, so the button state is computed at once and again on each edit.
        Observable.combineLatest(
                RxTextView.textChanges(passwordEdit),
                RxTextView.textChanges(confirmPasswordEdit),
                RxTextView.textChanges(mobileEdit),
                RxTextView.textChanges(nicknameEdit),
                (password, confirmPassword, mobile, nickname) -> checkInputValid(password, confirmPassword, mobile, nickname)
        ).subscribe(this::updateModifyButton);
    }

    /**
     * Example: with mobile and nickname filled, both passwords empty gives true, only one password
     * filled gives false. An empty mobile or nickname gives false whatever the passwords hold.
     */
    private static Boolean checkInputValid(CharSequence password, CharSequence confirmPassword, CharSequence mobile, CharSequence nickname) {
        return ResourceHelper.isAllNotEmpty(mobile, nickname) && (
                ResourceHelper.isAllEmpty(password, confirmPassword)
                        || ResourceHelper.isAllNotEmpty(password, confirmPassword)
        );
    }

    private void updateModifyButton(Boolean enabled) {
        EpassportLogger.log("enable", "is enable:" + enabled);
        modifyButton.setEnabled(enabled);
    }

    private void submitModifyRequest() {
        if (validateInput()) {
            presenter.modifySubAccountSimple(accountKey, getNickname(), getConfirmPassword(), getInterCode(), getMobile());
        }
    }

    /**
     * Password rules run only when either password field has text, so two empty fields are
     * submitted without them; the phone is always checked. The first failing rule shows its toast
     * and returns false, and the rule check comes before the match check.
     */
    private boolean validateInput() {
        if (!TextUtils.isEmpty(getPassword()) || !TextUtils.isEmpty(getConfirmPassword())) {
            if (!PhoneUtils.isValidPassword(getPassword())) {
                showToast(R.string.epassport_password_rule);
                return false;
            }

            if (!TextUtils.equals(getPassword(), getConfirmPassword())) {
                showToast(R.string.epassport_confirm_password_not_same);
                return false;
            }
        }

        if (!PhoneUtils.isValidPhone(getMobile())) {
            showToast(R.string.epassport_mobile_illegle);
            return false;
        }

        return true;
    }

    private void dismissPopup() {
        if (interCodePopup != null) {
            interCodePopup.showPopup(true);
        }
    }

    private void showInterCodePopup(View anchor) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        if (interCodePopup == null) {
            interCodePopup = new ListPopupHelper<Integer>(getActivity());
        }
        // The listener is replaced on each call. It flips the arrow icon on show and on dismiss,
        // and for a non-null selection writes "+code" and stores the code, e.g. data 86 shows
        // "+86".
        interCodePopup.setListener(new ListPopupHelper.SelectPopupListener<Integer>() {

            @Override
            public void onShow() {
                internationalCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_up);
            }

            @Override
            public void onItemSelected(PopupListAdapter.Item<Integer> item) {
                if (item == null || item.getData() == null) {
                    return;
                }
                internationalCodeText.setText(String.format(Locale.getDefault(), "+%d", item.getData()));
                interCode = item.getData();

            }

            @Override
            public void onDismiss() {
                internationalCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
            }
        });
        interCodePopup.showAt(anchor, PhoneInterCodes.phoneInterCodes, R.layout.epassport_poplist_item);
        // Both the displayed text and interCode come from the popup's selected text through
        // PhoneInterCodes helpers, so display and submitted value start out in step.
        internationalCodeText.setText(PhoneInterCodes.stripRegionSuffix(interCodePopup.getSelectedText()));
        interCode = PhoneInterCodes.parseCountryCode(interCodePopup.getSelectedText());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is created in onCreate and cleaned up here.
        presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes visibility rather than hiddenness, so hidden true becomes false.
        presenter.onVisibilityChanged(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    private String getPassword() {
        return ViewUtils.getTextString((TextView) passwordEdit);
    }

    private String getConfirmPassword() {
        return ViewUtils.getTextString((TextView) confirmPasswordEdit);
    }

    private String getMobile() {
        return ViewUtils.getTextString((TextView) mobileEdit);
    }

    private String getNickname() {
        return ViewUtils.getTextString((TextView) nicknameEdit);
    }

    private int getInterCode() {
        return interCode;
    }

    @Override
    public void onSubAccountInfoLoaded(SubAccountInfo info) {
        SubAccountInfo.BizAcctInfo accountInfo = info.getBizAcctInfoTO();
        loginEdit.setText(accountInfo.getLogin());

        try {
            // Looks up the parsed code in the known list; on a match the item's name is shown and
            // interCode updated. A numeric code not in the list leaves both unchanged. A
            // non-numeric or null code throws, so the raw string is shown and interCode keeps its
            // earlier value.
            int code = Integer.valueOf(accountInfo.getInterCode());
            for (PopupListAdapter.Item<Integer> item : PhoneInterCodes.phoneInterCodes) {
                if (item.getData() == code) {
                    internationalCodeText.setText(item.getName());
                    interCode = code;
                    break;
                }
            }
        } catch (Exception e) {
            internationalCodeText.setText(accountInfo.getInterCode());
        }
        mobileEdit.setText(accountInfo.getPhone());
        nicknameEdit.setText(accountInfo.getName());
    }

    @Override
    public void onSubAccountInfoFailed(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // ErrorHandler converts the throwable to an EpassportException. The registered callback
        // gets the first chance; only when it returns false, and the error is marked to show, is
        // its message toasted and the activity finished.
        EpassportException error = ErrorHandler.getInstance().handle(throwable);
        if (!CallbackManager.getInstance().getModifySubAccountCallback().handleModifyError(getActivity(), error)) {
            if (error != null && error.isShow()) {
                showToast(error.getShowMessage());
                getActivity().finish();
            }
        }
    }

    @Override
    public void onModifySuccess() {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        // A false return means the callback did not handle success, so the default toast and
        // finish run.
        if (!CallbackManager.getInstance().getModifySubAccountCallback().handleModifySuccess(getHostActivity())) {
            showToast(ResourceHelper.getString(R.string.epassport_change_pwd_success));
            getActivity().finish();
        }
    }

    @Override
    public void onModifyFailed(Throwable throwable) {
        if (ActivityUtils2.isActivityUnusable(getActivity())) {
            return;
        }
        EpassportException error = ErrorHandler.getInstance().handle(throwable);
        // Unlike a failed load, a failed submit keeps the screen open so the input can be
        // corrected and sent again.
        if (!CallbackManager.getInstance().getModifySubAccountCallback().handleSubmitError(getActivity(), error)) {
            if (error != null && error.isShow()) {
                showToast(error.getShowMessage());
            }
        }
    }

    @Override
    public FragmentActivity getHostActivity() {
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
}
