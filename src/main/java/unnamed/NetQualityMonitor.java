/*
 * Keeps a process-wide estimate of network quality, built from request results, ping probes,
 * throughput samples and connectivity changes. The record methods hand each sample to a shared
 * executor, where it goes to one of the controllers, policies or samplers set up in the
 * constructor. Components given this as listener report back through onResult, which sends every
 * estimate into updateQuality. updateQuality caches the estimate, tells the listener, and forwards
 * changes of the main and V2 quality levels to NetworkStatusMonitor. Samples are accepted only
 * after start has run with monitoring enabled in config.
 */
package unnamed;

import com.dianping.nvnetwork.shark.monitor.NetMonitorStatus;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.dianping.nvnetwork.shark.monitor.util.NetMonitorUtils;
import com.meituan.metrics.traffic.report.TrafficReporter;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class NetQualityMonitor implements ResultListener9 {

  public interface QualityListener {
    void onQualityChanged(AbstractNode report, NetStatusData data);
  }

  private volatile QualityListener qualityListener;

  /**
   * These are the last levels forwarded to NetworkStatusMonitor. Both start at UNKNOWN, so the
   * first estimate with a different level is forwarded (V2 only when enabled).
   */
  private volatile NetMonitorStatus lastQuality = NetMonitorStatus.UNKNOWN;
  private volatile NetMonitorStatus lastV2Quality = NetMonitorStatus.UNKNOWN;

  private final ThroughputMonitor reporter;
  private final ConnectionController sharkMonitor;
  private final HttpPingController tnetMonitor;
  private final RequestResultPolicy connectMonitor;
  private final NetworkQualityPolicy pingMonitor;
  private final Context context;

  private volatile NetDataCalculator estimator;

  private volatile QualityCache cache;

  /**
   * Set once by start and never cleared; it gates every record method and stops a second start.
   */
  private final AtomicBoolean started = new AtomicBoolean();

  private static volatile NetQualityMonitor instance;

  /**
   * Latest estimate, null until the first updateQuality call, which shouldDowngrade and getReport
   * allow for.
   */
  private volatile NetStatusData nowQuality;

  private NetQualityMonitor(Context context) {
    this.context = context;

    NetMonitorUtils.init(context);

    NetMonitorConfig configManager = NetMonitorConfig.getInstance();
    // The traffic listener, both probe controllers and the two reporter singletons all receive
    // this as listener, so their results arrive in onResult.
    TrafficReporter.addListener(new NetworkTrafficListener(this));

    this.sharkMonitor = new ConnectionController(configManager.getPingSlowThreshold(),configManager.getPingInterval(),configManager.getPingIntervalForWeak(),
        this);

    this.tnetMonitor = new HttpPingController(configManager.getHttpPingSlowThreshold(), configManager.getPingInterval(), configManager.getPingIntervalForWeak(),
        this);

    ThroughputReporter.getInstance().setListener(this);
    NetworkQualityMonitor.getInstance().setListener(this);

    // The two policies wrap the probe controllers built just above, so those must exist first.
    this.connectMonitor = new RequestResultPolicy(this, sharkMonitor);
    this.pingMonitor = new NetworkQualityPolicy(this, tnetMonitor);
    this.reporter = new ThroughputMonitor();
    this.estimator = NetDataCalculator.getInstance();
    this.cache = new QualityCache();
  }

  /**
   * Double-checked locking on the volatile instance builds a single monitor. Only the first
   * caller's context is used, reduced to its application context.
   */
  public static NetQualityMonitor getInstance(Context context) {
    if (instance == null) {
      synchronized (NetQualityMonitor.class) {
        if (instance == null) {
          instance = new NetQualityMonitor(context.getApplicationContext());
        }
      }
    }
    return instance;
  }

  private void updateQuality(AbstractNode report) {
    // The estimator turns each report into a full snapshot, which is cached before the listener
    // sees it.
    this.nowQuality = estimator.onNetEvent(report);
    cache.save(nowQuality);
    if (qualityListener != null) {
      qualityListener.onQualityChanged(report, nowQuality);
    }
    NetMonitorStatus quality = nowQuality.getNetQuality();
    // Only a change of level is logged and forwarded; repeated estimates with the same level are
    // not.
    if(quality != lastQuality) {
      Logger13.log("网络质量评估结果变更, " + lastQuality + " ==> " + quality + ", " + (nowQuality != null ? nowQuality.toString() : "source = 0"));
      Log.d("TNNetMonitor","质量评估结果从" + lastQuality + "变更为" + quality + ", " + (nowQuality != null ? nowQuality.toString() : "source = 0"));
      lastQuality = quality;
      NetworkStatusMonitor.getInstance().notifyNetStatus(quality);
    }
    NetMonitorStatus v2Quality = nowQuality.getNetQualityV2();
    // While V2 is disabled, lastV2Quality is not updated, so enabling it later forwards the first
    // V2 level that differs from the last one recorded.
    if (NetMonitorConfig.getInstance().isEnableV2() && v2Quality != lastV2Quality) {
      Logger13.log("V2网络质量评估结果变更, " + lastV2Quality + " ==> " + v2Quality + ", " + (nowQuality != null ? nowQuality.toString() : "source = 0"));
      Log.d("TNNetMonitor","V2质量评估结果从" + lastV2Quality + "变更为" + v2Quality + ", " + (nowQuality != null ? nowQuality.toString() : "source = 0"));
      lastV2Quality = v2Quality;
      NetworkStatusMonitor.getInstance().notifyConnStatus(v2Quality);
    }
    // For type 2 reports, a QualityEvent restarts the connection probe and a ShapeMetrics restarts
    // the HTTP ping, each after 20000 ms.
    if(report.getType() == 2){
      if(report instanceof QualityEvent) {
        this.sharkMonitor.restartAfter(20000);
      }
      if(report instanceof ShapeMetrics) {
        this.tnetMonitor.restartAfter(NetMonitorConfig.getInstance().getDefaultHttpPingHost(), 20000);
      }

    }
  }

  /**
   * Returns false until a first estimate exists, and for host types other than 1 and 4. Type 1
   * compares sslRtt with the low threshold and type 4 compares connectRtt with the high one, both
   * strictly greater.
   */
  public boolean shouldDowngrade(String host) {
    boolean downgrade = false;
    if (nowQuality != null) {
      int type = UrlTypeResolver.resolveType(host);
      if (type == 1) {
        downgrade = nowQuality.sslRtt > NetMonitorConfig.getInstance().getTcpRttQuicLow();
      } else if (type == 4) {
        downgrade = nowQuality.connectRtt > NetMonitorConfig.getInstance().getTcpRttQuicHigh();
      }
    }
    return downgrade;
  }

  public void recordFailure(@NonNull final String key) {
    // Each record method drops the sample unless monitoring is enabled and started. It then runs
    // the work on the shared executor, so the caller's thread does not do it.
    if (!isEnabled()) return;
    SharkNetQualityExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        reporter.onSampleTouched(key);
      }
    });
  }

  /**
   * The code is forwarded with the key to the policy wrapping the HTTP ping controller.
   */
  public void recordCode(@NonNull final String key, @NonNull final int code) {
    if (!isEnabled()) return;
    SharkNetQualityExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        pingMonitor.onRequestResult(code, key);
      }
    });
  }

  public void recordTimeout(@NonNull final String key) {
    if (!isEnabled()) return;
    SharkNetQualityExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        reporter.onSampleCompleted(key);
      }
    });
  }

  public void recordStatus(@NonNull final String key, @NonNull final String value,
                           final int status) {
    if (!isEnabled()) return;
    SharkNetQualityExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        connectMonitor.recordResult(status);
      }
    });
  }

  public void recordDuration(@NonNull final String key, final long duration) {
    if (!isEnabled()) return;
    SharkNetQualityExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        reporter.onSampleStarted(key, duration);
      }
    });
  }

  /**
   * 网络质量监控开始
   */
  public void start(final String ip) {
    // Checked before the started flag, so a call made while disabled leaves started false and a
    // later call can still start.
    if (!NetMonitorConfig.getInstance().isEnabled()) {
      return;
    }
    // compareAndSet makes start run once per instance; a second start, or restart, after that does
    // nothing.
    if (started.compareAndSet(false, true)) {
      this.sharkMonitor.start();
      this.tnetMonitor.start(ip);
      // 网络连接状态监听启动延迟 3s
      SharkNetQualityExecutor.getInstance()
          .schedule(new Runnable() {
            @Override
            public void run() {
              observeNetworkChanges();
            }
          }, 3000, TimeUnit.MILLISECONDS);
    }
  }

  public void recordSpeed(final double speed) {
    if (!isEnabled()) return;
    SharkNetQualityExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        ThroughputReporter.getInstance().addSpeedSample(speed);
      }
    });
  }

  public void recordValue(final String key, final double value) {
    if (!isEnabled()) return;
    SharkNetQualityExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        NetworkQualityMonitor.getInstance().addSample(key, value);
      }
    });
  }

  public void recordCount(final String key, final double value) {
    if (!isEnabled()) return;
    SharkNetQualityExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        ThroughputReporter.getInstance().addSample(key, value);
      }
    });
  }

  private boolean isEnabled() {
    return NetMonitorConfig.getInstance().isEnabled() && started.get();
  }

  /**
   * 注册网络监听
   */
  private void observeNetworkChanges() {
    // Each connectivity change resets every sampler and policy on the executor. It then publishes
    // a provisional estimate until fresh probe results arrive.
    NetMonitorUtils.registerListener(context, "shark",
        new NetMonitorUtils.ConnectStateListener() {
          @Override
          public void onConnectStateChanged(final int connectionType, final int subNetworkType, final boolean isConnected) {
            Log.d("TNNetMonitor","net status has changed, connectionType=" + connectionType
                + ", subNetworkType=" + subNetworkType + ", isConnected=" + isConnected);
            Logger13.log("net status has changed, connectionType=" + connectionType
                + ", subNetworkType=" + subNetworkType + ", isConnected=" + isConnected);
            SharkNetQualityExecutor.getInstance()
                .execute(new Runnable() {
                  @Override
                  public void run() {
                    reporter.startMonitoring();
                    connectMonitor.reset();
                    pingMonitor.reset();
                    ThroughputReporter.getInstance().reset();
                    NetworkQualityMonitor.getInstance().reset();
                    if (isConnected) {
                      int network = NetMonitorUtils.getNetworkType();
                      // Network types 2 and 3 are rated BAD straight away, without consulting the
                      // cache.
                      if (network == 2 || network == 3) {
                        updateQuality(new NetStatusData(8, NetMonitorStatus.BAD));
                      } else {
                        int ssid = NetMonitorUtils.getNetworkId();
                        AbstractNode estimation = cache.get(ssid);
                        // Cache entries are keyed by network id. With a 60000 ms timeout, an entry
                        // 60000 ms old already counts as stale, so it is dropped and the estimate
                        // becomes UNKNOWN.
                        if (estimation == null
                            || NetMonitorUtils.now() - estimation.getTimestamp() >= NetMonitorConfig.getInstance().getCacheTimeout()) {
                          cache.invalidate(ssid);
                          updateQuality(new NetStatusData(8, NetMonitorStatus.UNKNOWN));
                        } else {
                          updateQuality(new NetStatusData(8,estimation.getNetQuality()));
                        }
                      }
                      // Probes restart at once after reconnecting, unlike the 20000 ms delay used
                      // in updateQuality.
                      sharkMonitor.restartAfter(0);
                      tnetMonitor.restartAfter(NetMonitorConfig.getInstance().getDefaultHttpPingHost(), 0);
                    } else {
                      // When disconnected, the probes are not restarted.
                      updateQuality(new NetStatusData(8, NetMonitorStatus.OFFLINE));
                    }
                  }
                });
          }
        });
  }

  @Override
  public void onResult(AbstractNode report) {
    updateQuality(report);
  }

  public NetStatusData getReport() {
    return nowQuality;
  }

  /**
   * Uses the configured default HTTP ping host as the probe address.
   */
  public void restart() {
    start(NetMonitorConfig.getInstance().getDefaultHttpPingHost());
  }
}
