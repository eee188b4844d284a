/*
 * Fetches share data for a vendor and shop with a blocking call on the current thread and reports
 * the outcome through the callback. Transport failures, empty bodies, non-zero codes and parse
 * errors all go to onFail. Only code 0 with a data object reaches onSuccess.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

import org.json.JSONObject;

public class RemoteDataFetcher {

    public void requestData(final String vendorId, String shopId, @NonNull ResultCallback27 resultCallback) {
        try {
            Call<ResponseBody> request = ShareApiClient.getInstance().shareInfo2( vendorId,shopId);
            Response<ResponseBody> response = request.execute();
            // A null response, a non-2xx status or a missing body all report
            // ErrorRequestFailException.
            if (response == null || !response.isSuccessful() || response.body() == null) {
                ResultCode27 resultCode = ResultCode27.ErrorRequestFailException;
                resultCallback.onFail(resultCode.code, resultCode.msg);
                return;
            }
            String result = response.body().string();
            if (TextUtils.isEmpty(result)) {
                ResultCode27 resultCode = ResultCode27.Data;
                resultCallback.onFail(resultCode.code, resultCode.msg);
                return;
            }

            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.getInt("code");
            String msg = jsonObject.getString("msg");
            // A missing "data", "code" or "msg" key makes the getter throw, and the catch block
            // turns that into ErrorResponseParseException.
            if (code == 0 && jsonObject.get("data") != null) {
                JSONObject data = jsonObject.getJSONObject("data");
                resultCallback.onSuccess(data);
            } else {
                resultCallback.onFail(code, msg);
            }
        } catch (Exception e) {
            ResultCode27 resultCode = ResultCode27.ErrorResponseParseException;
            // The exception message is appended after "=", so a malformed body yields msg, then
            // "=", then the JSON parser's message.
            resultCallback.onFail(resultCode.code, resultCode.msg + "=" + e.getMessage());
        }
    }
}
