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

import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.subaccount.modifysubaccount.model.SubAccountInfo;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;

/**
 * Screen for editing a sub-account. The presenter loads and saves the data and calls back through
 * the SubAccountModifyListener methods below.
 */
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
    private PopupListView<Integer> codePopup;
    /**
     * This field, not the label text, is what submit sends. It changes only through the popup
     * selection.
     */
    private int internationalCode = InternationalCodes.defaultCode();
    private SimpleActionBar actionBar;

    private SubAccountPresenter presenter;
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
        // The login field is disabled, so focus starts on the password.
        passwordEt.requestFocus();

        // The button's enabled state follows isFormValid over the latest values of the four
        // fields. combineLatest emits only after every source has emitted once.
        Observable.combineLatest(
                vcd.a(passwordEt),
                vcd.a(confirmPasswordEt),
                vcd.a(mobileEt),
                vcd.a(nicknameEt),
                ModifySubAccountFragment::isFormValid)
                .subscribe(this::updateSubmitEnabled);

    }

    /**
     * 设置国际区号项的点击响应事件
     */
    private void setupCodePopup(final View view) {
        // The popup needs a live activity.
        if (ActivityChecker.isActivityUnusable(getActivity())) {
            return;
        }
        // The popup is created once and reused on later calls.
        if (codePopup == null) {
            codePopup = new PopupListView<>(getActivity());
        }

        codePopup.setListener(new PopupListView.PopupListListener<Integer>() {
            @Override
            public void onItemSelected(@Nullable PopupListModel.SelectableItem<Integer> data) {
                // A null selection keeps the previous code and label.
                if (data != null && data.getData() != null) {
                    internationalCodeText.setText(String.format(Locale.getDefault(), "+%d", data.getData()));
                    internationalCode = data.getData();
                }
            }

            @Override
            public void onShow() {
                internationalCodeArrow.setImageResource(DrawableResources.epassport_ic_arrow_up);
            }

            @Override
            public void onDismiss() {
                internationalCodeArrow.setImageResource(DrawableResources.epassport_ic_arrow_down);
            }
        });
        codePopup.show(view, InternationalCodes.codes, LayoutResources.epassport_poplist_item);
        // After showing, the label and field are synced to the popup's current selection.
        internationalCodeText.setText(InternationalCodes.formatCode(codePopup.getSelected()));
        internationalCode = InternationalCodes.parseCode(codePopup.getSelected());
    }

    /**
     * 表单合法性检测
     */
    private static Boolean isFormValid(CharSequence password, CharSequence confirm, CharSequence mobile, CharSequence nickName) {
        //手机号 和nick是必填的 密码需要两次输入相同
        return
                TextHelper.bothNotEmpty(mobile, nickName)
                        &&
                        (TextHelper.areEqual(password, confirm)
                                ||
                                TextHelper.bothNotEmpty(password, confirm));
    }


    private void updateSubmitEnabled(Boolean enable) {
        DebugLog.log("enable", "is enable:" + enable);
        modifyButton.setEnabled(enable);
    }

    private void dismissCodePopup() {
        if (codePopup != null) {
            codePopup.dismiss(true);
        }
    }

    private boolean validateInput() {
        // Password rules apply only when either password field has text. Mobile is always checked.
        // The first failing check shows its toast and stops.
        if (!TextUtils.isEmpty(getPassword()) || !TextUtils.isEmpty(getConfirmPassword())) {
            //如果有输入密码的情况下才需要校验
            //检查密码不通过
            if (!PasswordValidator.isValidPassword(getPassword())) {
                showToastRes(StringKeys.epassport_password_rule);
                return false;
            }

            //检查密码不一致
            if (!TextUtils.equals(getPassword(), getConfirmPassword())) {
                showToastRes(StringKeys.epassport_confirm_password_not_same);
                return false;
            }
        }
        if (!PasswordValidator.isValidMobile(getMobile())) {
            showToastRes(StringKeys.epassport_mobile_illegle);
            return false;
        }
        return true;
    }

    private void submit() {
        if (validateInput()) {
            // The confirm value equals the password once validateInput has passed with a password
            // entered.
            presenter.modifySubAccount(subAccountId, getNickname(), getConfirmPassword(), getInternationalCode(), getMobile());
        }
    }

    @Override
    public void onModifyFailed(Throwable throwable) {
        // Callbacks can arrive after the activity is finishing or gone.
        if (ActivityChecker.isActivityUnusable(getActivity())) {
            return;
        }
        DetailedException detailedException = ErrorConverter.getInstance().convert(throwable);
        // The global handler gets the first chance. A toast appears only if it declines and a
        // detail message exists.
        if (!ErrorHandler.getInstance().handleError(getActivity(), detailedException)) {
            //局部错误消息需要提示
            if (detailedException != null && detailedException.isWithDetail()) {
                showToast(detailedException.getDetail());
            }
        }
    }

    @Override
    public void onModifySuccess() {
        if (ActivityChecker.isActivityUnusable(getActivity())) {
            return;
        }

        // If the handler does not take the success, a toast is shown and the screen closes.
        if (!ErrorHandler.getInstance().handleSuccess(getHostActivity())) {
            showToast(TextHelper.getString(StringKeys.epassport_modify_success));
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // The hidden flag is passed through as is.
        presenter.onVisibleChanged(hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginEt = (EditText) view.findViewById(ViewIds.login_et);
        passwordEt = (EditText) view.findViewById(ViewIds.password_et);
        confirmPasswordEt = (EditText) view.findViewById(ViewIds.confirm_password_et);
        mobileEt = (EditText) view.findViewById(ViewIds.mobile_et);
        nicknameEt = (EditText) view.findViewById(ViewIds.nickname_et);
        modifyButton = (Button) view.findViewById(ViewIds.modify_btn);
        internationalCodeArrow = (ImageView) view.findViewById(ViewIds.international_code_arrow);
        internationalCodeText = (TextView) view.findViewById(ViewIds.international_code_tv);

        // The popup is anchored to the mobile container and set up when the view is created.
        setupCodePopup(view.findViewById(ViewIds.mobile_container));

        // Taps within one second after the first are dropped.
        cdd.a(view.findViewById(ViewIds.international_code_container))
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onInternationalCodeClick);

        // Throttling to one tap per second keeps rapid taps from sending duplicate modify
        // requests.
        cdd.a(modifyButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onSubmitClick);

        actionBar = (SimpleActionBar) view.findViewById(ViewIds.action_bar);
        actionBar.setupBackButton();
        // This is null if the intent lacks the extra, and it is passed on unchanged.
        subAccountId = getActivity().getIntent().getStringExtra("subAcc_Id");

        presenter.querySubAccountInfo(subAccountId);
        bindInputValidation();
    }

    @Override
    public void onLoadFailed(Throwable throwable) {
        if (ActivityChecker.isActivityUnusable(getActivity())) {
            return;
        }
        DetailedException detailedException = ErrorConverter.getInstance().convert(throwable);
        // An unhandled failure that has a detail shows it and closes the screen. Without a detail,
        // the screen stays open.
        if (!ErrorHandler.getInstance().handleLoadFailure(getActivity(), detailedException)) {
            //局部错误消息需要提示
            if (detailedException != null && detailedException.isWithDetail()) {
                showToast(detailedException.getDetail());
                getActivity().finish();
            }
        }
    }

    @Override
    public void showSubAccountInfo(SubAccountInfo info) {
        SubAccountInfo.BizAcctInfo bizAcctInfoTO = info.getBizAcctInfoTO();
        loginEt.setText(bizAcctInfoTO.getLogin());
        try {
            // If the code parses and matches an item, that item's label is shown. If nothing
            // matches, the label is left unchanged.
            int code = Integer.parseInt(bizAcctInfoTO.getInterCode());
            for (PopupListModel.SelectableItem<Integer> selectableItem : InternationalCodes.codes) {
                if (selectableItem.getData() == code) {
                    internationalCodeText.setText(selectableItem.getLabel());
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception in the lookup, such as a non-numeric or null code or a null item
            // value, shows the raw code text.
            internationalCodeText.setText(bizAcctInfoTO.getInterCode());
        }
        mobileEt.setText(bizAcctInfoTO.getPhone());
        nicknameEt.setText(bizAcctInfoTO.getName());
    }

    private String getPassword() {
        return ViewTextUtils.getText(passwordEt);
    }

    private void onInternationalCodeClick(Void v) {
        dismissCodePopup();
    }

    private void onSubmitClick(Void v) {
        submit();
    }

    private String getConfirmPassword() {
        return ViewTextUtils.getText(confirmPasswordEt);
    }

    private int getInternationalCode() {
        return internationalCode;
    }

    private String getMobile() {
        return ViewTextUtils.getText(mobileEt);
    }

    private String getNickname() {
        return ViewTextUtils.getText(nicknameEt);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        return inflater.inflate(LayoutResources.epassport_fragment_modify_sub_account, container, false);
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }
}
