/*
 * Drives a verification step that checks an account through an electronic business license
 * authorized in a mini program. Tapping next asks the presenter for find-verify, and an error
 * carrying a QR code starts the mini program and records the sequence and authState. When the
 * fragment resumes with that state set, the license is fetched by sequence, and a successful fetch
 * submits the verification, whose result comes back through onFindError. The sequence and
 * authState fields are the state shared across these callbacks and the lifecycle. The account id
 * and find category are read from the activity-scoped view model on each request.
 */
package com.meituan.epassport.manage.customerv2.verification.telicense;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.meituan.epassport.base.EPassportBaseFragment;
import com.meituan.epassport.base.network.errorhandling.ApiException;
import com.meituan.epassport.base.network.model.ElicenseQrCode;
import com.meituan.epassport.base.thirdparty.miniprogram.MiniProgramApi;
import com.meituan.epassport.base.thirdparty.miniprogram.MiniProgramDelegate;
import com.meituan.epassport.base.thirdparty.miniprogram.MiniProgramView;
import com.meituan.epassport.base.ui.basedialog.BaseDialog;
import com.meituan.epassport.base.utils.ToastUtils;
import com.meituan.epassport.manage.R;
import com.meituan.epassport.manage.customerv2.CustomerTrackHelper;
import com.meituan.epassport.manage.customerv2.StepNavigationListener;
import com.meituan.epassport.manage.customerv2.viewModel.FindAccountViewModelAccessor;

import java.util.concurrent.TimeUnit;

public class ElicenseFragment extends EPassportBaseFragment implements MiniProgramView, ElicenseView {

    private TextView preButton;
    private TextView nextButton;

    /**
     * Set in onAttach from the hosting activity and used to move back or forward between steps.
     */
    private StepNavigationListener host;
    private ElicenseContract presenter;
    private MiniProgramApi miniProgramHelper;
    /**
     * Sequence from the last QR code response, reused for the license fetch and the final
     * submission; null until a code arrives.
     */
    private String sequence;
    /**
     * Last license prompt, kept so that a repeated error dismisses the old dialog before showing
     * another.
     */
    private BaseDialog authDialog;
    /**
     * True between launching the mini program and the next successful license fetch, so onResume
     * knows to fetch the license once the user returns.
     */
    private boolean authState = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than onCreateView, so the presenter and mini program helper
        // outlive view recreation; both take this fragment as their view.
        presenter = new ElicensePresenter(this);
        miniProgramHelper = new MiniProgramDelegate(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.customer_find_account_verification_license_layout, container, false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement StepNavigationListener.
        host = (StepNavigationListener) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // Must follow bindViews, because the click streams subscribe to the buttons found there.
        bindClicks();
    }

    private void bindViews(View view) {
        preButton = view.findViewById(R.id.pre_btn);
        nextButton = view.findViewById(R.id.next_btn);
    }

    private void bindClicks() {
        // throttleFirst passes the first tap and drops any others for one second; taps at 0 ms,
        // 400 ms and 1200 ms let through the first and third.
        RxView.clicks(preButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onPreClick);
        RxView.clicks(nextButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onNextClick);

    }

    private void onPreClick(Void aVoid) {
        if (host != null) {
            host.onBack();
        }
    }

    /**
     * 请求二维码
     */
    private void onNextClick(Void view) {
        // The outcome comes back through onQrCodeError, because a successful response only hides
        // the loading state.
        presenter.requestFindVerify(
                FindAccountViewModelAccessor.getAccountId(getHostActivity()),
                FindAccountViewModelAccessor.getFindCategory(getHostActivity()));
        CustomerTrackHelper.trackEvent(getHostActivity(), "42252051", "c_merchant_040rjogi", "b_merchant_3vm40atx_mc");
    }


    @Override
    public FragmentActivity getHostActivity() {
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

    @Override
    public void onFindError(Throwable e) {
        // ApiException is handled by its code. Other throwables show a general message.
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int errorCode = apiException.getCode();
            String errorMsg = apiException.getErrorMsg();
            // Code 2002 on submission advances the host to the next step, and the fragment manager
            // call that follows runs only when a host is attached.
            if (errorCode == 2002) {
                if (host != null) {
                    host.onNext();
                    getFragmentManager().c();
                }
            } else {
                ToastUtils.showToast(getContext(), errorMsg);
            }
        } else {
            // Any throwable that is not an ApiException, such as a transport failure, gets the
            // generic network message.
            ToastUtils.showToast(getContext(), "网络异常，请稍后重试");
        }
    }

    @Override
    public void onQrCodeError(Throwable e) {
        // Throwables that are not ApiExceptions are ignored here and leave authState unchanged.
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int errorCode = apiException.getCode();
            String errorMsg = apiException.getErrorMsg();
            // Only code 2029 with QR data attached starts the mini program; every other API
            // outcome clears authState and shows the server message.
            if (errorCode ==2029) {
                ElicenseQrCode response = apiException.getErrorData().getElicenseQrCode();
                if (response != null) {
                    //开启小程序，并传入二维码。
                    sequence = response.getSequence();
                    // Set before launching, so the onResume that follows the user's return
                    // triggers the license fetch.
                    authState = true;
                    miniProgramHelper.launchMiniProgram(response.getMiniProgramId(), response.getQrCodeStr(), 0);
                } else {
                    authState = false;
                    ToastUtils.showToast(getContext(), errorMsg);
                }
            } else {
                authState = false;
                ToastUtils.showToast(getContext(), errorMsg);
            }
        }
    }


    @Override
    public void initProgressDialog() {
        // Cleared first so that later resumes stop fetching; the submission result arrives in
        // onFindError.
        authState = false;
        presenter.submitVerify(
                FindAccountViewModelAccessor.getAccountId(getHostActivity()),
                FindAccountViewModelAccessor.getFindCategory(getHostActivity()),
                sequence);
    }

    /**
     * 查营业执照
     */
    @Override
    public void onLicenseError(Throwable e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int errorCode = apiException.getCode();
            String errorMsg = apiException.getErrorMsg();
            // Code 2051 opens a three-button prompt, other API codes show the server message, and
            // throwables that are not ApiExceptions are ignored.
            if (errorCode ==2051) {
                // Dismisses any earlier prompt so that only one is showing at a time.
                if (authDialog != null) {
                    authDialog.dismiss();
                    authDialog = null;
                }

                authDialog = new BaseDialog.Builder<>().setTitle("未获取电子营业执照信息")
                        .setMessage("请确认电子营业执照是否已授权，如未授权，请先进行授权操作")
                        .setType(1)
                        .addButton("取消", 0, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog baseDialog) {
                            }
                        })
                        .addButton("我已授权", 0, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog baseDialog) {
                                // Retries the license fetch with the stored sequence.
                                presenter.requestElicense(sequence);
                            }
                        })
                        .addButton("去授权", 1, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(BaseDialog baseDialog) {
                                // Repeats find-verify, which can return a new QR code, relaunch
                                // the mini program and replace the stored sequence.
                                presenter.requestFindVerify(
                                        FindAccountViewModelAccessor.getAccountId(getHostActivity()),
                                        FindAccountViewModelAccessor.getFindCategory(getHostActivity()));
                                CustomerTrackHelper.trackEvent(getHostActivity(), "42252051", "c_merchant_040rjogi", "b_merchant_3vm40atx_mc");
                            }
                        }).build();
                authDialog.show(getHostActivity());

            } else {
                ToastUtils.showToast(getContext(), errorMsg);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        CustomerTrackHelper.trackClick(getHostActivity(), "c_merchant_040rjogi", "c_merchant_040rjogi", "b_merchant_d9iijej7_mv");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches on every resume while authState holds; a failed fetch leaves authState set, so
        // the next resume retries.
        if (!TextUtils.isEmpty(sequence) && authState) {
            presenter.requestElicense(sequence);

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the mini program helper created in onCreate.
        miniProgramHelper.release();
    }
}
