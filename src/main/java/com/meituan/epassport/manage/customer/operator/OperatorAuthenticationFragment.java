/*
 * Collects the legal person's name, ID card number and phone number, checks them through the
 * presenter, and then submits the operator authentication. When the view is created it adds a
 * clickable agreement link and asks the presenter for the stored legal person name. That name is
 * split into a fixed surname label and a fixed last-name label around an editable middle part.
 * Whenever the name, ID card or phone field loses focus, the values are cached and sent for
 * checking, and a successful check sets infoValid. The next button submits only when the agreement
 * box is ticked and infoValid holds, and presenter callbacks move the host flow forward or back
 * through QualificationStepListener.
 */
package com.meituan.epassport.manage.customer.operator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.CustomerFlowMode;
import com.meituan.epassport.manage.customer.model.LegalPersonInfo;
import com.meituan.epassport.manage.customer.model.LegalPersonResultInfo;
import com.meituan.epassport.manage.customer.view.CustomerFormEditText;

import java.util.HashMap;

import unnamed.AnalyticsUtils;
import unnamed.CustomerSessionUtils;
import unnamed.DensityUtils3;
import unnamed.IOperatorAuthenticationPresenter;
import unnamed.IOperatorAuthenticationView;
import unnamed.OperatorAuthenticationPresenter;
import unnamed.QualificationStepListener;
import unnamed.EngineHolder2;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class OperatorAuthenticationFragment extends BaseFragment implements IOperatorAuthenticationView {
    private TextView surnameText;
    private TextView lastNameText;
    private TextView privacyText;
    private TextView preButton;
    private TextView nextButton;
    private EditText nameEdit;
    private CustomerFormEditText idCardEdit;
    private CustomerFormEditText phoneEdit;
    private CheckBox privacyCheck;

    /**
     * Values last sent for checking. submitAuthentication compares the live fields with them to
     * detect edits made after that check.
     */
    private String fullName;
    private String idCardNumber;
    private String phoneNumber;

    private QualificationStepListener callback;
    private IOperatorAuthenticationPresenter presenter;
    /**
     * Response code from the last successful check, also saved into the customer session.
     */
    private String responseCode;

    /**
     * Becomes true only in onCheckLegalPersonSuccess. It is cleared by a failed check or by edits
     * since the last check, and it gates the final submission.
     */
    private boolean infoValid = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customer_operator_authentication_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getActivity().setTitle("运营商认证");
        initViews(view);
        initData();
        bindListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement QualificationStepListener, otherwise this cast throws
        // ClassCastException on attach.
        callback = (QualificationStepListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because onCreate runs before onViewCreated, and initData there already
        // calls the presenter.
        presenter = new OperatorAuthenticationPresenter(this);
    }

    private void initViews(View view) {
        preButton = view.findViewById(R.id.pre_btn);
        nextButton = view.findViewById(R.id.next_btn);
        preButton.setTextColor(EngineHolder2.instance.getThemeColor());
        nextButton.getBackground().setColorFilter(EngineHolder2.instance.getThemeColor(), PorterDuff.Mode.SRC_IN);
        surnameText = view.findViewById(R.id.person_surname_tv);
        lastNameText = view.findViewById(R.id.person_last_name_tv);
        nameEdit = view.findViewById(R.id.person_name_et);
        idCardEdit = view.findViewById(R.id.person_id_card_edit);
        phoneEdit = view.findViewById(R.id.person_phone_edit);
        privacyCheck = view.findViewById(R.id.cb_privacy_check);
        privacyText = view.findViewById(R.id.tv_privacy_check_text);
    }

    private void initData() {
        SpannableStringBuilder spannableString = new SpannableStringBuilder("我已阅读《帐号绑定手机号变更协议》并同意全部条款");
        // The span runs from index 4 to 17, exclusive, which covers exactly the bracketed
        // agreement title: the opening bracket sits at index 4 and the closing one at 16.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The intent is limited to this app's own package, so an in-app component handles
                // the view URI, and the page address travels as the "url" extra.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("yoda://www.company.example/knbview"));
                intent.putExtra("url", "https://page.company.example/html/1636512785696_d052f8/index.html");
                intent.setPackage(getActivity().getPackageName());
                getActivity().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor("#148AFF"));
            }
        },4,17,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacyText.setText(spannableString);
        // The result arrives through onGetLegalPersonInfoSuccess or onGetLegalPersonInfoFailed,
        // which shape or hide the name widgets.
        presenter.getLegalPersonInfo(CustomerSessionUtils.getCustomerToken(getFragmentActivity()));
    }

    private void bindListeners(){
        nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The full name is rebuilt as surname label plus typed middle part plus
                    // last-name label, for example 张 + 三 + 丰 gives 张三丰.
                    String name = surnameText.getText() + nameEdit.getText().toString().trim() + lastNameText.getText();
                    // Spaces are stripped before caching, so formatted input such as "138 0000
                    // 0000" is stored as digits only.
                    String id = idCardEdit.getText().replaceAll(" ", "");
                    String phone = phoneEdit.getText().replace(" ", "");
                    fullName = name;
                    idCardNumber = id;
                    phoneNumber = phone;
                    // Emptiness of the name is judged on the typed part alone, because the label
                    // characters are always prepended.
                    if (TextUtils.isEmpty(nameEdit.getText().toString().trim())
                            || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(id)) {
                        ToastUtils.showToast(getContext(), "请完善法人信息");
                    } else {
                        submitLegalPersonInfo();
                    }
                }
            }
        });
        // The ID card and phone fields run the same caching and checking steps as the name field's
        // listener above.
        idCardEdit.setOnEditTextFocusChangeListener(this::onIdCardFocusLost);
        phoneEdit.setOnEditTextFocusChangeListener(this::onPhoneFocusLost);
        preButton.setOnClickListener(this::goPrevious);
        nextButton.setOnClickListener(this::onNextClick);
    }

    private void goPrevious(View view) {
        if (callback != null) {
            callback.onPrevious();
        }
    }

    private void onNextClick(View view) {
        submitAuthentication();
    }

    private void submitLegalPersonInfo() {
        presenter.checkLegalPersonInfo(CustomerSessionUtils.getCustomerToken(getFragmentActivity()),
                fullName, idCardNumber, phoneNumber);
    }

    private void onIdCardFocusLost(boolean hasFocus) {
        if (!hasFocus) {
            String name = surnameText.getText() + nameEdit.getText().toString().trim() + lastNameText.getText();
            String id = idCardEdit.getText().replaceAll(" ", "");
            String phone = phoneEdit.getText().replace(" ", "");
            fullName = name;
            idCardNumber = id;
            phoneNumber = phone;
            if (TextUtils.isEmpty(nameEdit.getText().toString().trim())
                    || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(id)) {
                ToastUtils.showToast(getContext(), "请完善法人信息");
            } else {
                submitLegalPersonInfo();
            }
        }
    }

    private void onPhoneFocusLost(boolean hasFocus) {
        if (!hasFocus) {
            String name = surnameText.getText() + nameEdit.getText().toString().trim() + lastNameText.getText();
            String id = idCardEdit.getText().replaceAll(" ", "");
            String phone = phoneEdit.getText().replace(" ", "");
            fullName = name;
            idCardNumber = id;
            phoneNumber = phone;
            if (TextUtils.isEmpty(nameEdit.getText().toString().trim())
                    || TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(id)) {
                ToastUtils.showToast(getContext(), "请完善法人信息");
            } else {
                submitLegalPersonInfo();
            }
        }
    }

    private void submitAuthentication() {
        String name = surnameText.getText() + nameEdit.getText().toString().trim() + lastNameText.getText();
        String id = idCardEdit.getText().replaceAll(" ", "");
        String phone = phoneEdit.getText().replace(" ", "");
        // If any field changed since the last check, the cached values are stale. infoValid is
        // cleared and a new check starts with the current values by reusing the ID card handler.
        // infoValid turns true again only through onCheckLegalPersonSuccess, so this click reaches
        // the error toast unless that callback has already run.
        if (!name.equals(fullName) || !id.equals(idCardNumber) || !phone.equals(phoneNumber)) {
            infoValid = false;
            onIdCardFocusLost(false);
        }
        // The agreement checkbox is tested first, so an unticked box hides any information error.
        if (!privacyCheck.isChecked()) {
            ToastUtils.showToast(getContext(), "请阅读《账号绑定手机号变更协议》");
        } else if (!infoValid) {
            ToastUtils.showToast(getContext(), "法人信息有误");
        } else {
            // The final flag is true only when the session work type is FORGET_PASSWORD.
            presenter.submitOperatorAuthentication(CustomerSessionUtils.getAccountId(getActivity()),
                    CustomerSessionUtils.getCustomerToken(getActivity()), CustomerSessionUtils.getMobile(getActivity()),
                    CustomerSessionUtils.getBizType(getActivity()),
                    CustomerSessionUtils.getWorkType(getActivity()) == CustomerFlowMode.FORGET_PASSWORD);
        }
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void onCheckLegalPersonSuccess(LegalPersonResultInfo resultInfo) {
        // The response code is kept in a field and also written to the session for later steps.
        responseCode = resultInfo.getResponseCode();
        CustomerSessionUtils.saveResponseCode(getActivity(),responseCode);
        infoValid = true;
    }

    @Override
    public void onAuthenticationSuccess() {
        if (callback != null) {
            callback.onNext("CheckingFragment");
        }
    }

    @Override
    public void onGetLegalPersonInfoSuccess(LegalPersonInfo legalPersonInfo) {
        // An empty or null name leaves the name widgets as the layout defines them.
        String name = legalPersonInfo.getName();
        if (!TextUtils.isEmpty(name)) {
            // 修改名字组件显示
            if (name.length() < 2){
                ToastUtils.showToast(getContext(),name.length()+"");
            }
            int nameEditLength = 0;
            // 姓
            surnameText.setText(name.length() < 2 ? "" : String.valueOf(name.charAt(0)));
            // 名
            if (name.length() <= 2) {
                lastNameText.setText("");
                lastNameText.setVisibility(View.GONE);
                nameEditLength = 1;
            } else {
                lastNameText.setText(String.valueOf(name.charAt(name.length() - 1)));
                nameEditLength = name.length() - 2;
                lastNameText.setVisibility(View.VISIBLE);
            }
            // 设置名字宽度
            if (nameEditLength < 5) {
                nameEdit.setWidth(DensityUtils3.dp2px(getContext(), nameEditLength*30));
                nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(nameEditLength)});
            }else {
                nameEdit.setWidth(DensityUtils3.dp2px(getContext(), 150));
            }
            surnameText.setVisibility(View.VISIBLE);
            nameEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAuthenticationFailed(Throwable errorInfo) {
        // Only server errors are passed to the host for handling; other failures are dropped here.
        if (errorInfo instanceof ServerException) {
            if (callback != null) {
                callback.verifyInformation(errorInfo);
            }
        }
    }

    @Override
    public void onCheckLegalPersonFailed(Throwable errorInfo) {
        infoValid = false;
        if (errorInfo instanceof ServerException) {
            ToastUtils.showToast(getContext(),((ServerException) errorInfo).getErrorMsg());
        }
    }

    @Override
    public void onGetLegalPersonInfoFailed(Throwable errorInfo) {
        // Without the stored name the name cannot be assembled, so the name widgets are hidden and
        // the flow steps back.
        surnameText.setVisibility(View.GONE);
        nameEdit.setVisibility(View.GONE);
        lastNameText.setVisibility(View.GONE);
        if (errorInfo instanceof ServerException) {
            ToastUtils.showToast(getContext(), ((ServerException) errorInfo).getErrorMsg());
        }
        if (callback != null) {
            callback.onPrevious();
        }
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
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown again after hide() does not rerun onViewCreated, so the title is
        // restored here.
        if (!hidden) getActivity().setTitle("运营商认证");
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page view carries the business type as "type" and the customer id nested under
        // "custom".
        HashMap<String,Object> labMap = new HashMap<>();
        HashMap<String,Object> val_cid = new HashMap<>();
        val_cid.put("customer_ID",CustomerSessionUtils.getCustomerId(getActivity()));
        labMap.put("type", CustomerSessionUtils.getBizType(getActivity()));
        labMap.put("custom", val_cid);
        AnalyticsUtils.reportPageView("42163124","c_merchant_ubb2yxsy",labMap);
    }
}
