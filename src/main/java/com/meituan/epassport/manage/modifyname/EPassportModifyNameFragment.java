/*
 * Screen for changing the contact name. onViewCreated builds the form and a completion button,
 * submitName checks that the entered name is non-empty, and the name is handed to a NamePresenter
 * created in onCreate. The presenter reports back through the NameView callbacks, and the fragment
 * forwards its pause, hide and destroy events to it. Errors and success are first offered to the
 * modify-name handler from ServerErrorHandler. Only when that handler does not take them does the
 * fragment show its own toast, and on success it also closes the host activity.
 */
package com.meituan.epassport.manage.modifyname;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.error.EpassportException;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.manage.R;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import unnamed.LocalizedStrings;
import unnamed.ResourceHelper;
import unnamed.EngineHolder2;
import unnamed.ServerErrorHandler;
import unnamed.ExceptionConverter;
import unnamed.ButtonEnabler;
import unnamed.ActivityUtils2;
import unnamed.NameView;
import com.jakewharton.rxbinding.view.RxView;
import unnamed.NamePresenter;
import unnamed.AccountManager;

/**
 * 联系人姓名修改页面
 */

public class EPassportModifyNameFragment extends BaseFragment implements NameView {

    /**
     * Created in onCreate, so submitName and every lifecycle forward below rely on onCreate having
     * run first.
     */
    private NamePresenter presenter;
    /**
     * Bound in onViewCreated; submitName reads it, which is safe because submits only come from
     * the button built in the same method.
     */
    private EPassportFormEditText nameEditText;

    private void submitName() {
        // An empty name never reaches the presenter; the user gets a toast instead.
        if (!TextUtils.isEmpty(nameEditText.getText())) {
            presenter.modifyName(nameEditText.getText());
        } else {
            showToast(LocalizedStrings.getString("ep_sdk_new_contact_name_cannot_be_empty", "新联系人姓名不可为空"));
        }
    }

    @Override
    public void onError(Throwable e) {
        // Nothing is shown once the activity is unusable, so late callbacks never touch a closing
        // screen.
        if (!ActivityUtils2.isActivityUnusable(getActivity())) {
            EpassportException epassportException = ExceptionConverter.getInstance().convert(e);
            // The toast needs three things: the handler must decline the error, the converted
            // exception must be non-null, and it must be flagged for display. The handler is
            // called before the null check, so it also sees a null exception.
            if (!ServerErrorHandler.getModifyNameHandler().handleError(getActivity(), epassportException) && epassportException != null && epassportException.isShow()) {
                showToast(epassportException.getShowMessage());
            }
        }
    }

    public static EPassportModifyNameFragment newInstance() {
        return new EPassportModifyNameFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new NamePresenter(this);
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

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SimpleActionBar actionBar = view.findViewById(R.id.action_bar);
        actionBar.setTitle(LocalizedStrings.getString("ep_sdk_modify_merchant_name", ResourceHelper.getString(R.string.epassport_manager_modify_name)));
        actionBar.showBackArrow();

        TextView originAccountName = view.findViewById(R.id.origin_account_name);
        nameEditText = (EPassportFormEditText) view.findViewById(R.id.ep_name_edit);

        // getDimension returns a size already scaled to pixels, so COMPLEX_UNIT_PX applies it
        // without scaling it a second time.
        nameEditText.getLabelTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        nameEditText.getEditText().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sp_14));
        nameEditText.setContentViewHint(LocalizedStrings.getString("ep_sdk_040_chinese_and_english_characters", "0-40位中文、英文字符"));

        // 30x1 spacer appended to the form field
        View testView = new View(getContext());
        testView.setLayoutParams(new ViewGroup.LayoutParams(30, 1));
        nameEditText.appendExtraView(testView);

        String accountName = AccountManager.getAccountName();
        HashMap<String, String> nameMap = new HashMap<>();
        nameMap.put("name", AccountManager.getAccountName());
        // The original name fills the template under the key name, and the third argument is a
        // prebuilt text: account name abc gives 原联系人姓名：abc.
        originAccountName.setText(LocalizedStrings.formatString("ep_sdk_original_contact_person_name", nameMap, "原联系人姓名：" + accountName));

        Button button = (Button) view.findViewById(R.id.new_name_complete_button);
        button.setText(LocalizedStrings.getString("ep_sdk_complete", ResourceHelper.getString(R.string.epassport_complete)));
        button.setBackgroundResource(EngineHolder2.instance.getButtonBackground());
        button.setOnClickListener(this::onCompleteClick);
        // throttleFirst passes the first tap in each one-second window and drops the rest, so taps
        // at 0 ms, 300 ms and 1200 ms submit twice, not three times.
        RxView.clicks(button).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onThrottledCompleteClick);

        ButtonEnabler
                .create()
                .addInput(nameEditText.getEditText())
                .bind(button);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epassport_fragment_change_name, container, false);
    }

    @Override
    public void onModifySuccess() {
        // Success goes to the modify-name handler first; if it returns true, this fragment neither
        // toasts nor finishes the activity.
        if (!ActivityUtils2.isActivityUnusable(getActivity()) && !ServerErrorHandler.getModifyNameHandler().handleSuccess(getActivity())) {
            showToast(LocalizedStrings.getString("ep_sdk_modify_username_successfully", ResourceHelper.getString(R.string.epassport_name_changed)));
            getActivity().finish();
        }
    }

    private void onCompleteClick(View v) {
        submitName();
    }

    private void onThrottledCompleteClick(Void unused) {
        submitName();
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }
}
