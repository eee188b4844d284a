/*
 * Turns a verification result into an SmsRequestCode for the wrapped callback. An error code other
 * than 101190 is passed to ErrorHandler2 with the activity, and processing then continues. A null
 * result, null data, or an empty type or request_code stops before the callback. The numeric type
 * and the action string are mapped to codes. Any exception while building, such as a non-numeric
 * type, is discarded and the callback is not called.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.passport.pojo.YodaError;
import com.meituan.passport.pojo.YodaResult;
import com.meituan.passport.pojo.response.SmsRequestCode;

public class SmsCodeResultCallback implements Callback5<YodaResult> {

    private Callback5<SmsRequestCode> callback;

    private FragmentActivity activity;

    public SmsCodeResultCallback(Callback5<SmsRequestCode> callback) {
        this.callback = callback;
    }

    /**
     * With the one-argument constructor the activity stays null, and that null is what
     * ErrorHandler2 receives.
     */
    public SmsCodeResultCallback(FragmentActivity activity, Callback5<SmsRequestCode> callback) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onSuccess(YodaResult yodaResult) {
        if (yodaResult != null) {
            YodaError error = yodaResult.error;
            // An error does not stop processing, so a result carrying both an error and data can
            // still reach the callback.
            if (error != null && error.code != 101190) {
                ErrorHandler2.getInstance().handle(activity, 0, yodaResult.error.code);
            }
        }
        if (yodaResult == null || yodaResult.data == null) return;
        String type = (String) yodaResult.getValue("type");
        String sendCodeValue = (String) yodaResult.getValue("request_code");
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(sendCodeValue)) {
            return;
        }
        try {
            SmsRequestCode smsRequestCode = new SmsRequestCode();
            smsRequestCode.value = sendCodeValue;
            // Type 40 maps to 1 and type 4 to 2. Any other number leaves smsRequestCode.type
            // unset, while a non-numeric type throws and skips the callback.
            switch (Integer.parseInt(type)) {
                case 40:
                    smsRequestCode.type = 1;
                    break;
                case 4:
                    smsRequestCode.type = 2;
                    break;
                default:
                    break;
            }
            String action = (String) yodaResult.getValue("action");
            // TextUtils.equals accepts a null action. Any action other than login or signup leaves
            // action unset.
            if (TextUtils.equals(action, "login")) {
                smsRequestCode.action = 2;
            } else if (TextUtils.equals(action, "signup")) {
                smsRequestCode.action = 3;
            }
            // With a null callback the built code is dropped without notice.
            if (callback != null) {
                callback.onSuccess(smsRequestCode);
            }
        } catch (Exception e) {

        }
    }

}
