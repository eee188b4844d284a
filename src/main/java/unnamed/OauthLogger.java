/*
 * Writes one warning line to Logan, joining Oauth, action, desc and info with commas.
 */
package unnamed;

import com.dianping.networklog.Logan;

public class OauthLogger {

    public static void logWarning(String action, String desc, String info) {

        Logan.w("Oauth" + ", " + action + ", " + desc + ", " + info, 3);
    }
}
