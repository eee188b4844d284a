/*
 * Collects the legal person's name and ID card number for the face verification step of account
 * recovery and hands them to a FaceVerifyPresenter. The host activity must implement
 * FindAccountListener. That listener gets onPrevious from the back button and onNext when
 * onDismiss fires. Setup follows lifecycle order: onAttach takes the listener, onCreate builds the
 * presenter around this fragment, and onViewCreated looks up the views before wiring clicks.
 * showLoading and hideLoading2 toggle the loading overlay.
 */
package unnamed;

import com.jakewharton.rxbinding.view.RxView;

import com.meituan.epassport.manage.customerv2.viewModel.FindAccountViewModelAccessor;

import com.meituan.epassport.manage.customerv2.CustomerTrackHelper;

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

import com.meituan.epassport.manage.customer.view.CustomerFormEditText;
import com.meituan.epassport.manage.customerv2.weight.LegalPersonNameView;

import java.util.concurrent.TimeUnit;

/**
 * 账号找回人脸验证界面
 */
public class FindAccountVerificationFaceFragment extends LoadingFragment implements DismissListener {

    private TextView preButton;
    private TextView nextButton;
    private CustomerFormEditText idCardEdit;
    private LegalPersonNameView legalPersonNameView;

    private FindAccountListener listener;
    private FaceVerifyPresenter presenter;
    private String idCardNumber;
    private String legalPersonName;

    private void bindClickListeners() {
        // throttleFirst passes only the first click in each one-second window, so a quick double
        // tap triggers a single step.
        RxView.clicks(preButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onPreButtonClicked);
        RxView.clicks(nextButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onNextButtonClicked);
        // 姓名和身份证号都填写后才启用下一步按钮
        ButtonEnabler.create()
                .addInput(legalPersonNameView.getEditText())
                .addInput(idCardEdit.getEditText())
                .bind(nextButton);
    }

    private void initViews(View view) {
        idCardEdit = (CustomerFormEditText) view.findViewById(R.id.person_id_card_edit);
        legalPersonNameView = (LegalPersonNameView) view.findViewById(R.id.legal_person_name);
        preButton = (TextView) view.findViewById(R.id.pre_btn);
        nextButton = (TextView) view.findViewById(R.id.next_btn);
        // The name field is prefilled from FindAccountViewModelAccessor for the host activity,
        // which needs the view lookups above to have run first.
        legalPersonNameView.setName(FindAccountViewModelAccessor.getLegalPersonName(getActivity2()));
    }

    private void onPreButtonClicked(Void unused) {
        if (listener != null) {
            listener.onPrevious();
        }
    }

    private void onNextButtonClicked(Void unused) {
        idCardNumber = idCardEdit.getText();
        legalPersonName = legalPersonNameView.getName();
        // Both values are read again at click time and checked here as well, so empty input shows
        // an error toast and never reaches the presenter.
        if (TextUtils.isEmpty(idCardNumber) || TextUtils.isEmpty(legalPersonName)) {
            ToastUtil2.showToast(getContext(), getString(R.string.find_account_legal_person_error));
            return;
        }
        presenter.setCredentials(legalPersonName, idCardNumber);
    }

    @Override
    public void onDismiss() {
        if (listener != null) {
            listener.onNext();
            // Calling popBackStack after the activity has saved its state throws
            // IllegalStateException, so the pop is skipped in that case. The listener's onNext
            // still runs first, and nothing happens at all when no listener is attached.
            if (!getFragmentManager().isStateSaved()) {
                getFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement FindAccountListener.
        listener = (FindAccountListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FaceVerifyPresenter(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen records the event again.
        CustomerTrackHelper.trackClick(getActivity2(), "c_merchant_040rjogi", "c_merchant_040rjogi", "b_merchant_d0r738za_mv");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must come first because bindClickListeners reads the view fields it assigns
        // and would hit null without them.
        initViews(view);
        bindClickListeners();
    }

    @Override
    public FragmentActivity getActivity2() {
        return getActivity();
    }

    @Override
    public void hideLoading2() {
        setLoadingVisible(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customer_find_account_verification_face_layout, container, false);
    }

    @Override
    public void showLoading() {
        setLoadingVisible(true);
    }
}
