/*
 * Connects a Flutter method channel named flutter_cat to native monitoring and code logging.
 * onAttachedToEngine registers the channel and keeps the application context, and onMethodCall
 * hands each method name to its handler; unknown names get notImplemented. The monitoring handlers
 * share one CatMonitorService that only init creates, so init must come first, and until then they
 * reply with error code 400. The two log handlers need no init. Each handler reads named arguments
 * from the call and replies success with null once its work is handed off.
 */
package com.sankuai.mtflutter.flutter_cat;

import android.content.Context;

import com.dianping.monitor.e;
import com.dianping.monitor.impl.m;
import com.sankuai.android.jarvis.Jarvis;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * FlutterCatPlugin
 */
public class FlutterCatPlugin implements FlutterPlugin, MethodCallHandler {
    /**
     * Created on attach and kept so that detach can clear its handler.
     */
    private MethodChannel channel;

    /**
     * Application context taken from the binding and used to build the monitor service and the
     * stats monitors; set to null on detach.
     */
    private Context context;
    /**
     * Stays null until an init call carries an appId, and every monitoring handler checks it
     * before doing anything.
     */
    private CatMonitorService monitorService;

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // The channel name must match the name the Flutter side uses, or its calls never reach
        // this handler.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "flutter_cat");
        channel.setMethodCallHandler(this);
        context = flutterPluginBinding.getApplicationContext();
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        switch (call.method) {
            case "init":
                handleInit(call, result);
                break;
            case "catWithInfo":
                handleCatWithInfo(call, result);
                break;
            case "startEvent":
                handleStartEvent(call, result);
                break;
            case "addEvent":
                handleAddEvent(call, result);
                break;
            case "sendEvent":
                handleSendEvent(call, result);
                break;
            case "sendCustomValues":
                handleSendCustomValues(call, result);
                break;
            case "codeLog":
                handleCodeLog(call, result);
                break;
            case "codeLogError":
                handleCodeLogError(call, result);
                break;
            default:
                result.notImplemented();
        }
    }

    private void handleInit(MethodCall call, Result result) {
        // A missing appId leaves monitorService as it was (null on a first call, otherwise the
        // earlier instance), and init still reports success.
        Integer appId = call.argument("appId");
        if (appId != null) {
            // Each init with an appId replaces the service, so later calls use the newest appId
            // and a fresh identifier request.
            monitorService = new CatMonitorService(context, appId);
        }
        result.success(null);
    }

    private void handleCatWithInfo(MethodCall call, Result result) {
        if (monitorService == null) {
            result.error("400", "monitorService is null", null);
            return;
        }
        // A new report object is filled field by field from the call arguments and then handed to
        // pv4.
        e monitor = new e();
        monitor.a = 0L;
        monitor.b = call.argument("cmd");
        // When no cmd argument is given, the command is derived from the url argument by the
        // monitor service's getCommand.
        if (monitor.b == null) {
            String url = call.argument("url");
            monitor.b = monitorService.getCommand(url);
        }
        monitor.c = 0;
        monitor.d = call.argument("tunnel");
        Integer businessCode = call.argument("businessCode");
        monitor.e = businessCode != null ? businessCode : 0;
        // A missing or zero business code falls back to the network code.
        if (monitor.e == 0) {
            monitor.e = call.argument("networkCode");
        }
        monitor.f = call.argument("requestBytes");
        monitor.g = call.argument("responseBytes");
        monitor.h = call.argument("respTime");
        monitor.i = call.argument("ip");
        monitor.j = call.argument("extra");
        Number sample = call.argument("uploadSample");
        if (sample != null) {
            // sample rate given as a fraction, reported as a percentage
            monitor.k = (int) (sample.doubleValue() * 100);
        }
        monitorService.pv4(monitor);
        result.success(null);
    }

    private void handleStartEvent(MethodCall call, Result result) {
        if (monitorService == null) {
            result.error("400", "monitorService is null", null);
            return;
        }
        String page = call.argument("page");
        // startTime is read as a Number so that either an Integer or a Long is accepted; without
        // it the one-argument startEvent is used instead.
        Number startTime = call.argument("startTime");
        if (startTime != null) {
            monitorService.startEvent(page, startTime.longValue());
        } else {
            monitorService.startEvent(page);
        }
        result.success(null);
    }

    private void handleAddEvent(MethodCall call, Result result) {
        if (monitorService == null) {
            result.error("400", "monitorService is null", null);
            return;
        }
        String page = call.argument("page");
        int step = call.argument("step");
        // duration is optional and is narrowed to int; without it the two-argument addEvent is
        // used.
        Number duration = call.argument("duration");
        if (duration != null) {
            monitorService.addEvent(page, step, duration.intValue());
        } else {
            monitorService.addEvent(page, step);
        }
        result.success(null);
    }

    private void handleSendEvent(MethodCall call, Result result) {
        if (monitorService == null) {
            result.error("400", "monitorService is null", null);
            return;
        }
        String page = call.argument("page");
        monitorService.sendEvent(page);
        result.success(null);
    }

    /**
     * Expects the call arguments to be a list of maps, each with optional values and tags maps,
     * and reports the maps one at a time on a background thread.
     */
    private void handleSendCustomValues(MethodCall call, Result result) {
        if (monitorService == null) {
            result.error("400", "monitorService is null", null);
            return;
        }

        // A new stats monitor is built on each call from the service's appId, the context and the
        // current identifier, which is empty if the identifier has not arrived yet.
        int appId = monitorService.getAppId();
        String unionid = monitorService.getUnionid();
        m statsMonitor = new m(appId, context, unionid);
        // Arguments that are not a list fail this cast with ClassCastException before any thread
        // starts.
        List<Map<String, Object>> events = (List<Map<String, Object>>) call.arguments;
        // The work runs on a separate thread named flutter-cat, and the reply below goes out at
        // once, so the caller sees success before any event is processed.
        Jarvis.newThread("flutter-cat", new Runnable() {
            @Override
            public void run() {
                for (Map<String, Object> customValues : events) {
                    Map<String, Object> values = (Map<String, Object>) customValues.get("values");
                    Map<String, Object> tags = (Map<String, Object>) customValues.get("tags");
                    if (values != null) {
                        for (Map.Entry<String, Object> entry : values.entrySet()) {
                            // A single number becomes a one-element float list; for example, 3
                            // gives [3.0].
                            if (entry.getValue() instanceof Number) {
                                List<Float> v = Collections.singletonList(((Number) entry.getValue()).floatValue());
                                statsMonitor.a(entry.getKey().toString(), v);
                            } else if (entry.getValue() instanceof List) {
                                // For a list, only Number elements are kept, so [1, "x", 2.5]
                                // gives [1.0, 2.5]; a list with no numbers is still passed on, as
                                // an empty list.
                                List<Float> data = new ArrayList<>();
                                List<Object> value = (List<Object>) entry.getValue();
                                for (Object object : value) {
                                    if (object instanceof Number) {
                                        data.add(((Number) object).floatValue());
                                    }
                                }
                                statsMonitor.a(entry.getKey().toString(), data);
                            }
                        }
                    }
                    if (tags != null) {
                        for (Map.Entry<String, Object> entry : tags.entrySet()) {
                            // Only string tag values are recorded; values of any other type are
                            // skipped.
                            if (entry.getValue() instanceof String) {
                                statsMonitor.a(entry.getKey().toString(), (String) entry.getValue());
                            }
                        }
                    }
                    // The no-argument a() runs once for each event map, after all of that map's
                    // values and tags have been added.
                    statsMonitor.a();
                }
            }
        }).start();

        result.success(null);
    }

    /**
     * Works without init. With a tag, the three-argument overload is used, otherwise the
     * two-argument one, and both pass this class.
     */
    private void handleCodeLog(MethodCall call, Result result) {
        String message = call.argument("message");
        String tag = call.argument("tag");
        if (tag == null) {
            com.dianping.codelog.b.a(getClass(), message);
        } else {
            com.dianping.codelog.b.a(getClass(), tag, message);
        }
        result.success(null);
    }

    /**
     * Passes the message to b.b together with this class; unlike codeLog, it reads no tag.
     */
    private void handleCodeLogError(MethodCall call, Result result) {
        String message = call.argument("message");
        com.dianping.codelog.b.b(getClass(), message);
        result.success(null);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Clearing the handler stops calls that arrive after detach; monitorService is left as it
        // is.
        channel.setMethodCallHandler(null);
        context = null;
    }
}
