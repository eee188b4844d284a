/*
 * Computes the next Quartz cron fire time after now, or returns null when the expression is empty
 * or fails to parse; a parse failure is logged as a warning.
 */
package com.sankuai.ng.common.polling;

import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.commonutils.StringUtils;

import org.quartz.CronExpression;

import java.text.ParseException;
import java.util.Date;

public final class CronUtils {

    public static Date nextFireTime(String cronExpression) {
        if (StringUtils.isEmpty(cronExpression)) {
            return null;
        }

        Date date = null;
        try {
            CronExpression cron = new CronExpression(cronExpression);
            date = cron.getNextValidTimeAfter(new Date());
        } catch (ParseException e) {
            LogHelper.warn("DispatchPollingTask", "parse corn error: " + StringUtils.formatThrowable(e));
        }
        return date;
    }
}
