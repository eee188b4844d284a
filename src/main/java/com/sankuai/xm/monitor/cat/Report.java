package com.sankuai.xm.monitor.cat;

/**
 * One event report that {@link com.sankuai.xm.base.service.Monitor#report(Report)} sends.
 */
public class Report {
}
