/*
 * Drives a verification flow between a DismissListener view and a VerifyPresenter model that this
 * class creates for itself. requestVerify and setCredentials each read the account id and find
 * category from the current activity and start a lookup on the model. setCredentials also stores
 * the request token and id that a later face check submits. When the model reports a
 * ServerException with code 2031, handleFaceVerify starts face confirmation for the masked mobile
 * and passes the result to the model. The activity and the loading state both come from the view.
 */
package unnamed;

import com.meituan.epassport.manage.customerv2.viewModel.FindAccountViewModelAccessor;

import com.meituan.epassport.manage.customerv2.CustomerTrackHelper;

import android.support.v4.app.FragmentActivity;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;

public class FaceVerifyPresenter implements IVerifyView {
    private DismissListener view;

    private IVerifyPresenter model;

    private String requestToken;
    private String requestId;

    public FaceVerifyPresenter(DismissListener view) {
        this.view = view;
        // The model is built after the view is stored, because it receives this presenter and
        // getActivity reads the view.
        initModel();
    }


    @Override
    public void handleFaceVerify(Throwable ex) {
        if (ex instanceof ServerException) {
            ServerException e = (ServerException) ex;
            int type = e.getCode();
            // 错误码 2031 时发起人脸验证
            if (type == 2031) {
                try {
                    // The listener reads requestToken and requestId only when the response
                    // arrives. setCredentials must run before then, or null values are submitted.
                    YodaConfirm instance = YodaConfirm.getInstance(getActivity(),
                            new YodaResponseListener() {
                                @Override
                                public void onCancel(String s) {
                                    ToastUtil2.showToast(getActivity(), "取消人脸验证");
                                }

                                @Override
                                public void onError(String s, com.meituan.android.yoda.retrofit.Error error) {
                                    ToastUtil2.showToast(getActivity(), "人脸验证异常");
                                }

                                @Override
                                public void onYodaResponse(String requestCode, String responseCode) {
                                    model.submitVerifyInfo(FindAccountViewModelAccessor.getAccountId(getActivity()), FindAccountViewModelAccessor.getFindCategory(getActivity()), requestToken, requestId, requestCode, responseCode);
                                }
                            });
                    instance.startConfirm(((ServerException) ex).getMaskMobile());
                } catch (Exception exception) {
                    // Any exception while creating or starting the confirmation shows the same
                    // error toast as onError.
                    ToastUtil2.showToast(getActivity(), "人脸验证异常");
                }
            } else {
                ToastUtil2.showToast(getActivity(), e.getErrorMessage());
            }
            // Tracking runs for every ServerException, including code 2031 and a confirmation that
            // failed to start.
            CustomerTrackHelper.trackEventWithResult(getActivity(), "YOUR_APP_ID", "c_merchant_040rjogi", "b_merchant_o25s5p8l_mc", e.code);
        }
    }

    public void setCredentials(String requestToken, String requestId) {
        this.requestToken = requestToken;
        this.requestId = requestId;
        // The stored token and id are sent right away and are also kept for a later
        // submitVerifyInfo call.
        model.findVerifyByLegalPerson(FindAccountViewModelAccessor.getAccountId(getActivity()), FindAccountViewModelAccessor.getFindCategory(getActivity()), this.requestToken, this.requestId);
    }

    @Override
    public void handleLoginError(Throwable ex) {
        if (ex instanceof ServerException) {
            ServerException serverException = (ServerException) ex;
            // Code 2002 closes the view through onDismiss instead of showing a message. Errors
            // that are not ServerException are ignored.
            if (serverException.getCode() == 2002) {
                view.onDismiss();
            } else {
                ToastUtil2.showToast(getActivity(), serverException.getErrorMessage());
            }
        }
    }

    private void initModel() {
        model = new VerifyPresenter(this);
    }

    @Override
    public FragmentActivity getActivity() {
        return view.getActivity2();
    }

    @Override
    public void hideLoading() {
        view.hideLoading2();
    }

    public void requestVerify() {
        model.findVerifyByAccount(FindAccountViewModelAccessor.getAccountId(getActivity()), FindAccountViewModelAccessor.getFindCategory(getActivity()));
    }

    @Override
    public void showLoading() {
        view.showLoading();
    }
}
