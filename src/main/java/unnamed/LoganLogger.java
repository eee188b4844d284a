/*
 * Forwards each result string to Logan.w with log type 6.
 */
package unnamed;

import com.dianping.networklog.Logan;

public class LoganLogger implements StringCallback {

    @Override
    public void onResult(String s) {
        Logan.w(s, 6);
    }
}
