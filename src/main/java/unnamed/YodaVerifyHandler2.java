/*
 * Turns an API error that needs extra verification into a Yoda verification and, when that passes,
 * into a retried request. onApiException lets TicketErrorHandler decide whether the error is
 * handled, and its callback starts verifyWithYoda with a token and a request code. Every outcome
 * ends on the shared resultSubject, which onApiException returns to the caller. That outcome is
 * the retry's results, a completion for an empty token, or an ApiException with code 3 for failure
 * or 2 for cancel.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.passport.exception.ApiException;

import rx.Observable;
import rx.subjects.PublishSubject;

public class YodaVerifyHandler2<T> extends ApiErrorHandler<T> {

  /**
   * The subject is created once per handler, so after one terminal event every later subscriber
   * just receives that event; subscribers see only items emitted after they subscribe.
   */
  private PublishSubject<T> resultSubject = PublishSubject.create();
  private RetryCallback<T> retryCallback;
  private String bizTag;
  private String scene;

  public YodaVerifyHandler2(
      FragmentActivity validatorActivity,
      RetryCallback<T> retryCallback,
      String bizTag,
      String scene) {
    super(validatorActivity);
    this.retryCallback = retryCallback;
    this.bizTag = bizTag;
    this.scene = scene;
  }

  @Override
  public Observable<T> onApiException(ApiException exception, FragmentActivity activity) {
    Throwable throwable =
        new TicketErrorHandler(
                activity,
                (token, requestCode) -> verifyWithYoda(activity, exception, token, requestCode))
            .mapError(exception);
    // A null from mapError means the error was taken over for verification, so the caller waits on
    // the subject; any other throwable is passed on as the stream's error.
    if (throwable == null) {
      AccountManager2.getInstance().reportVerifyTriggered(activity, exception.code, bizTag, scene);
      return resultSubject;
    } else {
      return Observable.error(throwable);
    }
  }

  private void verifyWithYoda(
      FragmentActivity validatorActivity,
      ApiException exception,
      String token,
      String onSucceedRequestCode) {
    if (TextUtils.isEmpty(token)) {
      // With no token there is nothing to verify, so the stream completes without an item.
      resultSubject.onCompleted();
      return;
    }

    // When no exception is given, -999 is reported as the code in both reports.
    AccountManager2.getInstance()
        .reportVerifyState(validatorActivity, bizTag, scene, exception != null ? exception.code : -999);
    AccountManager2.getInstance()
        .reportVerifyStart(validatorActivity, bizTag, scene, exception != null ? exception.code : -999);
    try {
      //请求yoda
      Analytics4.updateVerifyStatus(0);
      YodaConfirm.getInstance(
              validatorActivity,
              new YodaResponseListener() {
                @Override
                public void onYodaResponse(String onSucceedToken, String msg) {
                  // A non-empty token means verification passed, and the retry's items and
                  // terminal event flow into resultSubject; without a retry callback this branch
                  // emits nothing on the subject.
                  if (!TextUtils.isEmpty(onSucceedToken)) {
                    if (null != retryCallback) {
                      retryCallback
                          .retry(onSucceedToken, msg, onSucceedRequestCode)
                          .subscribe(resultSubject);
                    }
                    AccountManager2.getInstance()
                        .reportVerifyState(
                            validatorActivity,
                            bizTag,
                            scene,
                            1);
                    // Status 1 and a success report need a non-empty msg. An empty msg records -1
                    // and a failure report, even though the retry above has already started.
                    if (!TextUtils.isEmpty(msg)) {
                      YodaVerifyReporter.reportSuccess(bizTag, true);
                      Analytics4.updateVerifyStatus(1);
                    } else {
                      Analytics4.updateVerifyStatus(-1);
                      YodaVerifyReporter.reportFailure(
                          1, "没有responseCode", bizTag, true, "first_yoda_verify_no_response_code");
                    }
                  } else {
                    resultSubject.onError(new ApiException("", 3, ""));
                  }
                }

                @Override
                public void onError(String code, com.meituan.android.yoda.retrofit.Error error) {
                  Analytics4.updateVerifyStatus(-1);
                  resultSubject.onError(new ApiException("", 3, ""));
                  AccountManager2.getInstance()
                      .reportVerifyState(
                          validatorActivity,
                          bizTag,
                          scene,
                          exception != null ? exception.code : -999);
                  YodaVerifyReporter.reportFailure(
                      error != null ? error.code : 0,
                      error != null ? error.message : "",
                      bizTag,
                      true,
                      "first_yoda_verify_failed");
                }

                @Override
                public void onCancel(String s) {
                  Analytics4.updateVerifyStatus(2);
                  resultSubject.onError(new ApiException("", 2, ""));
                  YodaVerifyReporter.reportFailure(
                      0, "取消一次验证", bizTag, true, "first_yoda_verify_cancel");
                }
              })
          .startConfirm(token);
    } catch (Exception e) {
      // A failure while starting the confirmation is logged and passed to the subscriber
      // unchanged.
      LogUtil.logError(e);
      resultSubject.onError(e);
    }
  }

  public interface RetryCallback<T> {
    public Observable<T> retry(String requestCode, String responseCode, String newRequestCode);
  }
}
