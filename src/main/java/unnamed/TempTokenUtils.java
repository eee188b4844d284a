/*
 * Static helpers for a temporary token: building its string, reporting its use as an ERROR code
 * log through the store monitor Reporter, and two process-wide AtomicBoolean flags.
 */
package unnamed;

import com.sankuai.sjst.rms.storemonitor.client.Reporter;
import com.sankuai.sjst.rms.storemonitor.client.entity.CodeLog;
import com.sankuai.sjst.rms.storemonitor.client.entity.CodeLogLevel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TempTokenUtils {
    /**
     * 记录当前是否使用了临时的token
     */
    private static AtomicBoolean tempTokenActive = new AtomicBoolean(false);
    /**
     * 是否打开临时token switch
     */
    private static AtomicBoolean tempTokenSwitch = new AtomicBoolean(false);


    /**
     * Logs under category and module "mns_tempToken" with the poi id, the current time and the
     * token in the message.
     */
    public static void reportTempTokenError(String poiToken, long poiId) {
        final CodeLog codeLog = CodeLog.newBuilder().category("mns_tempToken")
                .module("mns_tempToken").level(CodeLogLevel.ERROR).poiId(poiId)
                .message("this poi use temp token " + poiToken).time(System.currentTimeMillis()).build();
        Reporter.reportCodeLog(codeLog);
    }

    /**
     * 生成 tempToken 内容
     */
    public static String buildTempToken(String poiToken, long poiId, int sellerId){
        // Joins the prefix, poiId, poiToken and sellerId with no separator: poiId 12, token "abc"
        // and seller 7 give "tmptoken12abc7".
        String prefix = "tmptoken";
        return prefix + poiId + poiToken + sellerId;
    }

    public static boolean isTempTokenSwitch() {
        return tempTokenSwitch.get();
    }

    public static boolean isTempTokenActive() {
        return tempTokenActive.get();
    }

    public static void setTempTokenSwitch(boolean target) {
        // compareAndSet changes the flag only from the opposite value; if it already equals target
        // nothing changes, so either way it ends at target.
        tempTokenSwitch.compareAndSet(!target, target);
    }

}
