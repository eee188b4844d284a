/*
 * Turns a server error that asks for extra verification into a YodaConfirm session.
 * handleVerifyError checks the activity and the error, and when the ServerException carries both a
 * ticket and a masked mobile it posts the session start to the main thread. In every case it
 * returns an Observable that fails with the given error. On success the session's listener writes
 * the result codes into the caller's logParams map and passes that map to the subscriber, so
 * follow-up work happens there rather than in the returned Observable.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.YodaResponseListener;
import com.meituan.epassport.base.network.model.EPassportApiResponse;

import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

public class YodaVerifyHelper {
   /**
    * Static and lazily created, so it is shared by all calls and bound to the main looper.
    */
   private static Handler mainHandler;
   
   @SuppressWarnings("unchecked")
   private static void startYodaConfirm(FragmentActivity activity, final Map<String, String> logParams, final ServerException serverException,
                                        final Action1<Map<String, String>> subscriber, String maskMobile) {
      try {
         // startConfirm is given the masked mobile, not the ticket.
         YodaConfirm.getInstance(activity, new YodaResponseListener() {
            @Override public void onYodaResponse(String s, String s1) {
               ToastUtil2.cancelToast();
               // logParams is the caller's own map and is changed in place before the subscriber
               // sees it. Example: codes r and p with a second-verify flag of false add
               // requestCode=r, responseCode=p and secondVerify=false.
               logParams.put("requestCode", s);
               logParams.put("responseCode", s1);
               logParams.put("secondVerify", String.valueOf(serverException.isSecondVerify()));
               // The ticket key takes the exception's request code and is left out when that code
               // is empty.
               String ticket = serverException.getRequestCode();
               if (!TextUtils.isEmpty(ticket)) {
                  logParams.put("ticket", ticket);
               }
               // With a null subscriber the filled map is not passed on.
               if (subscriber != null) {
                  subscriber.call(logParams);
               }
            }
            
            @Override public void onError(String s, com.meituan.android.yoda.retrofit.Error error) {
               ToastUtil2.cancelToast();
               // Only the verification error message is stored on the exception; the subscriber is
               // not called.
               serverException.setMessage(error.message);
               Observable.error(serverException);
            }
            
            @Override public void onCancel(String s) {
               // Cancel only dismisses the toast, so the subscriber never runs for a cancelled
               // session.
               ToastUtil2.cancelToast();
            }
         }).startConfirm(maskMobile);
      } catch (Exception e) {
         Observable.error(e);
      }
   }
   
   public static <T> Observable<EPassportApiResponse<T>> handleVerifyError(FragmentActivity activity, Throwable throwable, final Map<String, String> logParams, final Action1<Map<String, String>> subscriber) {
      // With an unusable activity no session is started and the error passes through unchanged.
      if (ActivityUtils2.isActivityUnusable(activity)) {
         return Observable.error(throwable);
      }
      if (!(throwable instanceof ServerException)) {
         return Observable.error(throwable);
      }
      final ServerException serverException = (ServerException) throwable;
      final String maskMobile = serverException.getMaskMobile();
      // Both ticket and masked mobile must be non-empty; otherwise the error is treated like any
      // other.
      if (!TextUtils.isEmpty(serverException.getTicket()) && !TextUtils.isEmpty(maskMobile)) {
         postYodaConfirm(activity, serverException, maskMobile, logParams, subscriber);
         // This returns before the session ends, so callers see the failure at once and get a
         // verified result only through the subscriber.
         return Observable.error(serverException);
      }
      return Observable.error(throwable);
   }
   
   private static void postYodaConfirm(FragmentActivity activity, final ServerException serverException, final String maskMobile, final Map<String, String> logParams,
                                       final Action1<Map<String, String>> subscriber) {
      if (mainHandler == null) {
         mainHandler = new Handler(Looper.getMainLooper());
      }
      mainHandler.post(() -> startYodaConfirm(activity, logParams, serverException, subscriber, maskMobile));
   }
}
