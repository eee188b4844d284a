/*
 * Helpers for responses from the account service. The check methods return true to let the caller
 * carry on and false to stop it. They return false when the activity is gone or the data asks for
 * changes, in which case they hide loading, store the token and open SMS verification.
 * transformer() lets successful responses through unchanged and turns failed ones into
 * Observable.error carrying a ServerException with the server code, message and verification
 * details.
 */
package unnamed;

import com.meituan.epassport.base.error.EpassportException;
import com.sankuai.ngboss.baselibrary.utils.ResourceUtils;
import com.meituan.epassport.base.utils.EpassportLogger;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.epassport.base.network.model.DataBaseModel;
import com.meituan.epassport.base.network.model.EPassportApiResponse;
import com.meituan.epassport.base.network.model.MobileSwitchResponse;
import com.meituan.epassport.base.network.model.TokenBaseModel;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class RxTransformers {
    public static boolean checkTokenResponse(LoadingView3 loadingView, EPassportApiResponse<TokenBaseModel> response, Action1<TokenBaseModel> verifyAccount) {
        // A view that is null or no longer usable stops the flow before any data is looked at.
        if (loadingView == null || ActivityUtils2.isActivityUnusable(loadingView.getActivity2())) {
            return false;
        }
        if (response != null && response.getData() != null) {
            return checkNeedChange(loadingView, response.getData(), verifyAccount);
        }
        // No response or no data is treated as nothing to change.
        return true;
    }

    private static boolean checkNeedChange(LoadingView3 loadingView, TokenBaseModel tokenBaseModel, Action1<TokenBaseModel> verifyAccount) {
        // Any one of the contact, name, login or repetition flags is enough.
        boolean needChange = tokenBaseModel != null && tokenBaseModel.getNeedChange() != null
                && (tokenBaseModel.getNeedChange().isNeedChangeContact() || tokenBaseModel.getNeedChange().isNeedChangeName()
                || tokenBaseModel.getNeedChange().isNeedChangeLogin() || tokenBaseModel.getNeedChange().isNeedChangeRepetition());
        if (needChange) {
            loadingView.hideLoading2();
            AccountManager.saveTokenInfo(tokenBaseModel);
            Bundle args = new Bundle();
            args.putSerializable("user", tokenBaseModel);
            try {
                SmsVerificationHelper.showSmsVerificationFragment(loadingView.getActivity2().getSupportFragmentManager(), AccountManagerHolder.getInstance().getDetailClass(), verifyAccount::call, args);
            } catch (EpassportException e) {
                e.printStackTrace();
            }
            // The flow stops even when showing the fragment throws, since the fragment was meant
            // to take over.
            return false;
        }

        return true;
    }

    public static boolean checkPasswordResponse(LoadingView3 loadingView, EPassportApiResponse<TokenBaseModel> response, Action1<TokenBaseModel> verifyPwd) {
        if (loadingView == null || ActivityUtils2.isActivityUnusable(loadingView.getActivity2())) {
            return false;
        }
        if (response != null && response.getData() != null) {
            return checkNeedChangePassword(loadingView, response.getData(), verifyPwd);
        }
        return true;
    }

    public static boolean checkNeedChangePassword(LoadingView3 loadingView, TokenBaseModel tokenBaseModel, Action1<TokenBaseModel> verifyPwd) {
        // This entry can be called directly, so it repeats the view check.
        if (loadingView == null || ActivityUtils2.isActivityUnusable(loadingView.getActivity2())) {
            return false;
        }

        boolean needChangePassword = tokenBaseModel != null && tokenBaseModel.getNeedChange() != null
                && tokenBaseModel.getNeedChange() != null && tokenBaseModel.getNeedChange().isNeedChangePassword();
        // Only the password flag counts here, and the detail class is used instead of the edit
        // class with no arguments.
        if (needChangePassword) {
            loadingView.hideLoading2();
            AccountManager.saveTokenInfo(tokenBaseModel);
            try {
                SmsVerificationHelper.showSmsVerificationFragment(loadingView.getActivity2().getSupportFragmentManager(), AccountManagerHolder.getInstance().getEditClass(), verifyPwd::call, null);
                return false;
            } catch (EpassportException e) {
                // If the fragment can't be shown the caller continues as if no change were needed.
                return true;
            }
        }

        return true;
    }

    private static void emitResult(Object object, Subscriber subscriber) {
        try {
            // An exception thrown by onNext or onCompleted is sent to onError.
            subscriber.onNext(object);
            subscriber.onCompleted();
        } catch (Exception e) {
            subscriber.onError(e);
        }
    }

    private static <T> Observable<T> just(final T object) {
        // The value is emitted again for every subscriber, only when it subscribes.
        return Observable.create(
                subscriber -> emitResult(object, subscriber));
    }

    private static Observable flatMapResponse(Observable observable) {
        return observable.flatMap((Func1<EPassportApiResponse, Observable>) response ->
                errorOnFailure(response));
    }

    public static <T> Observable.Transformer<EPassportApiResponse<T>,
            EPassportApiResponse<T>> transformer() {
        // Usable with compose on any response stream; the element type stays the same.
        return observable -> flatMapResponse(observable);
    }

    private static Observable errorOnFailure(EPassportApiResponse response) {
        // getStatusMessage("null") falls back to the text "null" when there is no message.
        EpassportLogger.log("RxTransformer", "response code:" + response.getStatusCode() + " ,response message:" + response.getStatusMessage("null"));
        if (response.isSuccess()) {
            return just(response);
        }
        ServerException e = null;
        e = new ServerException(response.getStatusCode(),
                response.getStatusMessage(ResourceUtils.getString(StringIds4.epassport_error_data_load)));
        // An empty request code is set when there is no data, and again when DataBaseModel data
        // has no verification info.
        if (null == response.getData()) {
            e.setRequestCode("");
        } else {
            // toke 类型，携带手机号信息
            if (response.getData() instanceof TokenBaseModel) {
                TokenBaseModel model = ((TokenBaseModel) response.getData());
                if (model != null && model.getBizAcct() != null &&
                        !TextUtils.isEmpty(model.getBizAcct().getMaskMobile())) {
                    e.setMaskMobile(model.getBizAcct().getMaskMobile());
                }
            }
            // 异常携带verifyTokenType信息
            if (response.getData() instanceof DataBaseModel) {
                DataBaseModel model = ((DataBaseModel) response.getData());
                if (model != null) {
                    e.setData(model);
                    if (model.getNeedVerity() != null) {

                        if (!TextUtils.isEmpty(model.getNeedVerity().getVerifyRequestCode())) {
                            // The same verify request code is used as both request code and
                            // captcha token.
                            e.setRequestCode(model.getNeedVerity().getVerifyRequestCode());
                            e.setCaptchaToken(model.getNeedVerity().getVerifyRequestCode());
                        }
                        // Type, second-verify flag and ticket are copied even when the request
                        // code is empty.
                        e.setVerifyToken(model.getNeedVerity().getVerifyType());
                        e.setSecondVerify(model.getNeedVerity().isSecondVerify());
                        e.setTicket(model.getTicket());
                    } else {
                        e.setRequestCode("");
                    }
                }

            }
        }
        return Observable.error(e);
    }

    public static boolean checkMobileSwitchResponse(LoadingView3 loadingView, EPassportApiResponse<MobileSwitchResponse> response, Action1<TokenBaseModel> verifyAccount) {
        if (loadingView == null || ActivityUtils2.isActivityUnusable(loadingView.getActivity2())) {
            return false;
        }
        if (response != null && response.getData() != null) {
            // The compiler accepts MobileSwitchResponse here only because it is a TokenBaseModel,
            // so the same change flags apply.
            return checkNeedChange(loadingView, response.getData(), verifyAccount);
        }
        return true;
    }

    public static boolean checkMobileSwitchPassword(LoadingView3 loadingView, EPassportApiResponse<MobileSwitchResponse> response, Action1<TokenBaseModel> verifyPwd) {
        if (loadingView == null || ActivityUtils2.isActivityUnusable(loadingView.getActivity2())) {
            return false;
        }
        if (response != null && response.getData() != null) {
            return checkNeedChangePassword(loadingView, response.getData(), verifyPwd);
        }
        return true;
    }
}
