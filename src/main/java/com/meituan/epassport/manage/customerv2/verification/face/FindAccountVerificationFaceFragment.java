/*
 * Collects a company legal representative's name and ID card number and submits them to
 * FaceVerificationPresenter for verification. The name is prefilled from
 * AccountVerificationHelper. The next button is throttled and checked before submitting. On
 * success, the fragment tells the host listener to advance and pops its own entry from the
 * fragment manager that added it.
 */
package com.meituan.epassport.manage.customerv2.verification.face;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.epassport.base.BaseFragment;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customer.view.CustomerFormEditText;
import com.meituan.epassport.manage.customerv2.weight.LegalPersonNameView;

import java.util.concurrent.TimeUnit;

import unnamed.AccountVerificationHelper;
import unnamed.Analytics;
import unnamed.ButtonEnabler;
import unnamed.FaceVerificationPresenter;
import unnamed.FindAccountListener;
import unnamed.LoadingView;
import com.jakewharton.rxbinding.view.RxView;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class FindAccountVerificationFaceFragment extends BaseFragment
        implements LoadingView {
    private TextView preButton;
    private TextView nextButton;
    private CustomerFormEditText idCardEdit;
    private LegalPersonNameView legalPersonNameView;
    private FaceVerificationPresenter presenter;
    private FindAccountListener listener;

    /**
     * Holds the values read on the latest next click.
     */
    private String legalPersonName;
    private String idCard;

    @Override
    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customer_find_account_verification_face_layout, container, false);
    }

    /**
     * Moves the flow forward, then pops this screen from its manager's back stack. That is the
     * parent's child back stack when this was added through switchChildFragment.
     */
    @Override
    public void onVerifySuccess() {
        if (listener != null) {
            listener.onNext();
            // popBackStack throws after state is saved, so the pop is skipped then and the screen
            // stays in place.
            if (!getFragmentManager().isStateSaved()) {
                getFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FindAccountListener, or this cast throws
        // ClassCastException.
        this.listener = (FindAccountListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is given this fragment as its view, so loading and success come back here.
        presenter = new FaceVerificationPresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.trackModuleView(getFragmentActivity(), "c_merchant_040rjogi", "c_merchant_040rjogi", "b_merchant_d0r738za_mv");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        bindClicks();
    }

    private void bindClicks() {
        // Taps within one second of the last handled tap are dropped, which stops a double tap
        // from sending two verification requests.
        RxView.clicks(preButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onPreClick);
        RxView.clicks(nextButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onNextClick);
        // 姓名和身份证号都填写后才可点击下一步
        ButtonEnabler.create()
                .addInput(legalPersonNameView.getEditText())
                .addInput(idCardEdit.getEditText())
                .bind(nextButton);
    }

    private void initViews(View view) {
        idCardEdit = view.findViewById(R.id.person_id_card_edit);
        legalPersonNameView = view.findViewById(R.id.legal_person_name);
        preButton = view.findViewById(R.id.pre_btn);
        nextButton = view.findViewById(R.id.next_btn);
        // The name stored when the category info loaded fills the field, and the user can still
        // edit it.
        legalPersonNameView.setName(AccountVerificationHelper.getLegalPersonName(getFragmentActivity()));
    }

    private void onPreClick(Void aVoid) {
        if (listener != null) {
            listener.onPrevious();
        }
    }

    private void onNextClick(Void aVoid) {
        idCard = idCardEdit.getText();
        legalPersonName = legalPersonNameView.getName();

        // The button binding already gates empty input, but this check still guards the request
        // itself, for example if only whitespace is typed.
        if (TextUtils.isEmpty(idCard) || TextUtils.isEmpty(legalPersonName)) {
            ToastUtils.showToast(getContext(), getString(R.string.find_account_legal_person_error));
            return;
        }
        presenter.verifyLegalPerson(legalPersonName, idCard);
    }
}
