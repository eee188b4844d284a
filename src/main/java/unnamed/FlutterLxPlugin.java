/*
 * Bridges analytics calls from Flutter code to LxTracker over a method channel. Attaching to an
 * engine creates the channel and registers this object as its handler. Detaching unregisters the
 * handler and drops the channel, and a second detach does nothing. Each call is logged, then
 * dispatched by method name. Clicks, views, module edits and orders go through the LxTracker event
 * builder with the val map as lab data, while page views and page disappearances use their own
 * LxTracker calls. Every handled method requires a non-empty channel and replies with the string
 * success; unknown names get notImplemented.
 */
package unnamed;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class FlutterLxPlugin implements MethodChannel.MethodCallHandler,FlutterPlugin {

    private MethodChannel methodChannel;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // The Dart side must use the same channel name, or its calls never reach this handler.
        methodChannel = new MethodChannel(binding.getBinaryMessenger(), "com.meituan.plugins/flutter_lx");
        methodChannel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // Makes a detach without a matching attach, or a repeated detach, a no-op.
        if (methodChannel == null) return;
        methodChannel.setMethodCallHandler(null);
        methodChannel = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        // Logs the method, its raw arguments and the current time in milliseconds.
        Log.d("FlutterLxPlugin", "[METHOD:" + call.method + "] [ARGS:" + call.arguments + "]" + System.currentTimeMillis());
        if ("clickEvent".equals(call.method)) {
            String pageInfoKey = call.argument("pageInfoKey");
            String cid = call.argument("cid");
            String bid = call.argument("bid");
            String channel = call.argument("channel");
            Map<String, Object> val = call.argument("val");

            // An empty or missing channel throws out of the handler instead of replying, so no
            // success reaches the caller.
            if (TextUtils.isEmpty(channel)) {
                throw new IllegalArgumentException("the channel argument can not be null please check it");
            }
            // Copies val into a new HashMap before handing it to the tracker as lab data.
            HashMap<String, Object> map = new HashMap<>();
            map.putAll(val);

            LxTracker.event(pageInfoKey, cid, bid).channel(channel).lab(map).build().click();
            result.success("success");

        }else if ("pageTrack".equals(call.method)) {
            String pageInfoKey = call.argument("pageInfoKey");
            String cid = call.argument("cid");
            String bid = call.argument("bid");
            String channel = call.argument("channel");
            if (TextUtils.isEmpty(channel)) {
                throw new IllegalArgumentException("the channel argument can not be null please check it");
            }

            Map<String, Object> val = call.argument("val");
            HashMap<String, Object> map = new HashMap<>();
            map.putAll(val);
            LxTracker.event(pageInfoKey, cid, bid).channel(channel);

            // The page view is reported with the page key, cid, channel and the copied map; bid is
            // not passed here.
            LxTracker.pageView(pageInfoKey, cid, channel, map);
            result.success("success");

        }else if ("viewTrack".equals(call.method)) {
            String pageInfoKey = call.argument("pageInfoKey");
            String cid = call.argument("cid");
            String bid = call.argument("bid");
            String channel = call.argument("channel");
            if (TextUtils.isEmpty(channel)) {
                throw new IllegalArgumentException("the channel argument can not be null please check it");
            }
            Map<String, Object> val = call.argument("val");
            HashMap<String, Object> map = new HashMap<>();
            map.putAll(val);
            // Same argument handling as clickEvent, but reported as an exposure through view().
            LxTracker.event(pageInfoKey, cid, bid).channel(channel).lab(map).build().view();
            result.success("success");

        } else if ("pageDisappear".equals(call.method)) {
            String pageInfoKey = call.argument("pageInfoKey");
            String cid = call.argument("cid");
            String bid = call.argument("bid");
            String channel = call.argument("channel");
            if (TextUtils.isEmpty(channel)) {
                throw new IllegalArgumentException("the channel argument can not be null please check it");
            }

            Map<String, Object> val = call.argument("val");
            HashMap<String, Object> map = new HashMap<>();
            map.putAll(val);
            LxTracker.event(pageInfoKey, cid, bid).channel(channel);

            // Mirrors pageTrack, reporting that the page was left.
            LxTracker.pageDisappear(pageInfoKey, cid, channel, map);
            result.success("success");

        }
        else if ("moduleEdit".equals(call.method)) {
            String pageInfoKey = call.argument("pageInfoKey");
            String cid = call.argument("cid");
            String bid = call.argument("bid");
            String channel = call.argument("channel");

            Map<String, Object> val = call.argument("val");
            // Here the channel check follows the read of val; the outcome for a missing channel is
            // the same.
            if (TextUtils.isEmpty(channel)) {
                throw new IllegalArgumentException("the channel argument can not be null please check it");
            }
            HashMap<String, Object> map = new HashMap<>();
            map.putAll(val);
            LxTracker.event(pageInfoKey, cid, bid).channel(channel).lab(map).build().moduleEdit();
            result.success("success");

        }else if ("bizOrder".equals(call.method)) {
            String pageInfoKey = call.argument("pageInfoKey");
            String cid = call.argument("cid");
            String bid = call.argument("bid");
            String channel = call.argument("channel");

            Map<String, Object> val = call.argument("val");
            if (TextUtils.isEmpty(channel)) {
                throw new IllegalArgumentException("the channel argument can not be null please check it");
            }
            // The copy constructor does the same copy that putAll does in the other branches.
            HashMap<String, Object> map = new HashMap<>(val);
            LxTracker.event(pageInfoKey, cid, bid).channel(channel).lab(map).build().order();
            result.success("success");
        } else {
            // Any other method name is reported back to Flutter as not implemented.
            result.notImplemented();
        }
    }

}
