/*
 * Listener that receives two strings, a long and a JSONObject for each report.
 */
package unnamed;

import org.json.JSONObject;

public interface ReportCallback extends BaseListener
{
    void onReport(final String s, final String s2, final long n, final JSONObject jsonObject);
}
