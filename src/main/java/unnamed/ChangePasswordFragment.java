/*
 * Shows a form for changing the account password, submits it through a PasswordResetPresenter3 and
 * reacts to the completion callbacks it receives. Optional tip texts come from the host activity's
 * intent in onCreate and are shown once the view exists. A throttled complete button validates
 * both fields before reporting them to the presenter. A throttled forgot-password link opens the
 * forgot-password screen only when a mobile number is bound. Lifecycle events are forwarded to the
 * presenter, and the page start and both clicks are tracked with the account id read in
 * onViewCreated.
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
import android.widget.TextView;

import com.meituan.epassport.base.EPassportSdkManager;
import com.meituan.epassport.base.network.model.NeedChangeModel;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.manage.modifypassword.forgot.EPassportModifyForgotPasswordActivity;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;

public class ChangePasswordFragment extends BaseFragment implements CompletionCallback2 {

    private SimpleActionBar actionBar;
    private TextView originPwdView;
    private TextView newPwdView;
    private Button completeButton;
    private String firstTips;
    private String secondTips;
    private TextView firstTipsView;
    private TextView secondTipsView;

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the intent check, so the presenter exists even when there is no intent;
        // onPause, onHiddenChanged and onDestroy call it without a null check.
        presenter = new PasswordResetPresenter3(this);

        if(getActivity().getIntent() == null) {
            return;
        }
        // These locals shadow the fields, and an empty or missing extra leaves the field null,
        // which onViewCreated treats as no tip.
        String firstTips = getActivity().getIntent().getStringExtra("first_tips");
        String secondTips = getActivity().getIntent().getStringExtra("second_tips");
        if(!TextUtils.isEmpty(firstTips)) {
            this.firstTips = firstTips;
        }

        if(!TextUtils.isEmpty(secondTips)) {
            this.secondTips = secondTips;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.epassport_fragment_change_pwd, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read here, and onStart runs after onViewCreated, so the page-start tracking and both
        // click handlers carry this id.
        accountId = EPassportSdkManager.getAccount().getBizAcctId();
        originPwdView = view.findViewById(IdRes4.origin_pwd);
        newPwdView = view.findViewById(IdRes4.new_pwd);
        completeButton = view.findViewById(IdRes4.complete_button);

        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap submits once.
        ViewClicks.clicks(completeButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> {
            onCompleteClicked(aVoid);

        });

        actionBar = view.findViewById(IdRes4.action_bar);
        actionBar.T();

        firstTipsView = view.findViewById(IdRes4.first_tips);
        secondTipsView = view.findViewById(IdRes4.second_tips);
        // Without a first tip the view keeps the text from the layout, while a missing second tip
        // hides its view entirely.
        if(!TextUtils.isEmpty(firstTips)) {
            firstTipsView.setText(firstTips);
        }
        if(TextUtils.isEmpty(secondTips)) {
            secondTipsView.setVisibility(View.GONE);
        } else {
            secondTipsView.setText(secondTips);
            secondTipsView.setVisibility(View.VISIBLE);
        }

        View forget = view.findViewById(IdRes4.forgot_old_password);
        // The link is shown only when EngineHolder2's flag is on, so the click handler below can
        // fire only in that case.
        forget.setVisibility(EngineHolder2.instance.isForgotPasswordEnabled() ? View.VISIBLE : View.GONE);


        ViewClicks.clicks(forget).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // A missing NeedChange model is treated as an unbound number, so the user gets the
                // toast instead of the forgot-password screen.
                NeedChangeModel needChange = AccountCache.getAccount().getNeedChange();
                // Without a bound mobile number the forgot-password flow can't be used
                boolean needBind = needChange == null || needChange.isNeedBindMobile();
                if (needBind) {
                    showToast("请先绑定手机号后再操作哦");
                } else {
                    startActivity(EPassportModifyForgotPasswordActivity.j4(getContext(),firstTips,secondTips));
                }
                // This click is tracked whether or not the forgot-password screen was opened.
                HashMap<String, Object> custom = new HashMap();
                HashMap<String, Object> map = new HashMap<>();
                map.put("accountId", accountId);
                custom.put("custom", map);
                StatUtil.trackClick(TITAN_CID,
                        TITAN_REF_ID,
                        TITAN_CHANGE_PASSOWRD_FORGET_PWD_VAL_CID,
                        custom);
            }
        });

        ButtonEnabler.create().addInput(originPwdView).addInput(newPwdView).bindTo(completeButton);
    }

    private void onCompleteClicked(Void aVoid) {
        submitChange();
    }


    /**
     * Checks run in a fixed order: old password empty, new password empty, then PasswordValidator
     * on the new one. Only the first failure shows a toast and returns false, so with both fields
     * empty only the old-password message appears.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(ViewTextUtils.getText(originPwdView))) {
            showToast(ResourceUtils.getString(StringRes5.epassport_please_enter_origin_pwd));
            return false;
        }
        if (TextUtils.isEmpty(ViewTextUtils.getText(newPwdView))) {
            showToast(ResourceUtils.getString(StringRes5.epassport_please_enter_new_pwd));
            return false;
        }
        if (!PasswordValidator.isValid(ViewTextUtils.getText(newPwdView))) {
            showToastRes(StringRes5.epassport_password_rule);
            return false;
        }
        return true;
    }

    private void submitChange() {
        if (validateInput()) {
            // The presenter gets the old password first and the new one second; the confirm click
            // is tracked only after validation has passed.
            presenter.report(ViewTextUtils.getText(originPwdView), ViewTextUtils.getText(newPwdView));
            HashMap<String, Object> custom = new HashMap();
            HashMap<String, Object> map = new HashMap<>();
            map.put("accountId", accountId);
            custom.put("custom", map);
            StatUtil.trackClick(TITAN_CID,
                    TITAN_REF_ID,
                    TITAN_CHANGE_PASSOWRD_CONFIRM_VAL_CID,
                    custom);

        }
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);

    }

    @Override
    public void hideLoading2() {
        setLoadingVisible(false);
    }

    @Override
    public FragmentActivity getActivity2() {
        return getActivity();
    }

    @Override
    public void onComplete() {
        // Success is handled here only if the activity is still usable and ServiceLocator3 does
        // not claim it; otherwise there is no toast and the activity stays open.
        if (!ActivityUtils.isInvalid(getActivity()) && !ServiceLocator3.getInstance().interceptSuccess(
                getActivity())) {
            showToast(ResourceUtils.getString(StringRes5.epassport_change_pwd_success));
            getActivity().finish();
        }
    }

    @Override
    public void onError(Throwable e) {

        if (ActivityUtils.isInvalid(getActivity())) {
            return;
        }
        // When interceptError returns true the locator has handled the error; otherwise only an
        // exception that carries a detail shows a toast, and any other error is dropped silently.
        DetailedException exception = ErrorHandler3.getInstance().parse(e);
        if (ServiceLocator3.getInstance().interceptError(getActivity(), exception)) {
            return;
        }

        if (exception != null && exception.isWithDetail()) {
            showToast(exception.getDetail());

        }
    }

    /**
     * Created in onCreate and driven through report and the pause, visibility and destroy hooks.
     */
    private ReportListener presenter;
    private int accountId;

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();

    }

    @Override
    public void onStart() {
        super.onStart();
        HashMap<String, Object> custom = new HashMap();
        HashMap<String, Object> map = new HashMap<>();
        map.put("accountId", accountId);
        custom.put("custom", map);
        StatUtil.trackPageStart(TITAN_CID,
                TITAN_REF_ID, custom);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden flag is passed as is, so true means the fragment has just become hidden.
        presenter.onVisibilityChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * Page-level tracking identifiers shared by the page-start event and both click events.
     */
    public static final String TITAN_CID = "42226642";

    public static final String TITAN_REF_ID = "c_merchant_307vt7a7";
    /**
     * 修改密码：b.修改完成
     */
    public static final String TITAN_CHANGE_PASSOWRD_CONFIRM_VAL_CID = "b_merchant_lrakhn64_mc";

    /**
     * 修改密码：a.忘记原密码
     */
    public static final String TITAN_CHANGE_PASSOWRD_FORGET_PWD_VAL_CID = "b_merchant_pgcoiv4d_mc";
}
