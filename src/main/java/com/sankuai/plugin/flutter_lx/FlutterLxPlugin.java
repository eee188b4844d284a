/*
 * Flutter plugin that receives analytics calls over a method channel and turns them into writes on
 * a statistics channel. Each known method name reads the same argument set and rejects an empty
 * channel name. It then copies the "val" map and either chains TrackBuilder into a Tracker call or
 * uses a static TrackBuilder helper. Attaching to the engine creates the channel and registers
 * this handler, and detaching unregisters it.
 */
package com.sankuai.plugin.flutter_lx;

import android.text.TextUtils;
import android.util.Log;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

import java.util.HashMap;
import java.util.Map;

/**
 * FlutterLxPlugin
 */
public class FlutterLxPlugin implements MethodCallHandler, FlutterPlugin {

    /**
     * Non-null only between onAttachedToEngine and onDetachedFromEngine.
     */
    private MethodChannel channel;

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        // The timestamp is appended straight after the closing bracket with no separator.
        Log.d("FlutterLxPlugin", "[METHOD:" + call.method + "] [ARGS:" + call.arguments + "]" + System.currentTimeMillis());
        if ("clickEvent".equals(call.method)) {
            String pageInfoKey = call.argument("pageInfoKey");
            String cid = call.argument("cid");
            String bid = call.argument("bid");
            // This local is the analytics channel name from the arguments and shadows the
            // MethodChannel field for the rest of the branch.
            String channel = call.argument("channel");
            Map<String,Object> val = call.argument("val");
            // An empty or missing channel throws out of the handler, so the call gets no success
            // reply.
            if(TextUtils.isEmpty(channel)){
                throw new IllegalArgumentException("the channel argument can not be null please check it");
            }
            Map<String, Object> data = new HashMap<>();
            // HashMap.putAll throws NullPointerException on a null map, so each branch needs "val"
            // to be present.
            data.putAll(val);
            // The builder starts with an empty params map, so addParams adopts the copied data as
            // is before the click is written.
            TrackBuilder.create(pageInfoKey,cid,bid).setChannel(channel).addParams(data).build().trackModelClick();
            result.success("success");
        }  else if ("pageTrack".equals(call.method)) {
            String pageInfoKey = call.argument("pageInfoKey");
            String cid = call.argument("cid");
            String bid = call.argument("bid");
            String channel = call.argument("channel");
            if(TextUtils.isEmpty(channel)){
                throw new IllegalArgumentException("the channel argument can not be null please check it");
            }
            Map<String,Object> val = call.argument("val");
            Map<String, Object> data = new HashMap<>();
            data.putAll(val);
            TrackBuilder.create(pageInfoKey,cid,bid).setChannel(channel);
            // Page views go through the static helper with pageInfoKey, cid, channel and data
            // only.
            TrackBuilder.trackPageView(pageInfoKey, cid, channel, data);
            result.success("success");
        } else if ("viewTrack".equals(call.method)) {
            String pageInfoKey = call.argument("pageInfoKey");
            String cid = call.argument("cid");
            String bid = call.argument("bid");
            String channel = call.argument("channel");
            if(TextUtils.isEmpty(channel)){
                throw new IllegalArgumentException("the channel argument can not be null please check it");
            }
            Map<String,Object> val = call.argument("val");
            Map<String, Object> data = new HashMap<>();
            data.putAll(val);
            // Same path as clickEvent but writes a model view event.
            TrackBuilder.create(pageInfoKey,cid,bid).setChannel(channel).addParams(data).build().trackModelView();
            result.success("success");
        }else if("pageDisappear".equals(call.method)){
            String pageInfoKey = call.argument("pageInfoKey");
            String cid = call.argument("cid");
            String bid = call.argument("bid");
            String channel = call.argument("channel");
            if(TextUtils.isEmpty(channel)){
                throw new IllegalArgumentException("the channel argument can not be null please check it");
            }
            Map<String,Object> val = call.argument("val");
            Map<String, Object> data = new HashMap<>();
            data.putAll(val);
            TrackBuilder.create(pageInfoKey,cid,bid).setChannel(channel);
            // Mirrors pageTrack but writes a page-disappear event.
            TrackBuilder.trackPageDisappear(pageInfoKey, cid, channel, data);
            result.success("success");
        }else if ("moduleEdit".equals(call.method)) {
            String pageInfoKey = call.argument("pageInfoKey");
            String cid = call.argument("cid");
            String bid = call.argument("bid");
            String channel = call.argument("channel");
            Map<String,Object> val = call.argument("val");
            if(TextUtils.isEmpty(channel)){
                throw new IllegalArgumentException("the channel argument can not be null please check it");
            }
            Map<String, Object> data = new HashMap<>();
            data.putAll(val);
            // Same chain as clickEvent, ending in a model edit event.
            TrackBuilder.create(pageInfoKey,cid,bid).setChannel(channel).addParams(data).build().trackModelEdit();
            result.success("success");
        } else if("bizOrder".equals(call.method)){
            String pageInfoKey = call.argument("pageInfoKey");
            String cid = call.argument("cid");
            String bid = call.argument("bid");
            String channel = call.argument("channel");
            Map<String,Object> val = call.argument("val");
            if(TextUtils.isEmpty(channel)){
                throw new IllegalArgumentException("the channel argument can not be null please check it");
            }
            // The copy constructor gives the same result as putAll here and also throws on a null
            // "val".
            Map<String, Object> data = new HashMap<>(val);
            TrackBuilder.create(pageInfoKey,cid,bid).setChannel(channel).addParams(data).build().trackBizOrder();
            result.success("success");
        } else {
            // Any other method name is reported back to Dart as not implemented.
            result.notImplemented();
        }
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // The channel name must match the one the Dart side opens, or no calls arrive.
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "com.meituan.plugins/flutter_lx");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Guards a detach that arrives without a prior attach, or a second detach.
        if (channel == null) {
            return;
        }
        // Unregistering before dropping the reference stops further calls reaching this instance.
        channel.setMethodCallHandler(null);
        channel = null;
    }

}
