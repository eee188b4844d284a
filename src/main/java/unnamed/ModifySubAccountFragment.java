/*
 * Screen for editing an existing sub-account. It loads the account named by the intent extra
 * "subAcc_Id", fills the form, and sends edits through SubAccountPresenter, which reports back
 * through the SubAccountModifyListener callbacks. onViewCreated wires the views, the
 * international-code popup, throttled click streams and live validation, and it relies on the
 * presenter made in onCreate. Live validation only toggles the submit button; the stricter
 * password and mobile checks run on submit. Result callbacks return early when the activity is
 * unusable and let SubAccountPlugins' default callback intercept before any toast or finish.
 */
package unnamed;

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
import com.meituan.epassport.base.constants.PhoneInterCodes;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.error.ErrorHandler;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.utils.EpassportLogger;
import com.meituan.epassport.base.utils.ViewUtils;
import com.meituan.epassport.base.widgets.ListPopupHelper;
import com.meituan.epassport.base.widgets.PopupListAdapter;
import com.meituan.epassport.subaccount.R;
import com.meituan.epassport.subaccount.plugins.SubAccountPlugins;
import com.meituan.epassport.utils.PhoneUtils;
import com.meituan.epassport.subaccount.modifysubaccount.model.SubAccountInfo;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class ModifySubAccountFragment extends LoadingFragment
        implements SubAccountModifyListener {

    private EditText loginEt;
    private EditText passwordEt;
    private EditText confirmPasswordEt;
    private EditText mobileEt;
    private EditText nicknameEt;
    private Button modifyButton;
    private TextView internationalCodeText;
    private ImageView internationalCodeArrow;
    /**
     * Created lazily by setupCodePopup and reused after that; dismissCodePopup does nothing while
     * it is still null.
     */
    private ListPopupHelper<Integer> codePopup;
    /**
     * Starts at the device's current country code and is overwritten by a popup selection, by the
     * popup's selected text in setupCodePopup, and by a matching code from loaded account info;
     * submit sends whatever value it holds.
     */
    private int internationalCode = PhoneInterCodes.getCurrentCountryCode();
    private SimpleActionBar actionBar;

    private SubAccountPresenter presenter;
    /**
     * Read from the intent in onViewCreated and used for both the info query and the modify
     * request; getStringExtra gives null when the extra is absent.
     */
    private String subAccountId;

    public static ModifySubAccountFragment newInstance() {
        return new ModifySubAccountFragment();
    }

    /**
     * 检查到TextChange事件,则进行是否可以提交的判断,表单合法性检测
     */
    private void bindInputValidation() {
        //用户名不能编辑
        loginEt.setEnabled(false);
        // Login cannot be edited, so focus starts on the password field.
        passwordEt.requestFocus();

        // combineLatest emits only after all four streams have emitted; textChanges emits the
        // current text on subscribe, so the button state is set at once and again on every edit,
        // including the text filled in by onSubAccountInfoLoaded.
        Observable.combineLatest(
                RxTextView.textChanges(passwordEt),
                RxTextView.textChanges(confirmPasswordEt),
                RxTextView.textChanges(mobileEt),
                RxTextView.textChanges(nicknameEt),
                ModifySubAccountFragment::isFormValid)
                .subscribe(this::updateSubmitEnabled);

    }

    /**
     * 设置国际区号项的点击响应事件
     */
    private void setupCodePopup(final View view) {
        // No popup is built once the activity is unusable.
        if (ActivityChecker.isActivityUnusable(getActivity())) {
            return;
        }
        if (codePopup == null) {
            codePopup = new ListPopupHelper<Integer>(getActivity());
        }

        // A selection shows the code as "+N" (data 86 gives "+86") and stores it; show and dismiss
        // flip the arrow icon up and down.
        codePopup.setListener(new ListPopupHelper.SelectPopupListener<Integer>() {
            @Override
            public void onItemSelected(@Nullable PopupListAdapter.Item<Integer> data) {
                if (data != null && data.getData() != null) {
                    internationalCodeText.setText(String.format(Locale.getDefault(), "+%d", data.getData()));
                    internationalCode = data.getData();
                }
            }

            @Override
            public void onShow() {
                internationalCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_up);
            }

            @Override
            public void onDismiss() {
                internationalCodeArrow.setImageResource(R.drawable.epassport_ic_arrow_down);
            }
        });
        // Reading the selected text straight after showAt brings the label and stored code into
        // line with the entry the popup holds as selected.
        codePopup.showAt(view, PhoneInterCodes.phoneInterCodes, R.layout.epassport_poplist_item);
        internationalCodeText.setText(PhoneInterCodes.stripRegionSuffix(codePopup.getSelectedText()));
        internationalCode = PhoneInterCodes.parseCountryCode(codePopup.getSelectedText());
    }

    /**
     * 表单合法性检测
     */
    private static Boolean isFormValid(CharSequence password, CharSequence confirm, CharSequence mobile, CharSequence nickName) {
        //手机号 和nick是必填的 密码需要两次输入相同
        return
                ResourceHelper.isAllNotEmpty(mobile, nickName)
                        &&
                        (TextUtils.equals(password, confirm)
                                ||
                                ResourceHelper.isAllNotEmpty(password, confirm));
    }


    /**
     * Receives each result of isFormValid.
     */
    private void updateSubmitEnabled(Boolean enable) {
        EpassportLogger.log("enable", "is enable:" + enable);
        modifyButton.setEnabled(enable);
    }

    /**
     * Calls showPopup(true) on the popup once it exists; it runs for clicks on the code container.
     */
    private void dismissCodePopup() {
        if (codePopup != null) {
            codePopup.showPopup(true);
        }
    }

    /**
     * Password rules apply only when either password field has text, checked in order: rule, then
     * match. The mobile number is always checked. The first failure shows one toast and returns
     * false.
     */
    private boolean validateInput() {
        if (!TextUtils.isEmpty(getPassword()) || !TextUtils.isEmpty(getConfirmPassword())) {
            //如果有输入密码的情况下才需要校验
            //检查密码不通过
            if (!PhoneUtils.isValidPassword(getPassword())) {
                showToastRes(R.string.epassport_password_rule);
                return false;
            }

            //检查密码不一致
            if (!TextUtils.equals(getPassword(), getConfirmPassword())) {
                showToastRes(R.string.epassport_confirm_password_not_same);
                return false;
            }
        }
        if (!PhoneUtils.isValidMobile(getMobile())) {
            showToastRes(R.string.epassport_mobile_illegle);
            return false;
        }
        return true;
    }

    private void submit() {
        if (validateInput()) {
            // After validateInput, the confirm value equals the password field whenever either was
            // filled, so sending it is the same as sending the password.
            presenter.modifySubAccountSimple(subAccountId, getNickname(), getConfirmPassword(), getInternationalCode(), getMobile());
        }
    }

    @Override
    public void onModifyFailed(Throwable throwable) {
        if (ActivityChecker.isActivityUnusable(getActivity())) {
            return;
        }
        // The result may be null, which the check below allows for.
        EpassportException detailedException = ErrorHandler.getInstance().handle(throwable);
        // A true return means the plugin handled the error; otherwise a toast appears only if the
        // exception is marked to be shown.
        if (!SubAccountPlugins.getDefaultCallback().interceptError(getActivity(), detailedException)) {
            //局部错误消息需要提示
            if (detailedException != null && detailedException.isShow()) {
                showToast(detailedException.getShowMessage());
            }
        }
    }

    @Override
    public void onModifySuccess() {
        if (ActivityChecker.isActivityUnusable(getActivity())) {
            return;
        }

        // Unless the plugin takes over, the success message is shown and the activity closes.
        if (!SubAccountPlugins.getDefaultCallback().interceptStart(getHostActivity())) {
            showToast(ResourceHelper.getString(R.string.epassport_modify_success));
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so it exists before onViewCreated queries through it; the lifecycle overrides
        // below forward to it.
        presenter = new SubAccountPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the hidden flag as is, true meaning hidden.
        presenter.onVisibilityChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginEt = (EditText) view.findViewById(R.id.login_et);
        passwordEt = (EditText) view.findViewById(R.id.password_et);
        confirmPasswordEt = (EditText) view.findViewById(R.id.confirm_password_et);
        mobileEt = (EditText) view.findViewById(R.id.mobile_et);
        nicknameEt = (EditText) view.findViewById(R.id.nickname_et);
        modifyButton = (Button) view.findViewById(R.id.modify_btn);
        internationalCodeArrow = (ImageView) view.findViewById(R.id.international_code_arrow);
        internationalCodeText = (TextView) view.findViewById(R.id.international_code_tv);

        // The mobile container is the popup's anchor.
        setupCodePopup(view.findViewById(R.id.mobile_container));

        // throttleFirst keeps the first click and drops others in the next second, so a double tap
        // acts once.
        RxView.clicks(view.findViewById(R.id.international_code_container))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onInternationalCodeClick);

        RxView.clicks(modifyButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onSubmitClick);

        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        actionBar.setupBackButton();
        subAccountId = getActivity().getIntent().getStringExtra("subAcc_Id");

        // The query starts before validation is bound; loaded values then feed the text streams
        // set up next.
        presenter.querySubAccountInfo(subAccountId);
        bindInputValidation();
    }

    @Override
    public void onSubAccountInfoFailed(Throwable throwable) {
        if (ActivityChecker.isActivityUnusable(getActivity())) {
            return;
        }
        EpassportException detailedException = ErrorHandler.getInstance().handle(throwable);
        // This path uses interceptErrorMessage rather than interceptError, and it closes the
        // screen only when it shows the toast; an error it does not show leaves the screen open.
        if (!SubAccountPlugins.getDefaultCallback().interceptErrorMessage(getActivity(), detailedException)) {
            //局部错误消息需要提示
            if (detailedException != null && detailedException.isShow()) {
                showToast(detailedException.getShowMessage());
                getActivity().finish();
            }
        }
    }

    @Override
    public void onSubAccountInfoLoaded(SubAccountInfo info) {
        SubAccountInfo.BizAcctInfo bizAcctInfoTO = info.getBizAcctInfoTO();
        loginEt.setText(bizAcctInfoTO.getLogin());
        try {
            // "86" parses to 86 and, if an entry has that code, the label shows the entry's name
            // and the code is stored. With no matching entry, both stay as they were. A parse
            // failure, for example on null or non-numeric text, shows the raw string and leaves
            // the stored code unchanged.
            int code = Integer.parseInt(bizAcctInfoTO.getInterCode());
            for (PopupListAdapter.Item<Integer> selectableItem : PhoneInterCodes.phoneInterCodes) {
                // The Integer data is unboxed to compare with code.
                if (selectableItem.getData() == code) {
                    internationalCodeText.setText(selectableItem.getName());
                    internationalCode = code;
                    break;
                }
            }
        } catch (Exception e) {
            internationalCodeText.setText(bizAcctInfoTO.getInterCode());
        }
        mobileEt.setText(bizAcctInfoTO.getPhone());
        nicknameEt.setText(bizAcctInfoTO.getName());
    }

    private String getPassword() {
        return ViewUtils.getTextString(passwordEt);
    }

    private void onInternationalCodeClick(Void v) {
        dismissCodePopup();
    }

    private void onSubmitClick(Void v) {
        submit();
    }

    private String getConfirmPassword() {
        return ViewUtils.getTextString(confirmPasswordEt);
    }

    private int getInternationalCode() {
        return internationalCode;
    }

    private String getMobile() {
        return ViewUtils.getTextString(mobileEt);
    }

    private String getNickname() {
        return ViewUtils.getTextString(nicknameEt);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    /**
     * Listener loading callbacks map onto LoadingFragment's setLoadingVisible.
     */
    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.epassport_fragment_modify_sub_account, container, false);
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }
}
