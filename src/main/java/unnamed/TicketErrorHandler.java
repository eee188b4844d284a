/*
 * Turns selected ApiException codes into callback results. convertApiException reads error.data
 * and pulls out a request code, plus a ticket for code 101190, then passes both to ResultCallback
 * and returns null. For codes 121048 and 121060 the request code comes from the query string after
 * '?' in the data, or else from a JSON request_code field. For 101190 it comes from the JSON
 * fields requestCode and ticket. Errors with other codes, empty data or no activity come back
 * unchanged.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.passport.exception.ApiException;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Description:从接口异常中取出requestCode和ticket并回调
 */
public class TicketErrorHandler extends ApiExceptionHandler {

    private ResultCallback callback;

    public TicketErrorHandler(FragmentActivity activity, ResultCallback callback) {
        super(activity, null);
        this.callback = callback;
    }

    private String parseRequestCode(String errData) {
        try {
            // Any parse failure, including data that is not a JSON object, is logged and yields
            // null, as does a missing key.
            JsonObject errObj = new JsonParser().parse(errData).getAsJsonObject();
            if (errObj != null && errObj.has("requestCode")) {
                return errObj.get("requestCode").getAsString();
            }
        } catch (Exception e) {
            LogUtil.logError(e);
        }
        return null;
    }
    private String parseTicket(String errData) {
        try {
            // Parses the data again rather than sharing the object from parseRequestCode, so each
            // field fails independently.
            JsonObject errObj = new JsonParser().parse(errData).getAsJsonObject();
            if (errObj != null && errObj.has("ticket")) {
                return errObj.get("ticket").getAsString();
            }
        } catch (Exception e) {
            LogUtil.logError(e);
        }
        return null;
    }

    private Map<String, String> parseQueryParams(String data) {
        HashMap<String, String> map = new HashMap<>();
        if (data != null) {
            try {
                // Only the text after the first '?' is read; with no '?' the map stays empty.
                String[] parts = data.split("\\?", 2);
                if (parts.length >= 2) {
                    StringBuilder query = new StringBuilder();
                    query.append(parts[1]);
                    if (query.toString().contains("&")) {
                        String[] pairs = query.toString().split("&");
                        for (int i = 0; i < pairs.length; i++) {
                            // Example: "x?requestCode=ab%20c&flag" gives requestCode mapped to "ab
                            // c" and flag mapped to an empty string.
                            String[] keyValue = pairs[i].split("=");
                            if (keyValue.length <= 1) {
                                map.put(URLDecoder.decode(keyValue[0], "UTF-8"), "");
                            } else {
                                map.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
                            }
                        }
                    } else {
                        // A query with a single pair takes this branch and gives the same result
                        // the loop would for one pair.
                        String[] keyValue = query.toString().split("=");
                        if (keyValue.length <= 1) {
                            map.put(URLDecoder.decode(keyValue[0], "UTF-8"), "");
                        } else {
                            map.put(URLDecoder.decode(keyValue[0], "UTF-8"), URLDecoder.decode(keyValue[1], "UTF-8"));
                        }
                    }
                }
            } catch (Exception e) {
                //解析失败时返回已解析的部分
            }
        }
        return map;
    }

    private String extractRequestCode(String data) {
        Map<String, String> map = parseQueryParams(data);
        if (map.size() > 0) {
            if (map.containsKey("requestCode")) {
                return map.get("requestCode");
            }
        }
        // data can't be null here because convertApiException rejects empty data first; the
        // raw-text check means JSON parsing is only tried when request_code appears.
        if (data.contains("request_code")) {
            try {
                JsonObject errObj = new JsonParser().parse(data).getAsJsonObject();
                return errObj.get("request_code").getAsString();
            } catch (Exception e) {
                LogUtil.logError(e);
            }
        }
        return null;
    }
    /**
     * 已处理的错误回调给callback并返回null，其余原样返回
     */
    @Override
    protected ApiException convertApiException(ApiException error) {
        if (error == null) {
            return null;
        }
        // Without an activity no callback is made and the error is returned as it is.
        if (getActivity() == null) {
            return error;
        }
        if (TextUtils.isEmpty(error.data)) {
            return error;
        }
        String requestCode = null, loginTicket = null;
        switch (error.code) {
            // Code 101190 yields both values; 121048 falls through to 121060, which yield only the
            // request code and leave loginTicket null.
            case 101190:
                //从error信息中取出那两个东西
                requestCode = parseRequestCode(error.data);
                loginTicket = parseTicket(error.data);
                break;
            case 121048:

            case 121060: {
                requestCode = extractRequestCode(error.data);
            }
            break;
            default:
                return error;
        }
        // Null is returned even when no callback is set, so these codes are still consumed.
        if (callback != null) {
            callback.onResult(requestCode, loginTicket);
        }
        return null;
    }

    public interface ResultCallback {
        public void onResult(String requestCode, String loginTicket);
    }
}
