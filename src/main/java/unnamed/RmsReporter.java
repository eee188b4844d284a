/*
 * Collects monitoring records, groups chained records in memory and sends them either to a
 * separate reporter or through a pluggable sender. Each public entry point stamps the event time
 * on the caller's thread, then queues all remaining work as a task on the executor.
 * pendingRecords, a plain HashMap, is read and written only inside those tasks. record and
 * recordStart build per-chain lists keyed by unique key and module type, and recordEnd closes a
 * chain by flushing it. During periodic checks, any list that holds too many records or whose
 * first record is too old is also flushed. init must run before any task executes, because the
 * tasks read timeProvider and reportSender.
 */
package unnamed;

import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.business.common.monitor.bean.base.CommonRmsInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import com.sankuai.ng.business.common.monitor.config.MonitorModuleConfig;
import com.sankuai.ngboss.baselibrary.utils.StringUtils;

/**
 * RMS 监控数据的记录与上报
 */
public final class RmsReporter {

    /**
     * 通用配置中心Name，用于RMS监控相关配置的Key获取
     */
    private static final String COMMON_CONFIG_NAME = "rms_monitor_config";

    /**
     * RMS日志模块
     */
    private static final String RMS_LOGGER_TAG = "RmsMonitor";

    private static final RmsReporter INSTANCE = new RmsReporter();

    /**
     * Config key for the maximum JSON length; checkLength falls back to 9500 when the key is
     * unset.
     */
    private static final String RMS_REPORT_MAX_LENGTH = "rms_report_max_length";

    /**
     * Selects the debug or production channel and ids in reportData, and enables track-file copies
     * in dispatchReport; set from the config in init.
     */
    private boolean debugMode = false;

    /**
     * Optional callbacks per module type that can rewrite a chain's list before its records are
     * sent.
     */
    private final Map<Integer, CommonInfoCallback> cacheMap = new ConcurrentHashMap<>();
    /**
     * Supplies the module id list that checkLength uses to decide which overlong failed records
     * get their context uploaded instead of trimmed.
     */
    private AppConfig4 reporterConfig;
    private CloudConfig cloudConfig;
    /**
     * Source of timestamps, extras and the common device and app fields; set by init.
     */
    private AppInfoProvider3 timeProvider;
    /**
     * Open chains keyed by (unique key, module type), each list in arrival order. Every stored
     * list holds at least one record, so getFirst in the expiry check always finds one.
     */
    private final Map<Pair4<String, Integer>, LinkedList<CommonBusinessInfo>> pendingRecords = new HashMap<>();

    private LogPrinter2 logSink;
    private TaskEventListener reportSender;

    /**
     * Zero until the first expiry check, which only stores the current time.
     */
    private long lastCheckPendingRecordTime;
    /**
     * 检查线程
     */
    private final ScheduledExecutorService executor = ThreadPools4.createScheduledExecutor(RMS_LOGGER_TAG);
    /**
     * 检查间隔 3min
     */
    private static final int CHECK_INTERVAL = 3 * 60 * 1000;

    /**
     * 过期时间
     */
    private int expireMillis = 180_000;

    /**
     * A chain holding more than this many records is force-flushed on the next expiry check, even
     * if it is still young.
     */
    private int maxRecordCount = 150;

    /**
     * Buffers merged report lines until one is refused, at which point the buffer is sent as a
     * batch.
     */
    private LimitedTextCollector ruleFilter = new LimitedTextCollector();

    /**
     * While false, every line is sent on its own and merging is skipped, whatever the cloud config
     * says.
     */
    private AtomicBoolean reportingFlag = new AtomicBoolean(false);

    /**
     * 是否启用同步
     */
    private boolean syncEnabled;

    private RmsReporter() {
        // Read once here; it decides whether context maps are changed under each record's
        // contextLock.
        syncEnabled = ErrorReporterHolder.getInstance().isSyncEnabled();
    }

    /**
     * Sends each record of a closed chain back through report, so every record is filtered again,
     * gets a new data id and is dispatched by its own task. Null lists are ignored.
     */
    private void flushRecords(int moduleType, LinkedList<CommonBusinessInfo> data) {
        if (data == null) {
            return;
        }
        // The callback receives the original list and an empty one to fill. Only the filled list
        // is reported, so a callback that adds nothing drops the whole chain.
        CommonInfoCallback callback = new HashMap<>(cacheMap).get(moduleType);
        if (callback != null) {
            LinkedList<CommonBusinessInfo> newData = new LinkedList<>();
            callback.onInfosUpdated(data, newData);
            data = newData;
        }
        for (CommonBusinessInfo datum : data) {
            report(datum);
        }
    }

    private void reportData(String data, boolean isMergeReport, boolean gzip) {
        if (StringUtils.isEmpty(data)) {
            Logger17.warn(RMS_LOGGER_TAG, "report analysis msg is null");
            return;
        }
        Logger17.info(RMS_LOGGER_TAG, "reportData ::: " + data);
        // With reporting off, the line goes out singly using the same ids as the non-merged branch
        // below.
        if (!reportingFlag.get()) {
            reportSender.onStatus(data,
                    debugMode ? "techportal" : "eco",
                    debugMode ? "b_techportal_1juom9p4_mc" : "b_eco_9asjiykl_mc",
                    debugMode ? "c_techportal_5ec85pjm" : "c_eco_t6z90mfn");
            return;
        }
        if (!isMergeReport) {
            reportSender.onStatus(data, debugMode ? "techportal" : "eco",
                    debugMode ? "b_techportal_1juom9p4_mc" : "b_eco_9asjiykl_mc",
                    debugMode ? "c_techportal_5ec85pjm" : "c_eco_t6z90mfn");
        } else {
            // When the collector refuses a line, the lines gathered so far go out as one batch, a
            // fresh collector replaces it, and this line is retried against the new one. Accepted
            // lines stay buffered until a later line is refused.
            if (!ruleFilter.tryAppend(data, gzip)) {
                reportSender.onBatchResult(ruleFilter.getLines(), gzip,
                        debugMode ? "techportal" : "eco",
                        debugMode ? "b_techportal_1juom9p4_mc" : "b_eco_9asjiykl_mc",
                        debugMode ? "c_techportal_5ec85pjm" : "c_eco_t6z90mfn");
                ruleFilter = new LimitedTextCollector();
                reportData(data, isMergeReport, gzip);
            }
        }
    }

    private void dispatchReport(CommonBusinessInfo rmsInfo) {
        // Report type -100 only goes to the local file. All other types go to the reportToLeopard
        // path by default, or to the sender as JSON when the isLeopardOpen switch is false.
        if (rmsInfo.getReportType() != -100) {
            if (ConfigCenter.getInstance().getBooleanInNamespace(COMMON_CONFIG_NAME, "isLeopardOpen", true)) {
                reportToLeopard(rmsInfo);
            } else {
                ReportPayload2 reportPayload = toReportPayload(rmsInfo);
                reportData(
                        ReportJsonFormatter.format(reportPayload.toMap()),
                        getCloudConfig().isMergeEnabled(),
                        getCloudConfig().isGzipEnabled());
            }
            // In debug mode, a record whose action is in the enabled track config is also written
            // as a JSON copy through the track path.
            if (debugMode) {
                List<String> models = TrackConfig.getInstance().getActions();
                if (TrackConfig.getInstance().isEnabled() && models != null) {
                    String action = rmsInfo.getAction();
                    if (!StringUtils.isEmpty(action) && models.contains(action)) {
                        ReportPayload2 reportPayload = toReportPayload(rmsInfo);
                        reportToTrackLocalFile(ReportJsonFormatter.format(reportPayload.toMap()));
                    }
                }
            }
        } else {
            ReportPayload2 reportPayload = toReportPayload(rmsInfo);
            reportToLocalFile(ReportJsonFormatter.format(reportPayload.toMap()));
        }
    }

    private void reportToLocalFile(String msg) {
        if (StringUtils.isEmpty(msg)) {
            Logger17.warn(RMS_LOGGER_TAG, "report analysis msg is null");
            return;
        }
        Logger17.info(RMS_LOGGER_TAG, "reportToLocalFile ::: " + msg);
        // Non-empty lines go to the sender's onCancel; the track path below uses onFailure
        // instead.
        reportSender.onCancel(msg);
    }

    private void reportToTrackLocalFile(String msg) {
        if (StringUtils.isEmpty(msg)) {
            Logger17.warn(RMS_LOGGER_TAG, "report to trackLocal msg is null");
            return;
        }
        Logger17.info(RMS_LOGGER_TAG, "reportToTrackLocalFile ::: " + msg);
        reportSender.onFailure(msg);
    }

    /**
     * Scans pending chains at most once per CHECK_INTERVAL. The first call only stores the time,
     * and later calls return early until three minutes have passed. The scan then flushes and
     * removes every chain that is over maxRecordCount or whose first record is older than
     * expireMillis.
     */
    private void checkAndReportExpired() {
        //初始化记录
        if (lastCheckPendingRecordTime == 0) {
            lastCheckPendingRecordTime = timeProvider.getTimestamp();
            return;
        }
        if ((timeProvider.getTimestamp() - lastCheckPendingRecordTime) < CHECK_INTERVAL) {
            //没超过时间间隔
            return;
        }
        Iterator<Map.Entry<Pair4<String, Integer>, LinkedList<CommonBusinessInfo>>> iterator = pendingRecords.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Pair4<String, Integer>, LinkedList<CommonBusinessInfo>> entry = iterator.next();
            LinkedList<CommonBusinessInfo> reports = entry.getValue();
            if (reports == null) {
                continue;
            }
            // Example: with now at 1,000,000 and the first event at 800,000, the age is 200,000
            // ms, which exceeds 180,000, so a chain of even one record is flushed.
            long firstRecordDuration = timeProvider.getTimestamp() - reports.getFirst().getEventTime();
            if (reports.size() <= maxRecordCount && firstRecordDuration <= expireMillis) {
                continue;
            }
            Logger17.info(RMS_LOGGER_TAG, "checkAndReportExpiredRecord::force report::key" + entry.getKey());
            flushRecords(entry.getKey().second, reports);
            // Removing through the iterator keeps the ongoing iteration over the map valid.
            iterator.remove();
        }
        // The timestamp is refreshed after the scan, so the next scan waits a full interval from
        // this point.
        lastCheckPendingRecordTime = timeProvider.getTimestamp();
    }

    private void fillEventTime(CommonBusinessInfo rmsMonitorInfo) {
        if (rmsMonitorInfo == null) {
            return;
        }
        // Only -1 and 0 count as unset; any other time, however old, is kept.
        if (rmsMonitorInfo.getEventTime() == -1 || rmsMonitorInfo.getEventTime() == 0) {
            rmsMonitorInfo.setEventTime(timeProvider.getTimestamp());
        }
    }

    /**
     * Measures the full payload JSON, including common fields, against the configured limit. A
     * false return means the record must not be queued or sent now; a true return means it can go
     * ahead, trimmed if it was too long.
     */
    private boolean checkLength(CommonBusinessInfo rmsInfo) {
        ReportPayload2 reportPayload = toReportPayload(rmsInfo);
        String reportDataJson = ReportJsonFormatter.format(reportPayload.toMap());
        if (reportDataJson.length() > ConfigCenter.getInstance().getInt(COMMON_CONFIG_NAME, RMS_REPORT_MAX_LENGTH, 9500)) {
            //过长的情况下，进行清空
            if (rmsInfo.isReportedToS3()) {
                // 已经上报s3的，mark再次超长
                LogUtils4.warn(RMS_LOGGER_TAG, "report info is still overLength, skip report ", rmsInfo);
                return false;
            } else if (rmsInfo.getResult() != 0 && reporterConfig.getIds().contains(rmsInfo.getModuleType())) {
                String contextJson = ReportJsonFormatter.format(rmsInfo.getContext());
                if (syncEnabled) {
                    synchronized (rmsInfo.contextLock) {
                        rmsInfo.getContext().clear();
                    }
                } else {
                    rmsInfo.getContext().clear();
                }
                // The file name is the current millisecond time with the business id appended as a
                // string.
                FileCacheUtils.fetchFileAsync(System.currentTimeMillis() + rmsInfo.getBusinessId(),
                        contextJson,
                        new FileCacheUtils.FileCallback() {
                            @Override
                            public void onFileReady(String url) {
                                if (syncEnabled) {
                                    synchronized (rmsInfo.contextLock) {
                                        rmsInfo.getContext().put("s3_url", url);
                                        rmsInfo.setReportedToS3(true);
                                    }
                                } else {
                                    rmsInfo.getContext().put("s3_url", url);
                                    rmsInfo.setReportedToS3(true);
                                }
                                report(rmsInfo);
                            }
                        });
                return false;
            } else {
                // In all other cases the context is replaced by a single over_length marker and
                // the record still proceeds.
                Logger17.warn(RMS_LOGGER_TAG, "report is overLength, max length is 9500, ::" + reportDataJson.length());
                if (syncEnabled) {
                    synchronized (rmsInfo.contextLock) {
                        rmsInfo.getContext().clear();
                        rmsInfo.getContext().put("over_length", 1);
                    }
                } else {
                    rmsInfo.getContext().clear();
                    rmsInfo.getContext().put("over_length", 1);
                }
            }
        }
        return true;
    }

    private boolean isMonitorEnabled(String module, String action) {
        // With no cloud config everything passes, and with reporting disabled nothing does.
        if (getCloudConfig() == null) {
            return true;
        }
        if (!getCloudConfig().isReportEnabled()) {
            return false;
        }
        // The first module entry whose name matches and whose action list is empty or contains the
        // action decides by sampling. Entries that match by name but not by action are skipped,
        // and records with no deciding entry pass.
        for (MonitorModuleConfig moduleConfig : getCloudConfig().getModuleConfigs()) {
            if (StringUtils.contentEquals(module, moduleConfig.getModule())) {
                if (CollectionUtils5.isEmpty(moduleConfig.getActions())) {
                    return isSampled(moduleConfig.getSamplingRate());
                }
                if (moduleConfig.getActions().contains(action)) {
                    return isSampled(moduleConfig.getSamplingRate());
                }
            }
        }
        return true;
    }

    private ReportPayload2 toReportPayload(CommonBusinessInfo rmsInfo) {
        // Filling the event time here is a side effect: building a payload, even only to measure
        // its length, fixes a missing time.
        fillEventTime(rmsInfo);
        return new ReportPayload2(buildCommonRmsInfo(), rmsInfo);
    }

    /**
     * Provider extras overwrite context keys with the same name. A null or empty context is
     * replaced by a copy of the extras instead of being changed in place.
     */
    private void mergeContext(CommonBusinessInfo rmsInfo) {
        Map<String, Object> extras = timeProvider.getExtras();
        if (CollectionUtils5.isEmpty(extras)) {
            return;
        }
        Map<String, Object> context = rmsInfo.getContext();
        if (CollectionUtils5.isEmpty(context)) {
            context = new HashMap<>(extras);
        } else {
            if (syncEnabled) {
                synchronized (rmsInfo.contextLock) {
                    context.putAll(extras);
                }
            } else {
                context.putAll(extras);
            }
        }
        // Needed in the new-map case; in the existing-map case it stores the same map again.
        rmsInfo.setContext(context);
    }

    /**
     * Closes a chain. The record is appended unless checkLength returns false, and the whole list
     * is removed and flushed.
     */
    public void recordEnd(CommonBusinessInfo rmsMonitorInfo, boolean foldStartCost) {
        try {
            // The time is taken on the calling thread before queueing, so it reflects when the
            // call was made, not when the task runs.
            fillEventTime(rmsMonitorInfo);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // fillEventTime ignores null, so a null record reaches this point and is
                    // dropped.
                    if (rmsMonitorInfo == null) {
                        return;
                    }
                    if (!isMonitorEnabled(String.valueOf(rmsMonitorInfo.getModuleType()), rmsMonitorInfo.getAction())) {
                        Logger17.info(RMS_LOGGER_TAG, "monitor is skip by cloudConfig");
                        return;
                    }
                    if (!rmsMonitorInfo.checkAvailable()) {
                        Logger17.warn(RMS_LOGGER_TAG, "recordEnd::rmsMonitorInfo is illegal argument::", rmsMonitorInfo);
                        return;
                    }
                    // Unlike record and recordStart, this path does not merge provider extras into
                    // the context.
                    fillNetType(rmsMonitorInfo);
                    boolean accepted = checkLength(rmsMonitorInfo);
                    fillDataId(rmsMonitorInfo);
                    Logger17.debug(RMS_LOGGER_TAG, "recordEnd::rmsMonitorInfo::", rmsMonitorInfo);
                    checkAndReportExpired();
                    LinkedList<CommonBusinessInfo> pendingList = pendingRecords.get(Pair4.of(rmsMonitorInfo.getUniqueKey(), rmsMonitorInfo.getModuleType()));
                    if (pendingList == null) {
                        pendingList = new LinkedList<>();
                    }
                    // With foldStartCost, the cost is the time from the chain's last queued record
                    // to now. Example: last event at 5,000 and now at 5,800 gives 800.
                    if (foldStartCost) {
                        CommonBusinessInfo lastRecord = pendingList.peekLast();
                        if (lastRecord != null) {
                            long cost = timeProvider.getTimestamp() - lastRecord.getEventTime();
                            rmsMonitorInfo.setCostTime(cost);
                        }
                    }
                    // A record rejected by checkLength is not appended, but the chain is still
                    // closed and flushed.
                    if (accepted) {
                        pendingList.add(rmsMonitorInfo);
                    }
                    // The key is removed whether or not a chain existed; a record with no open
                    // chain is flushed on its own.
                    pendingRecords.remove(Pair4.of(rmsMonitorInfo.getUniqueKey(), rmsMonitorInfo.getModuleType()));
                    flushRecords(rmsMonitorInfo.getModuleType(), pendingList);
                }
            });
        } catch (Throwable throwable) {
            Logger17.error(RMS_LOGGER_TAG, "recordEnd error", throwable);
        }
    }

    /**
     * Opens a chain with this record as its only entry, replacing any list already stored under
     * the same key.
     */
    public void recordStart(CommonBusinessInfo rmsMonitorInfo) {
        try {
            fillEventTime(rmsMonitorInfo);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (rmsMonitorInfo == null) {
                        return;
                    }
                    if (!isMonitorEnabled(String.valueOf(rmsMonitorInfo.getModuleType()), rmsMonitorInfo.getAction())) {
                        Logger17.warn(RMS_LOGGER_TAG, "monitor is skip by cloudConfig");
                        return;
                    }
                    if (!rmsMonitorInfo.checkAvailable()) {
                        Logger17.warn(RMS_LOGGER_TAG, "recordStart::rmsMonitorInfo is illegal argument::", rmsMonitorInfo);
                        return;
                    }
                    fillNetType(rmsMonitorInfo);
                    mergeContext(rmsMonitorInfo);
                    boolean accepted = checkLength(rmsMonitorInfo);
                    fillDataId(rmsMonitorInfo);
                    Logger17.debug(RMS_LOGGER_TAG, "recordStart::rmsMonitorInfo::", rmsMonitorInfo);
                    checkAndReportExpired();
                    // A rejected start still removes any chain already stored under the key.
                    if (!accepted) {
                        pendingRecords.remove(Pair4.of(rmsMonitorInfo.getUniqueKey(), rmsMonitorInfo.getModuleType()));
                        return;
                    }
                    LinkedList<CommonBusinessInfo> pendingList = new LinkedList<>();
                    pendingList.add(rmsMonitorInfo);
                    pendingRecords.put(Pair4.of(rmsMonitorInfo.getUniqueKey(), rmsMonitorInfo.getModuleType()), pendingList);
                }
            });
        } catch (Throwable throwable) {
            Logger17.error(RMS_LOGGER_TAG, "recordStart error", throwable);
        }
    }

    /**
     * Sends one record without chaining. Overlong records deferred by checkLength are sent later
     * from the upload callback.
     */
    public void report(CommonBusinessInfo rmsMonitorInfo) {
        try {
            fillEventTime(rmsMonitorInfo);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (rmsMonitorInfo == null) {
                        return;
                    }
                    if (!isMonitorEnabled(String.valueOf(rmsMonitorInfo.getModuleType()), rmsMonitorInfo.getAction())) {
                        Logger17.warn(RMS_LOGGER_TAG, "monitor is skip by cloudConfig");
                        return;
                    }
                    if (!rmsMonitorInfo.checkAvailable()) {
                        Logger17.warn(RMS_LOGGER_TAG, "report::rmsMonitorInfo is illegal argument::", rmsMonitorInfo);
                        return;
                    }
                    fillNetType(rmsMonitorInfo);
                    mergeContext(rmsMonitorInfo);
                    if (!checkLength(rmsMonitorInfo)) {
                        return;
                    }
                    fillDataId(rmsMonitorInfo);
                    Logger17.debug(RMS_LOGGER_TAG, "report::rmsMonitorInfo::", rmsMonitorInfo);
                    dispatchReport(rmsMonitorInfo);
                }
            });
        } catch (Throwable throwable) {
            Logger17.error(RMS_LOGGER_TAG, "report error", throwable);
        }
    }

    public CommonRmsInfo buildCommonRmsInfo() {
        // Built anew for every payload, so provider values are read at the time of each report;
        // two numeric provider values are stored as strings.
        CommonRmsInfo commonRmsInfo = new CommonRmsInfo();
        commonRmsInfo.setBrand(timeProvider.getCityId());
        commonRmsInfo.setSdkVersion("1.0.0");
        commonRmsInfo.setModel(timeProvider.getAppKey());
        commonRmsInfo.setSn(timeProvider.getChannel());
        commonRmsInfo.setPoiId(String.valueOf(timeProvider.getPlatform()));
        commonRmsInfo.setMeChartNo(timeProvider.getLatitude());
        commonRmsInfo.setAccountId(timeProvider.getSdkVersion());
        commonRmsInfo.setAppCode(timeProvider.getAppType());
        commonRmsInfo.setBusinessLine(timeProvider.getOsType());
        commonRmsInfo.setAppVersion(timeProvider.getAppVersion());
        commonRmsInfo.setDeviceId(timeProvider.getDeviceId());
        commonRmsInfo.setUnionId(timeProvider.getUnionId());
        commonRmsInfo.setSystemName(timeProvider.getSessionId());
        commonRmsInfo.setSystemVersion(timeProvider.getLongitude());
        commonRmsInfo.setPushToken(timeProvider.getPushToken());
        commonRmsInfo.setTenantId(String.valueOf(timeProvider.getNetworkType()));
        return commonRmsInfo;
    }

    public CloudConfig getCloudConfig() {
        // Lazily creates a default config on first use, so callers always get a non-null config.
        if (cloudConfig == null) {
            cloudConfig = new DefaultRmsMonitorConfigProvider();
        }
        return cloudConfig;
    }

    public void init(AppInfoProvider3 infoProvider, AppConfig4 config) {
        // Both arguments are required. A null getSettings() falls back to DefaultReportSender, and
        // a null getLogLevel() installs a new LogPrinter2 as the logger.
        if (infoProvider == null || config == null) {
            throw new IllegalArgumentException("provider is Illegal");
        }
        timeProvider = infoProvider;
        if (config.getSettings() == null) {
            reportSender = new DefaultReportSender();
        } else {
            reportSender = config.getSettings();
        }

        if (config.getLogLevel() == null) {
            logSink = new LogPrinter2();
            Logger17.setLogger(logSink);
        } else {
            Logger17.setLogger(config.getLogLevel());
        }
        debugMode = config.isDebug();
        reporterConfig = config;
    }

    /**
     * Appends to the open chain for the record's key, creating the chain if absent. A record
     * rejected by checkLength is neither stored nor sent here.
     */
    public void record(CommonBusinessInfo rmsMonitorInfo, boolean foldStartCost) {
        try {
            fillEventTime(rmsMonitorInfo);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    if (rmsMonitorInfo == null) {
                        return;
                    }
                    if (!isMonitorEnabled(String.valueOf(rmsMonitorInfo.getModuleType()), rmsMonitorInfo.getAction())) {
                        Logger17.info(RMS_LOGGER_TAG, "monitor is skip by cloudConfig");
                        return;
                    }
                    if (!rmsMonitorInfo.checkAvailable()) {
                        Logger17.warn(RMS_LOGGER_TAG, "record::rmsMonitorInfo is illegal argument::", rmsMonitorInfo);
                        return;
                    }
                    fillNetType(rmsMonitorInfo);
                    mergeContext(rmsMonitorInfo);
                    if (!checkLength(rmsMonitorInfo)) {
                        return;
                    }
                    fillDataId(rmsMonitorInfo);
                    Logger17.debug(RMS_LOGGER_TAG, "record::rmsMonitorInfo::", rmsMonitorInfo);
                    checkAndReportExpired();
                    LinkedList<CommonBusinessInfo> pendingList = pendingRecords.get(Pair4.of(rmsMonitorInfo.getUniqueKey(), rmsMonitorInfo.getModuleType()));
                    if (pendingList == null) {
                        pendingList = new LinkedList<>();
                    }
                    if (foldStartCost) {
                        CommonBusinessInfo lastRecord = pendingList.peekLast();
                        if (lastRecord != null) {
                            long cost = timeProvider.getTimestamp() - lastRecord.getEventTime();
                            rmsMonitorInfo.setCostTime(cost);
                        }
                    }
                    pendingList.add(rmsMonitorInfo);
                    // The list is put back on every call because a newly created list is not yet
                    // in the map.
                    pendingRecords.put(Pair4.of(rmsMonitorInfo.getUniqueKey(), rmsMonitorInfo.getModuleType()), pendingList);
                }
            });
        } catch (Throwable throwable) {
            Logger17.error(RMS_LOGGER_TAG, "record error", throwable);
        }
    }

    private void reportToLeopard(CommonBusinessInfo rmsMonitorInfo) {
        LeopardReporter2.getInstance().report(rmsMonitorInfo);
    }

    private void fillNetType(CommonBusinessInfo rmsMonitorInfo) {
        rmsMonitorInfo.setNetType(timeProvider.getOsVersion());
    }

    private void fillDataId(CommonBusinessInfo rmsMonitorInfo) {
        // The id is regenerated every time a record passes through a task, including when a
        // flushed chain is reported again.
        rmsMonitorInfo.setDataId(UniqueIdGenerator.generateId(
                timeProvider.getLatitude(),
                timeProvider.getUnionId())
        );
    }

    private boolean isSampled(int samplingRate) {
        // 100 always passes and 0 never does. Otherwise Math.random()*100 lies in [0,100), so at
        // rate 30 a draw of 29.5 passes and 30.2 fails, for about 30% passing.
        if (samplingRate == 100) {
            return true;
        }
        if (samplingRate == 0) {
            return false;
        }
        double randomValue = Math.random() * 100;
        return randomValue <= samplingRate;
    }

    public static RmsReporter getInstance() {
        return INSTANCE;
    }

    public AppConfig4 getReporterConfig() {
        return reporterConfig;
    }

    public boolean isDebug() {
        return debugMode;
    }
}
