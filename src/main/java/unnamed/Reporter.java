package unnamed;

import com.sankuai.ngboss.baselibrary.log.ELog;

/**
 * The report destinations of the home module.
 */
public final class Reporter {
    /**
     * Writes each report to the app's log under the tag "RmsBossReport".
     */
    public static final InterfaceInfoDelegate DEFAULT = info -> ELog.info("RmsBossReport", String.valueOf(info));

    private Reporter() {
    }
}
