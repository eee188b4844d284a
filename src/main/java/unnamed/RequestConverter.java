/*
 * Turns a RequestParams-based request into an HTTP call through HttpClientHelper and copies the
 * response into a ResultInfo. A redirect URL replaces the request URL and brings the extra headers
 * with it. The method code picks GET, form POST, JSON POST or upload. The result carries the code,
 * title, message and timestamp, a state derived from the URL scheme, and the first value of each
 * response header.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.sankuai.ng.kmp.common.permission.RequestParams;

public class RequestConverter implements Converter3 {

    @Override
    public ResultInfo convertRequest(RequestChain request) throws Exception {
        RequestParams params = request.getParams();

        HttpClientHelper.Response transfer = null;

        int width = (int) params.getWidth();
        int height = (int) params.getHeight();
        String url = params.getUrl();
        Map<String, String> headers = params.getHeaders();
        // Extra headers are merged only on the redirect path, and a header map is created when
        // there is none.
        if (!TextUtils.isEmpty(params.getRedirectUrl())) {
            url = params.getRedirectUrl();
            if (headers == null) {
                headers = new HashMap<>();
            }
            if (params.getExtraHeaders() != null) {
                headers.putAll(params.getExtraHeaders());
            }
        }
        switch (params.getMethod()) {
            case 0:
                transfer = HttpClientHelper.get(url, headers, width, height);
                break;
            case 1:
                // A null body is sent as an empty string.
                transfer = HttpClientHelper.post(url, params.getBody() != null ? params.getBody() : "", headers, width, height);
                break;
            case 2:
                transfer = HttpClientHelper.postJson(url, params.getBody() != null ? params.getBody() : "", headers, width, height);
                break;
            case 3:
                transfer = HttpClientHelper.upload(url, headers, width, height);
                break;
            default:
                break;
        }
        ResultInfo info = new ResultInfo();
        info.setCode(transfer.getCode());
        info.setTitle(transfer.getTitle());
        info.setMessage(transfer.getMessage());
        info.setTimestamp(transfer.getTimestamp());
        int state = 0;
        if (!TextUtils.isEmpty(params.getUrl()) && params.getUrl().startsWith("https://")) {
            state = 8;
        } else if (!TextUtils.isEmpty(params.getUrl()) && params.getUrl().startsWith("http://")) {
            state = 0;
        }
        info.setState(state);
        if (transfer.getHeaders() != null) {
            Map<String, Object> extras = new HashMap<>();
            // Only the first value of each header is kept; headers with null or empty value lists
            // are dropped.
            for (Map.Entry<String, List<String>> entry : transfer.getHeaders().entrySet()) {
                if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                    extras.put(entry.getKey(), entry.getValue().get(0));
                }
            }
            info.setExtras(extras);
        }
        return info;
    }

}
