/*
 * Collects business monitoring records, filters them by cloud sampling settings and hands them to
 * a reporter, either one at a time or as chains from start to end. Every public entry point stamps
 * the event time on the calling thread and then queues the rest of the work on the executor.
 * There, each record is sampled, validated, given the network type and shared context, checked
 * against a 9500-character limit and given a new data id. Chains stay in recordsByKey under the
 * pair of unique key and module type until recordEnd or an expiry scan sends each stored record
 * through report again. init must run before any other call, since the pipeline reads
 * infoProvider, reporter and config.
 */
package com.sankuai.ng.business.common.monitor;

import com.sankuai.ng.business.common.monitor.bean.CombinedRmsInfo;
import com.sankuai.ng.business.common.monitor.bean.PayloadBuffer;
import com.sankuai.ng.business.common.monitor.bean.base.CommonBusinessInfo;
import com.sankuai.ng.business.common.monitor.config.DefaultRmsMonitorHornConfig;
import com.sankuai.ng.business.common.monitor.config.InfoProvider;
import com.sankuai.ng.business.common.monitor.config.MonitorConfig;
import com.sankuai.ng.business.common.monitor.config.MonitorModuleConfig;
import com.sankuai.ng.business.common.monitor.config.RmsMonitorHornConfig;
import com.sankuai.ng.business.common.monitor.log.DefaultMonitorLogger;
import com.sankuai.ng.business.common.monitor.log.MonitorLog;
import com.sankuai.ng.business.common.monitor.reporter.MonitorFileUploader;
import com.sankuai.ng.business.common.monitor.reporter.MonitorReporter;
import com.sankuai.ng.business.common.monitor.reporter.RmsMonitorReporter;
import com.sankuai.ng.business.common.monitor.util.MonitorIdGenerator;
import com.sankuai.ng.common.log.LogHelper;
import com.sankuai.ng.common.threadpool.ThreadPool;
import com.sankuai.ng.commonutils.CollectionUtils2;
import com.sankuai.ng.commonutils.GsonUtils;
import android.util.Pair;

import unnamed.CommonInfoCallback;
import com.sankuai.ng.commonutils.StringUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public final class RmsMonitor {
    private static final RmsMonitor INSTANCE = new RmsMonitor();
    private        MonitorReporter     reporter;
    private        InfoProvider        infoProvider;
    /**
     * Set by init. Besides being exposed by isEnabled, it decides which set of channel identifiers
     * reportBatched passes to the reporter.
     */
    private        boolean             enabled  = false;
    /**
     * Per-module-type list transformers. reportModule reads a snapshot copy of this map, and a
     * registered transformer replaces a chain's records with the list it fills.
     */
    private final Map<Integer, CommonInfoCallback> moduleTransformers = new ConcurrentHashMap<>();

    /**
     * Created lazily by getCloudConfig with the default implementation, and the sampling, merge
     * and gzip decisions read it through that getter.
     */
    private        RmsMonitorHornConfig cloudConfig;
    private        MonitorConfig        config;
    /**
     * Open chains keyed by unique key and module type. Each stored list holds at least one record,
     * because recordStart and record add before storing. The map is only touched from tasks run on
     * the executor.
     */
    private final  Map<Pair<String, Integer>, LinkedList<CommonBusinessInfo>> recordsByKey   = new HashMap<>();
    private final  ScheduledExecutorService                                executor       = ThreadPool.newScheduledExecutor("RmsMonitor");
    /**
     * Chains whose first event is older than this are flushed by checkExpiredRecords. 3 * 60 *
     * 1000 gives 180000 ms, the same value as the scan interval literal there.
     */
    private              int                                                 expireMillis   = 3 * 60 * 1000; // 超过3分钟的结构化解析Log按超时处理
    /**
     * A chain is flushed once its size exceeds this, so a chain of 151 records is reported while
     * one of 150 keeps waiting.
     */
    private              int                                                 maxRecordCount = 150; //每次找出来的Log不得超过150行
    //强制解析Log的时间戳
    private              long                                                lastCheckTime;
    /**
     * 当前积累的批量上报
     */
    private              PayloadBuffer                                       currentBatch   = new PayloadBuffer();
    /**
     * While false, reportBatched sends every message at once and currentBatch is not used.
     */
    private              AtomicBoolean                                       batchingActive = new AtomicBoolean(false);

    private RmsMonitor() {
    }

    /**
     * 获取单例，该对象必须通过{@link #init(InfoProvider, MonitorConfig)}初始化才可用
     */
    public static RmsMonitor getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化{@link InfoProvider}
     *
     * @param monitorConfig 性能监控总开关配置
     */
    public void init(InfoProvider infoProvider, MonitorConfig monitorConfig) {
        // Both arguments are required. The reporter and logger fall back to defaults when the
        // config leaves them null.
        if (infoProvider == null || monitorConfig == null) {
            throw new IllegalArgumentException("provider is Illegal");
        }
        this.infoProvider = infoProvider;
        if (monitorConfig.getReporter() == null) {
            this.reporter = new RmsMonitorReporter();
        } else {
            this.reporter = monitorConfig.getReporter();
        }
        if (monitorConfig.getLogger() == null) {
            MonitorLog.setLogger(new DefaultMonitorLogger());
        } else {
            MonitorLog.setLogger(monitorConfig.getLogger());
        }
        this.enabled = monitorConfig.isReportEnabled();
        this.config = monitorConfig;
    }

    /**
     * 是否启用
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * 获取基本配置
     */
    public MonitorConfig getConfig() {
        return config;
    }

    /**
     * 获取Horn动态配置
     */
    public RmsMonitorHornConfig getCloudConfig() {
        // Lazy creation means callers of this getter never receive null.
        if (cloudConfig == null) {
            cloudConfig = new DefaultRmsMonitorHornConfig();
        }
        return cloudConfig;
    }

    /**
     * 直接上报一条性能监控数据
     */
    public void report(CommonBusinessInfo rmsMonitorInfo) {
        // Stamped on the calling thread so the event time reflects the call rather than when the
        // queued task runs. It does nothing for null input, which the task then drops.
        fillEventTime(rmsMonitorInfo);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null == rmsMonitorInfo) {
                    return;
                }
                // 判断模块抽样
                if (!isModuleSampled(String.valueOf(rmsMonitorInfo.getModuleType()), rmsMonitorInfo.getAction())) {
                    MonitorLog.info("RmsMonitor", "monitor is skip by cloudConfig");
                    return;
                }
                if (!rmsMonitorInfo.checkAvailable()) {
                    MonitorLog.warn("RmsMonitor", "report::rmsMonitorInfo is illegal argument::", rmsMonitorInfo);
                    return;
                }
                fillNetType(rmsMonitorInfo);
                // Merged before the length check so the shared context counts toward the
                // 9500-character limit.
                mergeContext(rmsMonitorInfo);
                // 检测 payload 是否超长，超长时可能转存S3后另行上报
                if (!checkLength(rmsMonitorInfo)) {
                    return;
                }
                // The data id is assigned only after the length check passes, so a record handed
                // to the upload path gets its id when the upload callback calls report again.
                fillDataId(rmsMonitorInfo);
                MonitorLog.debug("RmsMonitor", "report::rmsMonitorInfo::", rmsMonitorInfo);
                reportNow(rmsMonitorInfo);
            }
        });
    }

    private void fillNetType(CommonBusinessInfo rmsMonitorInfo) {
        rmsMonitorInfo.setNetType(infoProvider.getNetType());
    }


    /**
     * A reportType of -100 bypasses batching and is written through the reporter's saveToFile. Any
     * other type goes to reportBatched with the cloud merge flag as boost and the gzip flag as
     * force.
     */
    private void reportNow(CommonBusinessInfo rmsMonitorInfo) {
        // -100 表示立即上报
        if (rmsMonitorInfo.getReportType() != -100) {
            reportBatched(GsonUtils.toJson(toReportPayload(rmsMonitorInfo).toMap()),
                    getCloudConfig().isMergeEnabled(),
                    getCloudConfig().isGzipEnabled());
        } else {
            sendReport(GsonUtils.toJson(toReportPayload(rmsMonitorInfo).toMap()));
        }
    }

    //把全局通用的外部Context聚合进每个包的Context里
    private void mergeContext(CommonBusinessInfo rmsMonitorInfo) {
        Map<String, Object>        contextRef = infoProvider.getCommonContext();
        if (CollectionUtils2.isEmpty(contextRef)) {
            return;
        }
        Map<String, Object> currentContext = rmsMonitorInfo.getContext();
        // The common context wins on key clashes because putAll overwrites: a record context {a=1}
        // with common {a=2, b=3} becomes {a=2, b=3}. An empty record context is replaced by a new
        // copy, so the provider's map itself is not stored in the record.
        if (CollectionUtils2.isEmpty(currentContext)) {
            currentContext = new HashMap<>(contextRef);
        } else {
            currentContext.putAll(contextRef);
        }
        rmsMonitorInfo.setContext(currentContext);
    }

    /**
     * boost decides whether the message may join currentBatch, and force is passed to the buffer
     * and to the batched send. Empty messages are logged and dropped.
     */
    private void reportBatched(String analysisMsg, boolean boost, boolean force) {
        if (StringUtils.isEmpty(analysisMsg)) {
            MonitorLog.warn("RmsMonitor", "report analysis msg is null");
            return;
        }
        LogHelper.info("RmsMonitor", "reportData ::: " + analysisMsg);
        //当前没有进行中的批量上报直接上报
        if (!batchingActive.get()) {
            // The channel identifiers depend only on enabled: one set is used when it is true and
            // another when it is false.
            reporter.reportMessage(analysisMsg, (!enabled) ? "eco" : "techportal", (!enabled) ? "b_eco_9asjiykl_mc" : "b_techportal_1juom9p4_mc", (!enabled) ? "c_eco_t6z90mfn" : "c_techportal_5ec85pjm");
            return;
        }
        //boost 为false时直接上报，为true时进入累计模式
        if (!boost) {
            reporter.reportMessage(analysisMsg, (!enabled) ? "eco" : "techportal", (!enabled) ? "b_eco_9asjiykl_mc" : "b_techportal_1juom9p4_mc", (!enabled) ? "c_eco_t6z90mfn" : "c_techportal_5ec85pjm");
        } else {
            //累积其他批量上报消息
            if (!currentBatch.addItem(analysisMsg, force)) {
                //如果累积未成功，上报历史累积的并新建一个
                reporter.reportMessages(currentBatch.getItems(),
                        force,
                        enabled ? ("techportal") : ("eco"),
                        enabled ? ("b_techportal_1juom9p4_mc") : ("b_eco_9asjiykl_mc"),
                        enabled ? ("c_techportal_5ec85pjm") : ("c_eco_t6z90mfn"));

                // The flushed buffer is replaced before the retry, so the retry adds the message
                // to a fresh buffer instead of failing on the full one again.
                currentBatch = new PayloadBuffer();

                reportBatched(analysisMsg, boost, force);
            }
        }
    }

    /**
     * Reached only for reportType -100. The message is logged and written through the reporter's
     * saveToFile instead of reportMessage.
     */
    private void sendReport(String analysisMsg) {
        if (StringUtils.isEmpty(analysisMsg)) {
            MonitorLog.warn("RmsMonitor", "report analysis msg is null");
            return;
        }
        LogHelper.info("RmsMonitor", "reportData ::: " + analysisMsg);
        reporter.saveToFile(analysisMsg);
    }

    /**
     * 记录一个起始点，可通过{@link #record(CommonBusinessInfo, boolean)}记录中间点，
     * 然后通过{@link #recordEnd(CommonBusinessInfo, boolean)}记录终点
     *
     * @see #record(CommonBusinessInfo, boolean)
     * @see #recordEnd(CommonBusinessInfo, boolean)
     */
    public void recordStart(CommonBusinessInfo rmsMonitorInfo) {
        fillEventTime(rmsMonitorInfo);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null == rmsMonitorInfo) {
                    return;
                }
                // 判断模块抽样
                if (!isModuleSampled(String.valueOf(rmsMonitorInfo.getModuleType()), rmsMonitorInfo.getAction())) {
                    MonitorLog.info("RmsMonitor", "monitor is skip by cloudConfig");
                    return;
                }
                if (!rmsMonitorInfo.checkAvailable()) {
                    MonitorLog.warn("RmsMonitor", "recordStart::rmsMonitorInfo is illegal argument::", rmsMonitorInfo);
                    return;
                }

                fillNetType(rmsMonitorInfo);
                mergeContext(rmsMonitorInfo);
                // A record handed to the upload path is reported by the upload callback, so it
                // does not start a chain. Other oversized context is replaced with the
                // over_length marker.
                if (!checkLength(rmsMonitorInfo)) {
                    return;
                }
                fillDataId(rmsMonitorInfo);
                MonitorLog.debug("RmsMonitor", "recordStart::rmsMonitorInfo::", rmsMonitorInfo);
                // Expired chains are flushed before the new chain is stored, so this scan never
                // sees the chain being started.
                checkExpiredRecords();

                LinkedList<CommonBusinessInfo> records = new LinkedList<>();
                records.add(rmsMonitorInfo);
                Pair<String, Integer> key = Pair.create(rmsMonitorInfo.getUniqueKey(), rmsMonitorInfo.getModuleType());
                // put replaces any chain already open under the same key, and the replaced records
                // are dropped without being reported.
                recordsByKey.put(key, records);
            }
        });
    }

    /**
     * 记录一个节点，通常和{@link #recordStart(CommonBusinessInfo)}搭配使用，
     * 此时calculateTime为true时会根据之前存储的上一个节点记录计算耗时
     *
     * @see #recordStart(CommonBusinessInfo)
     * @see #recordEnd(CommonBusinessInfo, boolean)
     */
    public void record(CommonBusinessInfo rmsMonitorInfo, boolean calculateTime) {
        fillEventTime(rmsMonitorInfo);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null == rmsMonitorInfo) {
                    return;
                }
                // 判断模块抽样
                if (!isModuleSampled(String.valueOf(rmsMonitorInfo.getModuleType()), rmsMonitorInfo.getAction())) {
                    MonitorLog.info("RmsMonitor", "monitor is skip by cloudConfig");
                    return;
                }
                if (!rmsMonitorInfo.checkAvailable()) {
                    MonitorLog.warn("RmsMonitor", "record::rmsMonitorInfo is illegal argument::", rmsMonitorInfo);
                    return;
                }
                fillNetType(rmsMonitorInfo);
                mergeContext(rmsMonitorInfo);
                if (!checkLength(rmsMonitorInfo)) {
                    return;
                }
                fillDataId(rmsMonitorInfo);
                MonitorLog.debug("RmsMonitor", "record::rmsMonitorInfo::", rmsMonitorInfo);

                checkExpiredRecords();

                Pair<String, Integer> key = Pair.create(rmsMonitorInfo.getUniqueKey(), rmsMonitorInfo.getModuleType());
                LinkedList<CommonBusinessInfo> records = recordsByKey.get(key);

                // With no open chain, this record starts a new one, so record without recordStart
                // still builds a chain.
                if (records == null) {
                    records = new LinkedList<>();
                }

                // When the chain is new there is no last record, and costTime stays as the caller
                // set it.
                if (calculateTime) {
                    CommonBusinessInfo lastRecord = records.peekLast();
                    if (lastRecord != null) {
                        // The cost is measured from the last record's eventTime to this record's
                        // eventTime. For example, a last event at 1000 and a current event at 1250
                        // give costTime 250.
                        rmsMonitorInfo.setCostTime(rmsMonitorInfo.getEventTime() - lastRecord.getEventTime());
                    }
                }

                records.add(rmsMonitorInfo);
                // The list is put back because a newly created list is not yet in the map.
                recordsByKey.put(key, records);

            }
        });
    }

    /**
     * 记录结构化节点的终点，通常和{@link #record(CommonBusinessInfo, boolean)}搭配使用，
     *
     * @see #recordStart(CommonBusinessInfo)
     * @see #record(CommonBusinessInfo, boolean)
     */
    public void recordEnd(CommonBusinessInfo rmsMonitorInfo, boolean calculateTime) {
        // Unlike the other entry points, this one does not merge the shared context before the
        // length check. The context is merged when each record of the chain passes through report.
        fillEventTime(rmsMonitorInfo);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (null == rmsMonitorInfo) {
                    return;
                }
                // 判断模块抽样
                if (!isModuleSampled(String.valueOf(rmsMonitorInfo.getModuleType()), rmsMonitorInfo.getAction())) {
                    MonitorLog.info("RmsMonitor", "monitor is skip by cloudConfig");
                    return;
                }
                if (!rmsMonitorInfo.checkAvailable()) {
                    MonitorLog.warn("RmsMonitor", "recordEnd::rmsMonitorInfo is illegal argument::", rmsMonitorInfo);
                    return;
                }
                fillNetType(rmsMonitorInfo);
                // A failed length check does not stop the task: the chain is still closed and
                // reported, only without this end record. False means the record was either
                // dropped as still too long after an upload, or handed to the upload path, whose
                // callback reports it separately.
                boolean lengthOk = checkLength(rmsMonitorInfo);
                fillDataId(rmsMonitorInfo);
                MonitorLog.debug("RmsMonitor", "recordEnd::rmsMonitorInfo::", rmsMonitorInfo);
                checkExpiredRecords();

                Pair<String, Integer> key = Pair.create(rmsMonitorInfo.getUniqueKey(), rmsMonitorInfo.getModuleType());
                LinkedList<CommonBusinessInfo> records = recordsByKey.get(key);

                // With no open chain, the end record is reported alone as a one-element list, or
                // nothing is reported when its length check failed.
                if (records == null) {
                    records = new LinkedList<>();
                }

                if (calculateTime) {
                    CommonBusinessInfo lastRecord = records.peekLast();
                    if (lastRecord != null) {
                        rmsMonitorInfo.setCostTime(rmsMonitorInfo.getEventTime() - lastRecord.getEventTime());
                    }
                }

                if (lengthOk) {
                    records.add(rmsMonitorInfo);
                }
                // The chain is removed before reporting, so a later record call with the same key
                // starts a fresh chain.
                recordsByKey.remove(Pair.create(rmsMonitorInfo.getUniqueKey(), rmsMonitorInfo.getModuleType()));
                reportModule(rmsMonitorInfo.getModuleType(), records);
            }

        });
    }

    // 在 new payload 创造之前，填入 dataId
    private void fillDataId(CommonBusinessInfo rmsMonitorInfo) {
        // The id is built from the provider's prefix and seed. Because report assigns a new one,
        // records sent again through reportModule get their id replaced.
        String dataId = MonitorIdGenerator.generateId(infoProvider.getIdPrefix(), infoProvider.getIdSeed());
        rmsMonitorInfo.setDataId(dataId);
    }


    /**
     * Null records are ignored. A transformer receives the original chain and an empty list to
     * fill, and only the filled list is reported, so a list it leaves empty reports nothing.
     */
    private void reportModule(int module, LinkedList<CommonBusinessInfo> records) {
        if (records == null) {
            return;
        }

        Map<Integer, CommonInfoCallback> transformers = new HashMap<>(moduleTransformers);
        CommonInfoCallback listTransformer = transformers.get(module);
        if (listTransformer != null) {
            LinkedList<CommonBusinessInfo> createdRecords = new LinkedList<>();

            listTransformer.onInfosUpdated(records, createdRecords);
            records = createdRecords;
        }
        //上报每个record
        for (CommonBusinessInfo record : records) {
            // Each record goes through report, which queues a new task and reruns sampling,
            // validation, context merge, the length check and id assignment. Records of one chain
            // can therefore be sampled out independently.
            report(record);
        }
    }

    //检查是否有长时间未结束或记录行数过多的结构化批量解析，如有，则上报
    private void checkExpiredRecords() {
        //每3分钟执行一次
        if (lastCheckTime == 0) {
            // The first call only starts the clock, so no chain is flushed before one full
            // interval has passed.
            lastCheckTime = infoProvider.currentTimeMillis();
            return;
        }

        // Scans run at most once per 180000 ms. With lastCheckTime 1000, a call at 150000 returns
        // early and a call at 190000 scans.
        if (infoProvider.currentTimeMillis() - lastCheckTime < 180000L) {
            return;
        }

        Set<Map.Entry<Pair<String, Integer>, LinkedList<CommonBusinessInfo>>> entrys = recordsByKey.entrySet();
        Iterator<Map.Entry<Pair<String, Integer>, LinkedList<CommonBusinessInfo>>> entryIterator = entrys.iterator();

        while (entryIterator.hasNext()) {
            Map.Entry<Pair<String, Integer>, LinkedList<CommonBusinessInfo>> recordPair = entryIterator.next();
            LinkedList<CommonBusinessInfo> records = recordPair.getValue();
            if (records == null) {
                continue;
            }
            // getFirst cannot meet an empty list because every stored chain holds at least one
            // record. Age is measured from the chain's first event.
            long startTime = records.getFirst().getEventTime();
            long cost = infoProvider.currentTimeMillis() - startTime;

            // For example, at time 190000 a chain whose first event is at 5000 has cost 185000,
            // which is above 180000, so it is flushed even with few records.
            if (records.size() > maxRecordCount || cost > expireMillis) {
                MonitorLog.info("RmsMonitor",
                        "checkAndReportExpiredRecord::force report::key" + recordPair.getKey());
                reportModule(recordPair.getKey().second, records);
                // Removal goes through the iterator, because removing from the HashMap directly
                // while iterating would throw ConcurrentModificationException. reportModule only
                // queues tasks, so it does not change the map during the loop.
                entryIterator.remove();
            }
        }
        //上次解析的时间戳
        lastCheckTime = infoProvider.currentTimeMillis();
    }


    //转为 发送的最终监控数据
    private CombinedRmsInfo toReportPayload(CommonBusinessInfo payload) {
        // Sets the event time if it is still unset, so every payload carries one, then builds the
        // payload from the provider and the record.
        fillEventTime(payload);
        return new CombinedRmsInfo(this.infoProvider, payload);
    }

    private void fillEventTime(CommonBusinessInfo rmsMonitorInfo) {
        if (null == rmsMonitorInfo) {
            return;
        }
        // -1 and 0 both count as unset and are replaced with the provider's current time. Any
        // other value, including one the caller set, is kept.
        if (rmsMonitorInfo.getEventTime() == -1L
                || rmsMonitorInfo.getEventTime() == 0L) {
            rmsMonitorInfo.setEventTime(infoProvider.currentTimeMillis());
        }
    }

    //检测payload是否超长
    private boolean checkLength(final CommonBusinessInfo rmsMonitorInfo) {
        // The length is measured on the full serialized payload, not only on the context.
        String payloadString = GsonUtils.toJson(toReportPayload(rmsMonitorInfo).toMap());

        if (payloadString.length() > 9500) {

            // A record that was already uploaded and is still too long is dropped, which ends the
            // upload-and-report loop after one round.
            if (rmsMonitorInfo.isReportedToS3()) {
                LogHelper.warn("RmsMonitor", "report info is still overLength, skip report ", rmsMonitorInfo);
                return false;
            }
            //某些数据量大的 模块需要上传到S3
            if (rmsMonitorInfo.getResult() != 0  && config.getModuleIds().contains(rmsMonitorInfo.getModuleType())) {
                // Only records with a non-zero result in a module listed in config.getModuleIds()
                // take this path. The context is serialized, cleared and uploaded, and the false
                // return tells the caller to stop.
                String analysisMsg = GsonUtils.toJson(rmsMonitorInfo.getContext());
                rmsMonitorInfo.getContext().clear();
                MonitorFileUploader.uploadFile(System.currentTimeMillis() + rmsMonitorInfo.getBusinessId(),
                        analysisMsg,
                        new MonitorFileUploader.UploadCallback() {
                            @Override
                            public void onUploaded(final String zone) {
                                // The callback puts the upload result under s3_url, marks the
                                // record as uploaded and sends it through report again, where it
                                // is sampled and length-checked again.
                                rmsMonitorInfo.getContext().put("s3_url", zone);
                                rmsMonitorInfo.setReportedToS3(true);
                                report(rmsMonitorInfo);
                            }
                        });
                return false;
            }

            MonitorLog.warn("RmsMonitor",
                    "report is overLength, max length is 9500, ::" + payloadString);
            // Other oversized records are still reported, but their context is replaced by the
            // single entry over_length=1.
            rmsMonitorInfo.getContext().clear();
            rmsMonitorInfo.getContext().put("over_length", 1);
        }
        return true;
    }

    /**
     * Horn控制模块比例采样
     */
    private boolean isModuleSampled(String moduleId, String action) {
        if (getCloudConfig() == null) {
            return true;
        }
        // 全开关
        if (!getCloudConfig().isReportEnabled()) {
            // With the cloud switch off, every record is dropped, whatever the module rates.
            return false;
        }
        //模块抽样
        List<MonitorModuleConfig> modules = getCloudConfig().getModuleConfigs();
        int moduleSampleRate;

        // The first matching config decides. A module config with no actions applies to every
        // action, and one with actions applies only when the action is listed; otherwise the loop
        // goes on. For example, configs [module 5 with actions [pay] at 10, module 5 with no
        // actions at 50] send action refund to sample(50).
        for (MonitorModuleConfig configInfo : modules) {
            if (StringUtils.equals(moduleId, configInfo.getModule())) {
                if (CollectionUtils2.isEmpty(configInfo.getActions())) {
                    moduleSampleRate = configInfo.getSamplingRate();
                    return sample(moduleSampleRate);
                } else {
                    List<String> actions = configInfo.getActions();
                    if (actions.contains(action)) {
                        moduleSampleRate = configInfo.getSamplingRate();
                        return sample(moduleSampleRate);
                    }
                }
            }
        }
        // Modules with no matching config are always reported.
        return true;
    }

    /**
     * 抽样
     *
     * @param sampleProbability 0到100
     * @return true 表示落在抽样采样范围内，需要上报，false 表示拒绝
     */
    private boolean sample(int sampleProbability) {
        int allProbability = 100;
        if (sampleProbability == allProbability) {
            return true;
        } else if (sampleProbability == 0) {
            return false;
        } else {
            // The random value lies in [0, 100), so a rate of 30 passes about 30 percent of calls.
            // Any rate above 100 always passes and any negative rate never does.
            double randomNumber = Math.random() * allProbability;
            if (randomNumber <= sampleProbability) {
                return true;
            } else {
                return false;
            }
        }
    }

}
