/*
 * A screen that adds another account from an account name and a password. The presenter is built
 * in onCreate, the layout is inflated in onCreateView, and onViewCreated finds and wires the
 * views. The login button hands both texts to the presenter, which reports back through the
 * AddAccountView methods: loading state, onError or onSuccess. Both outcomes are first offered to
 * ServerErrorHandler.forAccount(), and this fragment shows a toast, or on success also finishes
 * the activity, only when that handler does not take the case.
 */
package com.meituan.epassport.manage.addaccount;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.network.model.TokenBaseModel;
import com.meituan.epassport.base.ui.SimpleActionBar;
import com.meituan.epassport.base.widgets.EPassportFormEditText;
import com.meituan.epassport.manage.R;

import unnamed.AddAccountPresenter;
import unnamed.AddAccountPresenterImpl;
import unnamed.AddAccountView;
import unnamed.ButtonEnabler;
import unnamed.DensityUtils3;
import unnamed.ServerErrorHandler;

public class EPassportAddAccountFragment extends BaseFragment implements AddAccountView {
    private SimpleActionBar actionBar;
    private EPassportFormEditText accountInput;
    private EPassportFormEditText passwordInput;

    private AddAccountPresenter presenter;

    /**
     * The fragment takes no arguments, so a plain instance is enough.
     */
    public static EPassportAddAccountFragment newInstance() {
        EPassportAddAccountFragment fragment = new EPassportAddAccountFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.epassport_fragment_add_account, container, false);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter receives this fragment as its AddAccountView; its results come back
        // through onError, onSuccess, showLoading and hideLoading.
        presenter = new AddAccountPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        actionBar = (SimpleActionBar) view.findViewById(R.id.action_bar);
        accountInput = (EPassportFormEditText) view.findViewById(R.id.pfet_input_account);
        passwordInput = (EPassportFormEditText) view.findViewById(R.id.pfet_input_password);
        // The visibility checkbox is attached first, and then the field is set to masked so that
        // it starts hidden, matching the checkbox's unchecked state.
        passwordInput.addRightView(createVisibilityCheckBox());
        passwordInput.getEditText().setTransformationMethod(PasswordTransformationMethod.getInstance());
        actionBar.showLeftImage();

        Button loginBut = (Button) view.findViewById(R.id.account_login_btn);
        loginBut.setOnClickListener(this::onLoginClick);

        // ButtonEnabler ties the login button's state to the text of the two inputs.
        ButtonEnabler.create().addInput(accountInput.getEditText()).addInput(passwordInput.getEditText()).bind(loginBut);
    }

    private void onLoginClick(View v) {
        // The texts are passed as typed, without trimming, unlike the email and code on the
        // bind-email screen.
        presenter.addAccount(
                accountInput.getText(),
                passwordInput.getText()
        );
    }


    @Override
    public void onError(Throwable throwable) {
        // A ServerException is surfaced with its own message; any other throwable shows a generic
        // failure toast. The account
        // handler gets the first chance, and the toast appears only if the handler declines.
        if (throwable instanceof ServerException) {
            // handleError returning true means the handler dealt with the error, and no toast is
            // added on top of it.
            if (!ServerErrorHandler.forAccount().handleError(getActivity(), throwable)) {
                showToast(((ServerException) throwable).getErrorMsg());
            }
        } else {
            // The generic failure text is a fixed string and does not go through LocalizedStrings,
            // unlike most text in these screens.
            showToast("账号添加失败，请稍后重试");
        }
    }

    @Override
    public void onSuccess(TokenBaseModel response) {
        // When the handler takes the success response, this method stops: no toast is shown and
        // the activity stays open.
        if (ServerErrorHandler.forAccount().handleSuccess(getActivity(), response)) {
            return;
        }
        showToast("账号添加成功");
        // Finishing the host activity closes this screen once the account has been added.
        getActivity().finish();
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

    /**
     * 显示密码的选项按钮
     */
    private View createVisibilityCheckBox() {
        CheckBox checkBox = new CheckBox(getContext());
        // One dp value is used for both sides, so the checkbox is a 24dp square.
        int width = DensityUtils3.dp2px(getContext(), 24f);
        checkBox.setLayoutParams(new ViewGroup.LayoutParams(width, width));
        // A transparent button drawable hides the default check mark, leaving only the background
        // drawable to show the checked state.
        checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
        checkBox.setBackgroundResource(R.drawable.epassport_login_password_img_bg);
        checkBox.setOnCheckedChangeListener(this::onPasswordVisibilityChanged);
        // The listener is already attached, but the box starts unchecked, so this causes no state
        // change and no visibility callback.
        checkBox.setChecked(false);
        return checkBox;
    }

    /**
     * 改变密码可见性
     */
    private void onPasswordVisibilityChanged(CompoundButton c, boolean isChecked) {
        // Guards against the listener firing while passwordInput or its EditText is not available.
        if (passwordInput != null) {
            EditText editText = passwordInput.getEditText();
            if (editText != null) {
                if (isChecked) {
                    // HideReturnsTransformationMethod shows the characters in plain text, undoing
                    // the masking.
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor at the end of the text after the switch, so further typing
                // appends.
                editText.setSelection(editText.length());
            }
        }
    }
}
