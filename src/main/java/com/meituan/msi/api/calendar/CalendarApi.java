/*
 * Adds and removes phone calendar events, either by writing to the calendar content provider
 * through a privacy-scoped resolver or by handing an intent to the system calendar app, chosen per
 * call by switchToCalendar. Adding validates the parameters, builds a recurrence rule for the
 * repeat variant, then inserts the event and an optional reminder under the best account from
 * queryCalendarAccount, or launches an insert screen. Removal deletes by event id or opens the
 * calendar app at the start time. Request times are Unix seconds, multiplied by 1000 before
 * reaching Android, and parseArgs names the privacy scope each direct-provider call needs.
 */
package com.meituan.msi.api.calendar;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.CalendarContract;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.meituan.android.common.babel.Babel;
import com.meituan.android.common.kitefly.Log;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.android.privacy.interfaces.ContentResolverProxy;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiError;
import com.meituan.msi.api.ApiResponse;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.common.MtPrivacyParam;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import unnamed.ActivityResultCallback;
import unnamed.AppContextHolder;
import unnamed.ArgParser;
import unnamed.GrayscaleSwitch;
import unnamed.LogUtil;
import unnamed.MsiApiContext;
import unnamed.MsiExecutors;
import unnamed.SafeTask;

public class CalendarApi implements IMsiApi, ArgParser {

    /**
     * Start times below this many seconds are rejected as not being a real Unix timestamp, both in
     * validateParam and in deleteBySystemCalendar.
     */
    private static long minValidTime = 1000000000L;
    /**
     * Never assigned, so it holds 0; a startTime equal to it is reported as undefined rather than
     * as an invalid timestamp.
     */
    private static long unsetTime;

    /**
     * Shared entry for both add APIs: a validation message ends the call with 400 before anything
     * is written, and only the repeat parameter type produces a recurrence rule, so a plain add
     * passes null and no RRULE is set.
     */
    private void handleAddCalendar(AddPhoneCalendarParam param, final MsiApiContext jd) {
        final String errorMsg = validateParam(param);
        if (errorMsg != null) {
            jd.onError(400, errorMsg,
                    ApiError.internalError(29999));
            return;
        }
        String rrule = null;
        if (param instanceof AddPhoneRepeatCalendarParam) {
            rrule = buildRRule((AddPhoneRepeatCalendarParam) param);
        }
        // The same flag decides in parseArgs whether a privacy scope is requested, so the two must
        // stay in step.
        if (param.switchToCalendar) {
            insertViaSystemCalendar(jd, param, rrule);
        } else {
            insertEvent(jd, param, rrule);
        }
    }

    @MsiApiMethod(name = "addPhoneCalendar", request = AddPhoneCalendarParam.class, response = AddPhoneCalendarResponse.class)
    public void addPhoneCalendar(AddPhoneCalendarParam param, MsiApiContext jd) {
        handleAddCalendar(param, jd);
    }

    /**
     * Same handler as addPhoneCalendar; the runtime type of param is what turns on the recurrence
     * rule and the repeatEndTime check.
     */
    @MsiApiMethod(name = "addPhoneRepeatCalendar", request = AddPhoneRepeatCalendarParam.class, response = AddPhoneCalendarResponse.class)
    public void addPhoneRepeatCalendar(AddPhoneRepeatCalendarParam param, MsiApiContext jd) {
        handleAddCalendar(param, jd);
    }

    /**
     * Opens the system calendar's insert screen prefilled from the parameters; any result code is
     * reported as success with an empty response, so no event id reaches the caller on this path.
     */
    private void insertViaSystemCalendar(final MsiApiContext apiContext, AddPhoneCalendarParam param, String rrule) {
        Intent intent = buildInsertIntent(param);
        if (rrule != null) {
            intent.putExtra(CalendarContract.Events.RRULE, rrule);
        }
        try {
            // Exceptions thrown while launching are caught below and reported as an API exception,
            // while failures the context reports through the callback arrive in onFail.
            apiContext.startActivityForResult(intent, new ActivityResultCallback() {
                @Override
                public void onResult(int resultCode, Intent intent) {
                    LogUtil.log("Calendar system result:" + resultCode);
                    apiContext.onSuccess(new AddPhoneCalendarResponse());
                }

                @Override
                public void onFail(int code, String message) {
                    apiContext.onError(500,
                            "call system calendar: " + code + ", " + message, ApiError.internalError(20001));
                }
            });
        } catch (Exception e) {
            LogUtil.log("Calendar system error: " + LogUtil.stackTraceOf(e));
            apiContext.onError(ApiResponse.API_EXCEPTION, "call calendar error: " + e.getMessage(), ApiError.internalError(20003));
        }
    }

    /**
     * Creates a privacy resolver for the caller's scene token (empty when _mt is absent), picks an
     * account, inserts the event, then optionally a reminder. Each failure up to the event insert
     * ends the call with an error; a failed reminder insert is only logged and the call still
     * succeeds with the event id.
     */
    private void insertEvent(MsiApiContext apiContext, AddPhoneCalendarParam param, String rrule) {
        MtPrivacyParam mtParam = param._mt;
        String sceneToken = mtParam == null ? "" : mtParam.sceneToken;
        ContentResolverProxy privacyContentResolver = Privacy.createContentResolver(AppContextHolder.getContext(), sceneToken);
        if (privacyContentResolver == null) {
            apiContext.onError(500, "create resolver error",
                    ApiError.invalidParam(10001));
            return;
        }
        CalendarAccount calendarAccount = queryCalendarAccount(privacyContentResolver, apiContext);
        // Negative statuses (STATUS_ERROR for a null cursor, STATUS_EMPTY for no calendars) mean
        // there is no account to write under.
        if (calendarAccount.status < 0) {
            apiContext.onError(500, calendarAccount.formatMessage("get calendar account error"),
                    ApiError.internalError(20005));
            return;
        }

        // Create event
        ContentValues eventValues = buildEventValues(param, calendarAccount.accountId);
        if (rrule != null) {
            eventValues.put(CalendarContract.Events.RRULE, rrule);
        }
        Uri result = privacyContentResolver.insert(Uri.parse("content://com.android.calendar/events"), eventValues);
        if (result == null) {
            apiContext.onError(500, calendarAccount.formatMessage("insert content failed"),
                    ApiError.internalError(20006));
            return;
        }
        // The provider returns the new row's URI, whose last segment is the event id handed back
        // to the caller as a string.
        String eventId = result.getLastPathSegment();
        // Create alarm
        if (param.alarm) {
            ContentValues alarmValues = buildReminderValues(param, result);
            Uri alarmResult = privacyContentResolver.insert(Uri.parse("content://com.android.calendar/reminders"), alarmValues);
            if (alarmResult == null) {
                LogUtil.log(calendarAccount.formatMessage("insert alarm failed"));
            }
        }

        apiContext.onSuccess(new AddPhoneCalendarResponse(eventId));

    }

    private ContentValues buildReminderValues(AddPhoneCalendarParam param, Uri result) {
        ContentValues alarmValues = new ContentValues();
        // The reminder is tied to the event through the numeric id parsed from the insert URI.
        alarmValues.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(result));
        // all-day events get no reminder offset
        if (!param.allDay) {
            // alarmOffset is in seconds and the reminder column takes minutes, so an offset of 900
            // becomes 15.
            alarmValues.put(CalendarContract.Reminders.MINUTES, param.alarmOffset / 60);
        }
        alarmValues.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        return alarmValues;
    }

    /**
     * Returns the first problem found as a message, or null when the call may proceed; the checks
     * run in order, so a startTime of 0 gets the undefined message instead of the timestamp one.
     */
    private String validateParam(AddPhoneCalendarParam param) {
        long startTime = param.startTime;
        String title = param.title;
        long endTime = param.endTime;

        if (startTime == unsetTime) {
            return "param error: param.startTime is undefined";
        }

        if (TextUtils.isEmpty(title)) {
            return "param error: param.title is undefined";
        }

        if (startTime < minValidTime) {
            return "param error: param.startTime should be correct Unix timestamp";
        }

        // All-day events skip this ordering check because their end is recomputed from the start
        // in buildInsertIntent and buildEventValues; equal start and end pass.
        if (!param.allDay && startTime > endTime) {
            return "param error: param.startTime need to be less than param.endTime";
        }

        if (param instanceof AddPhoneRepeatCalendarParam) {
            Long repeatEndTime = ((AddPhoneRepeatCalendarParam) param).repeatEndTime;
            // A null repeatEndTime means no end and is allowed; an end before the first occurrence
            // is rejected.
            if (repeatEndTime != null && repeatEndTime < param.startTime) {
                return "repeatEndTime param error";
            }
        }
        // 其他非业务无法检测的异常数据，交给系统应用处理
        return null;
    }

    /**
     * Builds the ACTION_INSERT intent for the system calendar; all-day events begin at local
     * midnight of the start day and end at that same instant, so endTime is ignored for them.
     */
    private Intent buildInsertIntent(AddPhoneCalendarParam param) {
        long startTime = param.startTime;
        long endTime = param.endTime;
        // java.util's Dates are set in milliseconds since Epoch so
        // we need to convert our seconds values to milliseconds
        long start = (long) startTime * 1000;
        long end = (long) endTime * 1000;

        if (param.allDay) {
            // 1、compute all day time stamp
            // 2、reset basic input and output time units
            Calendar beginTime = Calendar.getInstance();
            beginTime.setTime(new Date(start));
            beginTime.setTimeZone(TimeZone.getDefault());
            int year = beginTime.get(Calendar.YEAR);
            int month = beginTime.get(Calendar.MONTH);
            int day = beginTime.get(Calendar.DAY_OF_MONTH);
            // set leaves the milliseconds field untouched, which is already 0 because start came
            // from whole seconds times 1000.
            beginTime.set(year, month, day, 0, 0, 0);
            long beginTimeMillis = beginTime.getTimeInMillis();
            start = beginTimeMillis;
            end = start;
        }
        return new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
                .putExtra(CalendarContract.Events.TITLE, param.title)
                .putExtra(CalendarContract.Events.DESCRIPTION, buildDescription(param))
                .putExtra(CalendarContract.Events.ALL_DAY, param.allDay)
                .putExtra(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID())
                .putExtra(CalendarContract.Events.HAS_ALARM, param.alarm)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, param.location);
    }

    /**
     * Builds the provider row: all-day events store UTC midnights, timed events store exact
     * millisecond instants and leave time zone conversion to the system.
     */
    private ContentValues buildEventValues(AddPhoneCalendarParam param, int calendarId) {
        long startTime = param.startTime;
        long endTime = param.endTime;
        long start, end;
        if (param.allDay) {
            start = toUtcDayStart(startTime);
            // Taking the larger value keeps DTEND from falling before DTSTART, which validateParam
            // does not prevent for all-day events; with endTime 0 the end becomes the start day's
            // midnight.
            end = toUtcDayStart(Math.max(startTime, endTime));
        } else {
            start = startTime * 1000;
            end = endTime * 1000;
        }

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.TITLE, param.title);
        values.put(CalendarContract.Events.DESCRIPTION, buildDescription(param));
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.EVENT_LOCATION, param.location);
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, end);
        values.put(CalendarContract.Events.HAS_ALARM, param.alarm);
        values.put(CalendarContract.Events.ALL_DAY, param.allDay);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        return values;
    }

    /**
     * 一般的时间，交给系统进行时区时间转换，全天日程需要按照指定时间转为UTC
     *
     * @param timeStamp Unix时间戳转换为1970/1/1的00:00:00到该天00:00:00的毫秒数，并对应到UTC
     * @return UTC的时间
     */
    private long toUtcDayStart(long timeStamp) {
        // Date使用当前时区即可，Calender使用UTC（0时区的基准值）来计算，
        Calendar dateCal = Calendar.getInstance();
        // dateCal reads year, month and day as seen in the device zone, and calendar rebuilds that
        // same date at 00:00 in UTC. For example, a timestamp at 01:00 local time in UTC+8 is
        // still the previous day in UTC, yet the result is UTC midnight of the local day.
        Calendar calendar = Calendar.getInstance();
        dateCal.setTimeZone(TimeZone.getDefault());
        calendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        dateCal.setTime(new Date(timeStamp * 1000));
        calendar.set(dateCal.get(Calendar.YEAR), dateCal.get(Calendar.MONTH), dateCal.get(Calendar.DATE), 0, 0, 0);
        // The six-field set keeps the milliseconds of the current time taken by getInstance, so
        // they are cleared explicitly.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Joins description and url with a space and newline when both are present, falls back to
     * whichever one is non-empty, and yields an empty string rather than null when neither is.
     */
    @NonNull
    private String buildDescription(@NonNull AddPhoneCalendarParam param) {
        if (!TextUtils.isEmpty(param.description)) {
            if (!TextUtils.isEmpty(param.url)) {
                return param.description + " \n" + param.url;
            }
            return param.description;
        } else if (!TextUtils.isEmpty(param.url)) {
            return param.url;
        }
        return "";
    }

    /**
     * Sends a diagnostic record of the device and the calendar ids found, only while the grayscale
     * switch is on; any Throwable is caught and logged so reporting cannot fail the calendar call.
     */
    private void reportCalendarLog(final List<Integer> allCalendarList, final int currentCalendarId, String errorMsg, MsiApiContext jd) {
        boolean reportSwitch = GrayscaleSwitch.isEnabled("1219400_84155573_report_log");
        if (reportSwitch) {
            try {
                Map<String, Object> map = new HashMap<>();
                map.put("ApiVersion", Build.VERSION.SDK_INT);
                map.put("manufacturer", Build.MANUFACTURER);
                map.put("allCalendarList", allCalendarList == null ? "" : allCalendarList.toString());
                map.put("currentCalendarId", currentCalendarId);
                map.put("errorMsg", errorMsg);
                Babel.log(new Log.Builder("")
                        .tag("msi.calendar.collect.id")
                        .generalChannelStatus(true)
                        .optional(map)
                        .build());
            } catch (Throwable e) {
                LogUtil.log("上报错误" + e.getMessage());
            }
        }
    }

    /**
     * Builds an RFC 5545 style RRULE: the frequency comes from repeatInterval, with null or any
     * unrecognised value meaning monthly, and an UNTIL part is appended only when repeatEndTime is
     * given; interval week with no end gives FREQ=WEEKLY.
     */
    @SuppressLint("SimpleDateFormat")
    private String buildRRule(AddPhoneRepeatCalendarParam param) {
        String repeatRule = param.repeatInterval;

        // falls back to monthly if repeatInterval is not recognized
        String outRepeatRule;
        if (repeatRule == null) {
            repeatRule = "month";
        }
        switch (repeatRule) {
            case "day":
                outRepeatRule = "FREQ=" + "DAILY";
                break;
            case "week":
                outRepeatRule = "FREQ=" + "WEEKLY";
                break;
            case "month":
                outRepeatRule = "FREQ=" + "MONTHLY";
                break;
            case "year":
                outRepeatRule = "FREQ=" + "YEARLY";
                break;
            default:
                outRepeatRule = "FREQ=" + "MONTHLY";
                break;
        }

        Long repeatEndTime = param.repeatEndTime;
        if (repeatEndTime != null) {
            // Negative end times are clamped to 0, the epoch, before formatting.
            repeatEndTime = repeatEndTime > 0 ? repeatEndTime : 0;
            SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");
            // the trailing 'Z' marks the value as UTC
            sf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // Seconds become milliseconds and are formatted in UTC so the literal trailing Z is
            // accurate, giving a rule shaped like FREQ=DAILY;UNTIL=yyyyMMddTHHmmssZ.
            String untilValue = sf.format(repeatEndTime * 1000);
            outRepeatRule = outRepeatRule + ";" + "UNTIL=" + untilValue;
        }
        return outRepeatRule;
    }

    @MsiApiMethod(name = "removePhoneCalendar", request = RemovePhoneCalendarParam.class)
    public void removePhoneCalendar(RemovePhoneCalendarParam param, MsiApiContext jd) {
        removeCalendarEvent(param, jd);
    }

    /**
     * Same switchToCalendar split as adding: true opens the calendar app, false deletes through
     * the provider.
     */
    private void removeCalendarEvent(final RemovePhoneCalendarParam param, final MsiApiContext jd) {
        if (param.switchToCalendar) {
            deleteBySystemCalendar(param, jd);
        } else {
            deleteEventById(param, jd);
        }
    }

    /**
     * Deletes the row whose id a direct insert returned; the id arrives as a string and must parse
     * as a long, and a delete that removes no row is reported as an error rather than success.
     */
    private void deleteEventById(RemovePhoneCalendarParam param, MsiApiContext jd) {

        final long eventId;
        try {
            eventId = Long.parseLong(param.eventId);
        } catch (Exception e) {
            jd.onError(400, "param error: param.eventId should be number string",
                    ApiError.internalError(29999));
            return;
        }
        MtPrivacyParam mtParam = param._mt;
        String sceneToken = mtParam == null ? "" : mtParam.sceneToken;
        ContentResolverProxy privacyContentResolver = Privacy.createContentResolver(AppContextHolder.getContext(), sceneToken);
        if (privacyContentResolver == null) {
            jd.onError(500, "create resolver error",
                    ApiError.internalError(59996));
            return;
        }
        // Appending the id targets exactly one event row, so no selection arguments are passed.
        Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        int deleteCount = privacyContentResolver.delete(eventUri, null, null);

        if (deleteCount > 0) {
            jd.onSuccess("");
        } else {
            jd.onError(500, "delete failed by eventId, no data can delete",
                    ApiError.invalidParam(20001));
        }
    }

    /**
     * Cannot remove the event itself: it validates startTime, then opens the system calendar at
     * that moment so the user can remove it, and reports success for any result code.
     */
    private void deleteBySystemCalendar(final RemovePhoneCalendarParam param, final MsiApiContext jd) {
        // One threshold covers both cases; only the message differs for 0, the unset value.
        if (param.startTime < minValidTime) {
            CharSequence errorMessage = param.startTime == unsetTime ? "param error: param.startTime is undefined" :
                    "param error: param.startTime should be correct Unix timestamp";
            jd.onError(400, errorMessage.toString(), ApiError.internalError(29999));
            return;
        }
        // The intent is built and launched from the main thread via MsiExecutors.runOnMain.
        MsiExecutors.runOnMain(new SafeTask(jd) {
            @Override
            public void execute() {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // The calendar app's time URI takes milliseconds, hence startTime * 1000.
                intent.setData(CalendarContract.CONTENT_URI.buildUpon().appendPath("time")
                        .appendPath(Long.toString(param.startTime * 1000)).build());

                jd.startActivityForResult(intent, new ActivityResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent intent) {
                        LogUtil.log("Calendar system delete result:" + resultCode);
                        jd.onSuccess("");
                    }

                    // The failure code from the context is passed through as the API error code,
                    // unlike the add path, which reports 500.
                    @Override
                    public void onFail(int code, String message) {
                        jd.onError(code, message, ApiError.invalidParam(20002));
                    }
                });

            }
        });
    }

    /**
     * Add calls writing directly need the Calendar scope and direct removals need Calendar.write;
     * any system-calendar call or other api name gets an empty array.
     */
    @Override
    public String[] parseArgs(String apiName, Object o) {
        String privacyScope = null;
        if (TextUtils.equals("addPhoneCalendar", apiName) || TextUtils.equals("addPhoneRepeatCalendar", apiName)) {
            // A parameter of an unexpected type also yields no scope.
            if (o instanceof AddPhoneCalendarParam && !((AddPhoneCalendarParam) o).switchToCalendar) {
                privacyScope = "Calendar";
            }
        } else if (TextUtils.equals("removePhoneCalendar", apiName)) {
            if (o instanceof RemovePhoneCalendarParam && !((RemovePhoneCalendarParam) o).switchToCalendar) {
                privacyScope = "Calendar.write";
            }
        }
        if (TextUtils.isEmpty(privacyScope)) {
            return new String[0];
        }
        return new String[]{privacyScope};
    }

    /**
     * 日历账号
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    static class CalendarAccount implements Comparable<CalendarAccount> {
        /**
         * Negative statuses mark failures returned without account data; positive ones record
         * whether one or several calendars were found, and insertEvent only tests the sign.
         */
        static int STATUS_ERROR = -2;
        static int STATUS_EMPTY = -3;

        // 只有一个账户，直接返回该账户信息
        static int STATUS_SINGLE = 1;
        // 有多个账户，按照优先级：isPrimary > visible

        static int STATUS_MULTIPLE = 2;
        /**
         * Stays -1 for accounts built only to carry an error status.
         */
        int accountId = -1;

        /**
         * 用户账号
         */
        String accountName;

        /**
         * 日历显示名称
         */
        String displayName;

        String ownerAccount;
        /**
         * 主日历帐号
         * 0 不是主日历账号，
         * 1 ：主日历帐号
         */
        int primary;
        /**
         * 是否显示在界面上
         * 0 不显示
         * 1 显示
         */
        int visible;

        static CalendarAccount withStatus(int status) {
            CalendarAccount account = new CalendarAccount();
            account.status = status;
            return account;
        }

        /**
         * Builds the text insertEvent uses for its errors and logs, so it includes the status and
         * account identity.
         */
        String formatMessage(String message) {
            return "Calendar msg: " + message +
                    " status: " + this.status +
                    " accountId: " + this.accountId +
                    " accountName: " + this.accountName +
                    " ownerAccount: " + this.ownerAccount;
        }

        int status;

        @Override
        public int compareTo(CalendarAccount target) {
            if (target == null) {
                return 1;
            }
            // Score difference weighting primary twice as much as visible, so a primary calendar
            // beats a merely visible one: primary 1 visible 0 against primary 0 visible 1 gives 2
            // - 1 = 1, a win. Comparing with null returns 1, so the first account read is always
            // accepted.
            return ((this.primary - target.primary) << 1) + (this.visible - target.visible);
        }

        CalendarAccount setAccountId(int accountId) {
            this.accountId = accountId;
            return this;
        }

        CalendarAccount setAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        CalendarAccount setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        CalendarAccount setOwnerAccount(String ownerAccount) {
            this.ownerAccount = ownerAccount;
            return this;
        }

        CalendarAccount setPrimary(int primary) {
            this.primary = primary;
            return this;
        }

        CalendarAccount setVisible(int visible) {
            this.visible = visible;
            return this;
        }
    }

    /**
     * Queries all calendars and keeps the highest-ranked one by compareTo; ties keep the earlier
     * row because only a strictly greater score replaces it. Every outcome is reported through
     * reportCalendarLog, and the cursor is closed in finally on all paths.
     */
    private CalendarAccount queryCalendarAccount(ContentResolverProxy privacyContentResolver, MsiApiContext jd) {
        // This column order fixes the indices 0 to 5 read in the loop below; reordering the
        // projection requires updating those getInt and getString calls.
        Cursor userCursor = privacyContentResolver.query(Uri.parse("content://com.android.calendar/calendars"), new String[]{
                        CalendarContract.Calendars._ID,
                        CalendarContract.Calendars.ACCOUNT_NAME,
                        CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
                        CalendarContract.Calendars.OWNER_ACCOUNT,
                        CalendarContract.Calendars.IS_PRIMARY,
                        CalendarContract.Calendars.VISIBLE
                },
                null, null, null);
        CalendarAccount bestAccount = null;
        try {

            if (userCursor == null) {
                reportCalendarLog(null, -1, "userCursor is null", jd);
                return CalendarAccount.withStatus(CalendarAccount.STATUS_ERROR);
            }

            int userCount = userCursor.getCount();
            if (userCount > 0) {

                // Every returned account carries the same status: MULTIPLE when more than one
                // calendar row exists, otherwise SINGLE.
                int status = userCount > 1 ? CalendarAccount.STATUS_MULTIPLE : CalendarAccount.STATUS_SINGLE;
                List<Integer> allCalendarList = new LinkedList<>();
                while (userCursor.moveToNext()) {
                    CalendarAccount account = CalendarAccount.withStatus(status)
                            .setAccountId(userCursor.getInt(0))
                            .setAccountName(userCursor.getString(1))
                            .setDisplayName(userCursor.getString(2))
                            .setOwnerAccount(userCursor.getString(3))
                            .setPrimary(userCursor.getInt(4))
                            .setVisible(userCursor.getInt(5));
                    if (account.compareTo(bestAccount) > 0) {
                        bestAccount = account;
                    }
                    allCalendarList.add(account.accountId);
                }
                reportCalendarLog(allCalendarList, bestAccount == null ? -1 : bestAccount.accountId, "", jd);
                return bestAccount;
            } else {
                reportCalendarLog(null, -1, "userCount is empty", jd);
                return CalendarAccount.withStatus(CalendarAccount.STATUS_EMPTY);
            }
        } finally {
            if (userCursor != null) {
                userCursor.close();
            }
        }
    }
}
