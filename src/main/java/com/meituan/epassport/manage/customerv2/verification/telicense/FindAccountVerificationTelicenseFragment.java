/*
 * Runs the license-authorization step of account recovery: the user authorizes a license through a
 * mini program, and the fragment then polls for the result and verifies it. Tapping next asks the
 * presenter for authorization. A 2029 server error carries QR data, so the fragment stores its
 * sequence, marks a QR code pending and opens the mini program through the QR presenter. On the
 * next resume it polls the authorization result with that sequence. A successful result leads to
 * license verification, and an error code of 2002 from verification moves the host listener to the
 * next step. The presenters report back only through the view callbacks implemented here.
 */
package com.meituan.epassport.manage.customerv2.verification.telicense;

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
import com.meituan.epassport.base.network.errorhandling.ServerException;
import com.meituan.epassport.base.network.model.ElicenseQrCode;
import com.meituan.epassport.base.ui.basedialog.BaseDialog;
import com.meituan.epassport.manage.R;

import java.util.concurrent.TimeUnit;

import unnamed.AccountVerificationHelper;
import unnamed.Analytics;
import unnamed.FindAccountListener;
import unnamed.LicenseVerificationPresenter;
import unnamed.LicenseVerificationPresenterImpl;
import unnamed.LicenseVerificationView;
import unnamed.QrCodePresenter;
import unnamed.QrCodePresenterImpl;
import unnamed.QrCodeView;
import com.jakewharton.rxbinding.view.RxView;
import com.sankuai.ngboss.baselibrary.utils.ToastUtils;

public class FindAccountVerificationTelicenseFragment extends BaseFragment implements LicenseVerificationView, QrCodeView {
    /**
     * Host activity, cast in onAttach; it moves the recovery flow back or forward.
     */
    private FindAccountListener listener;
    private TextView preButton;
    private TextView nextButton;

    private LicenseVerificationPresenter presenter;
    private QrCodePresenter qrCodePresenter;
    /**
     * Sequence taken from the QR data of a 2029 error; it is reused both for polling the
     * authorization result and for verifyLicense.
     */
    private String sequence;
    private BaseDialog dialog; //i_know_authorization_dialog
    /**
     * Set true just before the mini program opens, and cleared when the authorization result
     * succeeds or the request fails without QR data; onResume polls only while it is true.
     */
    private boolean qrCodePending = false; //是否有qrCode正在使用

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.customer_find_account_verification_license_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindClicks();
    }

    private void bindClicks() {
        // throttleFirst lets only the first click in each one-second window through, so rapid taps
        // do not fire duplicate navigation or authorization requests.
        RxView.clicks(preButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> onPreviousClick(aVoid));
        RxView.clicks(nextButton).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> onAuthorizeClick(aVoid));
    }

    private void bindViews(View view) {
        preButton = view.findViewById(R.id.pre_btn);
        nextButton = view.findViewById(R.id.next_btn);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FindAccountListener, or this cast throws
        // ClassCastException during attach.
        listener = (FindAccountListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new LicenseVerificationPresenterImpl(this);
        qrCodePresenter = new QrCodePresenterImpl(this);
    }

    private void onPreviousClick(Void v) {
        if (listener != null) {
            listener.onPrevious();
        }
    }

    // 去授权
    private void onAuthorizeClick(Void v) {
        // Account and ticket come from the host activity through AccountVerificationHelper; the
        // outcome arrives via onRequestAuthorizationFailed or the other view callbacks.
        presenter.requestAuthorization(AccountVerificationHelper.getAccount(getFragmentActivity()), AccountVerificationHelper.getTicket(getFragmentActivity()));
        Analytics.reportClick(getFragmentActivity(), "42252051", "c_merchant_040rjogi", "b_merchant_3vm40atx_mc");
    }

    @Override
    public void onStart() {
        super.onStart();
        Analytics.reportView(getFragmentActivity(), "c_merchant_040rjogi","c_merchant_040rjogi", "b_merchant_d9iijej7_mv");
    }

    @Override
    public void onVerifyFailed(Throwable e) {
        // Only ServerException is inspected; an error code of 2002 is treated as passing, and any
        // other code just shows its message.
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            if (serverException.getErrorCode() == 2002) {
                // 验证成功
                if (listener != null) {
                    listener.onNext();
                    // Popping happens only when a listener exists, so without a host listener the
                    // fragment stays on screen.
                    getFragmentManager().popBackStack();
                }
            } else {
                ToastUtils.show(getContext(), serverException.getErrorMsg());
            }
        }
    }

    @Override
    public void onRequestAuthorizationFailed(Throwable e) {
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            int errorCode = serverException.getErrorCode();
            // Only 2029 carries QR data, read through getExceptionData().getElicenseQrCode(); the
            // sequence must be stored before the mini program opens so onResume can poll with it.
            if (errorCode == 2029) {
                ElicenseQrCode exceptionData = serverException.getExceptionData().getElicenseQrCode();
                if (exceptionData != null) {
                    sequence = exceptionData.getSequence();
                    qrCodePending = true;
                    qrCodePresenter.openMiniProgram(exceptionData.getMiniProgramId(), exceptionData.getQrCodeStr(), 0);
                    // Returning here skips the reset below, so qrCodePending stays true while the
                    // user is in the mini program.
                    return;
                } else {
                    ToastUtils.show(getContext(), serverException.getErrorMsg());
                }
            } else {
                ToastUtils.show(getContext(), serverException.getErrorMsg());
            }

            // Reached for any other ServerException code, or for 2029 without QR data, so a stale
            // pending flag cannot trigger polling on resume.
            qrCodePending = false;
        }
    }

    // 电子执照授权结果轮询
    @Override
    public void onResume() {
        super.onResume();
        // Both a non-empty sequence and the pending flag are needed, so ordinary resumes before
        // any QR flow, or after success, do not poll.
        if (!TextUtils.isEmpty(sequence) && qrCodePending) {
            presenter.queryAuthorizeResult(sequence);
        }
    }

    @Override
    public void onAuthorizeResultFailed(Throwable throwable) {
        if (throwable instanceof ServerException) {
            ServerException serverException = (ServerException) throwable;
            if (serverException.getErrorCode() == 2051) {
                // Any earlier dialog is dismissed first, so repeated 2051 results do not stack
                // dialogs.
                if (dialog != null) {
                    dialog.dismissAllowingStateLoss();
                    dialog = null;
                }
                dialog = new BaseDialog.Builder<>()
                        .setTitle("未获取电子营业执照信息")
                        .setMessage("请确认电子营业执照是否已授权，如未授权，请先进行授权操作")
                        .setButtonOrientation(1)
                        .addButton("取消", 0, new BaseDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(BaseDialog bd) {

                            }
                        })
                        .addButton("我已授权", 0, new BaseDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(BaseDialog bd) {
                                // Polls again with the same stored sequence.
                                presenter.queryAuthorizeResult(sequence);
                            }
                        })
                        .addButton("去授权", 1, new BaseDialog.OnButtonClickListener() {
                            @Override
                            public void onClick(BaseDialog bd) {
                                // Restarts the flow from the authorization request, exactly as the
                                // next button does, including the same click report.
                                presenter.requestAuthorization(AccountVerificationHelper.getAccount(getFragmentActivity()), AccountVerificationHelper.getTicket(getFragmentActivity()));
                                Analytics.reportClick(getFragmentActivity(), "42252051", "c_merchant_040rjogi", "b_merchant_3vm40atx_mc");
                            }
                        })
                        .build();
                dialog.show(getFragmentActivity());

            } else {
                ToastUtils.show(getContext(), serverException.getErrorMsg());
            }

        }
    }

    @Override
    public void onAuthorizeResultSuccess() {
        // Cleared before verifying, so a later resume does not poll a result that has already
        // succeeded.
        qrCodePending = false;
        presenter.verifyLicense(AccountVerificationHelper.getAccount(getFragmentActivity()), AccountVerificationHelper.getTicket(getFragmentActivity()),
                sequence);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the QR presenter when the fragment is destroyed.
        qrCodePresenter.onDestroy();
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

}
