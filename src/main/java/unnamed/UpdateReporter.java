/*
 * Logs one download result through Babel under the update-downloadmanager type, putting the URL,
 * report type, result code and error detail into its parameter map.
 */
package unnamed;

import com.meituan.android.common.babel.Babel;

import java.util.HashMap;
import java.util.Map;

public class UpdateReporter {

    public static void reportDownloadResult(String downloadUrl, int resultCode, String errorDetail, String reportType) {
        Map<String, Object> params = new HashMap<>();
        params.put("rawUrl", downloadUrl);
        params.put("reportType", reportType);
        params.put("result", resultCode);
        params.put("cause", errorDetail);
        Babel.log("update-downloadmanager", "update-downloadmanager", params);
    }
}
