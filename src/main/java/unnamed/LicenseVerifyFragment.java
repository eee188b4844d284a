/*
 * Runs the license check step of the account recovery flow. Next sends the account id and find
 * category, both read from the activity, to the presenter. The presenter answers through the
 * show*Error callbacks. Code 2029 with QR data stores a sequence and launches a mini program, and
 * onResume re-queries with that sequence when the user returns. Code 2002 advances the flow, and
 * code 2051 opens an authorization dialog.
 */
package unnamed;

import com.meituan.epassport.base.thirdparty.miniprogram.MiniProgramApi;
import com.meituan.epassport.base.thirdparty.miniprogram.MiniProgramDelegate;
import com.meituan.epassport.base.thirdparty.miniprogram.MiniProgramView;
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

import com.meituan.epassport.base.network.model.ElicenseQrCode;
import com.meituan.epassport.base.ui.basedialog.BaseDialog;

import java.util.concurrent.TimeUnit;

/**
 * Screen in the find-account flow that checks a license. The host activity must implement
 * FindAccountListener, because onAttach casts the context to it.
 */
public class LicenseVerifyFragment extends LoadingFragment implements LicenseVerifyView, MiniProgramView {
    private TextView preButton;
    private TextView nextButton;
    private FindAccountListener listener;
    private EventListener2 licensePresenter;
    private BaseDialog dialog;
    private MiniProgramApi qrCodePresenter;
    private String sequence;
    /**
     * True only while a mini-program launch is outstanding; together with a non-empty sequence it
     * gates the re-query in onResume.
     */
    private boolean qrCodeReady = false;

    /**
     * throttleFirst lets only the first click in each one-second window through, so a double tap
     * sends one request. The buttons must already be found, so this runs after findButtons.
     */
    private void bindButtonClicks() {
        ViewClicks.clicks(preButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onPreClick);

        ViewClicks.clicks(nextButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onNextClick);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.customer_find_account_verification_license_layout, container, false);
    }

    private void findButtons(View root) {
        preButton = (TextView) root.findViewById(IdRes4.pre_btn);
        nextButton = (TextView) root.findViewById(IdRes4.next_btn);
    }

    private void onPreClick(Void v) {
        if (listener != null) {
            listener.onPrevious();
        }
    }

    private void onNextClick(Void v) {
        // The account id and category are read from the activity on each click, then the click is
        // tracked.
        licensePresenter.onEventWithValue(FindAccountViewModelAccessor.getAccountId(getActivity2()), FindAccountViewModelAccessor.getFindCategory(getActivity2()));
        CustomerTrackHelper.trackEvent(getActivity2(), "42252051", "c_merchant_040rjogi", "b_merchant_3vm40atx_mc");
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
    public void showQrCodeError(Throwable t) {
        // Errors that are not ServerException produce no message here.
        if (t instanceof ServerException) {
            ServerException exception = (ServerException) t;
            // Code 2029 with QR data: the sequence is saved and the ready flag set before
            // launching, so onResume can re-query once the user comes back.
            if (exception.getCode() == 2029) {
                ElicenseQrCode elicenseQrCode = exception.getData().getElicenseQrCode();
                if (elicenseQrCode != null) {
                    sequence = elicenseQrCode.getSequence();
                    qrCodeReady = true;
                    qrCodePresenter.launchMiniProgram(elicenseQrCode.getMiniProgramId(), elicenseQrCode.getQrCodeStr(), 0);
                } else {
                    // Without QR data the flag is cleared, so onResume will not re-query with a
                    // stale sequence.
                    ToastUtil2.showToast(getContext(), exception.getErrorMessage());
                    qrCodeReady = false;
                }
            } else {
                ToastUtil2.showToast(getContext(), exception.getErrorMessage());
                qrCodeReady = false;
            }
        }
    }

    @Override
    public void showAccountError(Throwable t) {
        if (t instanceof ServerException) {
            ServerException exception = (ServerException) t;
            // Code 2002 moves the flow forward: the listener is told first, then this fragment is
            // popped; with no listener nothing happens.
            if (exception.getCode() == 2002) {
                if (listener != null) {
                    listener.onNext();
                    getFragmentManager().popBackStack();
                }
            } else {
                ToastUtil2.showToast(getContext(), exception.getErrorMessage());
            }
        } else {
            // Any non-server failure shows a fixed network-error toast.
            ToastUtil2.showToast(getContext(), "网络异常，请稍后重试");
        }
    }

    @Override
    public void showLicenseError(Throwable t) {
        if (t instanceof ServerException) {
            ServerException exception = (ServerException) t;
            if (exception.getCode() == 2051) {
                // Dismisses an earlier dialog so only one is shown at a time.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                dialog = new BaseDialog.Builder<>().setTitle("未获取电子营业执照信息")
                        .setMessage("请确认电子营业执照是否已授权，如未授权，请先进行授权操作")
                        .setGravity(1)
                        .addButton("取消", 0, new BaseDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(BaseDialog dialog) {
                            }
                        })
                        .addButton("我已授权", 0, new BaseDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(BaseDialog dialog) {
                                licensePresenter.onEvent(sequence);
                            }
                        })
                        .addButton("去授权", 1, new BaseDialog.ButtonClickListener() {
                            @Override
                            public void onClick2(BaseDialog dialog) {
                                licensePresenter.onEventWithValue(FindAccountViewModelAccessor.getAccountId(getActivity2()), FindAccountViewModelAccessor.getFindCategory(getActivity2()));
                                CustomerTrackHelper.trackEvent(getActivity2(), "42252051", "c_merchant_040rjogi", "b_merchant_3vm40atx_mc");
                            }
                        }).build();
                dialog.show(getActivity2());
            } else {
                ToastUtil2.showToast(getContext(), exception.getErrorMessage());
            }
        }
    }

    @Override
    public FragmentActivity getActivity2() {
        // Returns the same activity as getHostActivity.
        return getActivity();
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    public void retrySubmit() {
        // Clears the ready flag first so the next onResume does not send a second query, then
        // sends the detailed request with the stored sequence.
        qrCodeReady = false;
        licensePresenter.onEventDetail(FindAccountViewModelAccessor.getAccountId(getActivity2()), FindAccountViewModelAccessor.getFindCategory(getActivity2()), sequence);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement FindAccountListener.
        listener = (FindAccountListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both presenters are created here, so click handlers and callbacks rely on onCreate
        // having run.
        licensePresenter = new FindAccountPresenter(this);
        qrCodePresenter = new MiniProgramDelegate(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        qrCodePresenter.hide();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after returning from the launched mini program; it needs both a sequence and a
        // pending launch, so an ordinary resume sends nothing.
        if (!TextUtils.isEmpty(sequence) && qrCodeReady) {
            licensePresenter.onEvent(sequence);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        CustomerTrackHelper.trackClick(getActivity2(), "c_merchant_040rjogi", "c_merchant_040rjogi", "b_merchant_d9iijej7_mv");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: the views must be found before click streams are bound to them.
        findButtons(view);
        bindButtonClicks();
    }
}
