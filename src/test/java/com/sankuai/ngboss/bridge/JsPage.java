package com.sankuai.ngboss.bridge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHandlerFactory;
import com.dianping.titans.js.JsHost;
import com.dianping.titans.js.jshandler.BaseJsHandler;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.mmp.lib.api.ApiFunction;
import com.meituan.mmp.main.IApiCallback;
import com.meituan.mmp.main.MMPEnvHelper;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IError;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ContainerInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.ActivityHost;
import unnamed.ActivityResultCallback;
import com.meituan.msi.bean.BroadcastEvent;
import unnamed.EventDispatcher5;
import unnamed.FilePathResolver;
import com.meituan.msi.page.IPage;
import unnamed.MsiApiContext;
import unnamed.MsiApiContextWrapper;
import unnamed.ServiceRegistry2;

/**
 * Plays a JS page's part (the RN bundles and web pages are not in the tree): calls one bridge method by the name
 * the JS side uses, through the registry that the app's start fills, and keeps (and prints) every answer that
 * comes back, as the page would receive it. Targets:
 * <ul>
 * <li>{@code rn:MODULE.method} — a native module of the RN packages (those the open MRN page holds, else MRN's own and those
 *     registered under IMRNPackageBuilder); JSON array = the arguments, a JSON object = the one argument; a
 *     trailing Callback or Promise parameter answers.</li>
 * <li>{@code knb:METHOD} — a KNB/Titans JS handler (JsHandlerFactory, else the service table); JSON object =
 *     the args; answers reach window.KNBBridgeCallback, events window.KNBBridgePublish.</li>
 * <li>{@code msi:API.method} — an MSI API registered under IMsiApi by that key, its method named by
 *     {@code @MsiApiMethod}; JSON object = the request.</li>
 * <li>{@code mmp:API} — a mini-program API registered with MMPEnvHelper; JSON object = the params.</li>
 * </ul>
 * This is the page's and the host's part only; the bridges do the work.
 */
public final class JsPage {
    /** Every answer received so far, in order ("success …", "fail …", "event …", "return …"). */
    public final List<String> answers = new CopyOnWriteArrayList<>();
    private final Activity activity;
    private ReactContext ownReactContext;

    public JsPage(Activity activity) {
        this.activity = activity;
    }

    /** Calls target (FAMILY:NAME) with the JSON arguments; answers arrive in {@link #answers}. */
    public void call(String target, String json) throws Exception {
        int colon = target.indexOf(':');
        String family = target.substring(0, colon);
        String name = target.substring(colon + 1);
        String args = json == null || json.trim().isEmpty() ? "{}" : json.trim();
        switch (family) {
            case "rn":
                callRn(name, args);
                break;
            case "knb":
                callKnb(name, args);
                break;
            case "msi":
                callMsi(name, args);
                break;
            case "mmp":
                callMmp(name, args);
                break;
            default:
                throw new IllegalArgumentException("unknown bridge family " + family + " (rn, knb, msi, mmp)");
        }
    }

    /** The latest answer, or null. */
    public String last() {
        return answers.isEmpty() ? null : answers.get(answers.size() - 1);
    }

    private void answer(String text) {
        answers.add(text);
        System.out.println("<< " + text);
    }

    // ---- React Native

    private void callRn(String name, String args) throws Exception {
        int dot = name.lastIndexOf('.');
        NativeModule module = reactContext().getCatalystInstance().getNativeModule(name.substring(0, dot));
        if (module == null) {
            answer("fail no RN module " + name.substring(0, dot));
            return;
        }
        Method method = null;
        for (Method m : module.getClass().getMethods()) {
            if (m.getName().equals(name.substring(dot + 1)) && m.isAnnotationPresent(ReactMethod.class)) {
                method = m;
            }
        }
        if (method == null) {
            answer("fail no @ReactMethod " + name);
            return;
        }
        Object parsed = new JSONTokener(args).nextValue();
        List<Object> values = new ArrayList<>();
        if (parsed instanceof JSONArray) {
            values.addAll(toList((JSONArray) parsed));
        } else {
            values.add(toMap((JSONObject) parsed));
        }
        Class<?>[] types = method.getParameterTypes();
        Object[] call = new Object[types.length];
        int next = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == Callback.class) {
                call[i] = (Callback) result -> answer("success " + java.util.Arrays.deepToString(result));
            } else if (types[i] == Promise.class) {
                call[i] = new PrintingPromise();
            } else {
                call[i] = rnValue(types[i], next < values.size() ? values.get(next++) : null);
            }
        }
        Object result = method.invoke(module, call);
        if (method.getReturnType() != void.class) {
            answer("return " + result);
        }
    }

    /** The open MRN page's React context, else one made the way a container makes it from the registered packages. */
    private ReactContext reactContext() {
        if (activity instanceof MRNBaseActivity && ((MRNBaseActivity) activity).I4() != null
                && ((MRNBaseActivity) activity).I4().getCurrentReactContext() != null) {
            return ((MRNBaseActivity) activity).I4().getCurrentReactContext();
        }
        if (ownReactContext == null) {
            List<ReactPackage> packages = new ArrayList<>();
            packages.add(new com.meituan.android.mrn.shell.MRNMainPackage());
            packages.addAll(MRNBaseActivity.builderPackages());
            ReactInstanceManager manager = new ReactInstanceManager(activity.getApplicationContext(), packages);
            manager.createReactContextInBackground();
            ownReactContext = manager.getCurrentReactContext();
            ownReactContext.onHostResume(activity);
        }
        return ownReactContext;
    }

    private static Object rnValue(Class<?> type, Object value) {
        if (type == ReadableMap.class || type == com.facebook.react.bridge.ReadableNativeMap.class) {
            return value instanceof Map ? Arguments.fromList(Collections.singletonList(value)).getMap(0) : null;
        } else if (type == ReadableArray.class) {
            return value instanceof List ? Arguments.fromList((List<?>) value) : null;
        } else if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : 0;
        } else if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : 0d;
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.TRUE.equals(value);
        }
        return value == null ? null : type == String.class ? String.valueOf(value) : value;
    }

    private final class PrintingPromise implements Promise {
        @Override
        public void resolve(Object value) {
            answer("success " + value);
        }

        @Override
        public void reject(String code, String message) {
            answer("fail " + code + " " + message);
        }

        @Override
        public void reject(String code, Throwable throwable) {
            answer("fail " + code + " " + throwable);
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            answer("fail " + code + " " + message);
        }

        @Override
        public void reject(Throwable throwable) {
            answer("fail " + throwable);
        }
    }

    // ---- KNB / Titans

    private void callKnb(String method, String args) {
        JsHost host = new JsHost(activity, new PageWebView());
        JsHandlerFactory.addPage(host);
        JsBean bean = new JsBean();
        bean.method = method;
        bean.args = args;
        bean.callbackId = "1";
        try {
            bean.argsJson = new JSONObject(args);
        } catch (Exception e) {
            bean.argsJson = new JSONObject();
        }
        BaseJsHandler handler = JsHandlerFactory.createJsHandler(method);
        if (handler == null) {
            answer("fail no handler for " + method);
            return;
        }
        handler.run(host, bean);
    }

    /** The page's side of the web bridge: the scripts the handlers run in it are its answers. */
    private final class PageWebView extends WebView {
        PageWebView() {
            super(activity);
        }

        @Override
        public boolean post(Runnable action) {
            action.run();
            return true;
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
            if (script.contains("KNBBridgePublish")) {
                answer("event " + script.substring(script.lastIndexOf("KNBBridgePublish(") + 17, script.length() - 1));
            } else {
                String result = script.substring(script.indexOf(',', script.indexOf("KNBBridgeCallback(")) + 1, script.length() - 1);
                answer((result.contains("\"status\":\"fail\"") ? "fail " : "success ") + result);
            }
        }
    }

    // ---- MSI

    private void callMsi(String name, String args) throws Exception {
        int dot = name.lastIndexOf('.');
        List<IMsiApi> apis = ServiceRegistry2.getServices(IMsiApi.class, name.substring(0, dot));
        if (apis == null || apis.isEmpty()) {
            answer("fail no MSI API " + name.substring(0, dot));
            return;
        }
        Object api = apis.get(0);
        Method method = msiMethod(api.getClass(), name.substring(dot + 1));
        if (method == null) {
            answer("fail no @MsiApiMethod " + name);
            return;
        }
        PageContext context = new PageContext(new JsonParser().parse(args).getAsJsonObject());
        Class<?>[] types = method.getParameterTypes();
        Object[] call = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            if (types[i] == MsiApiContextWrapper.class) {
                call[i] = new MsiApiContextWrapper(context);
            } else if (types[i].isInstance(context)) {
                call[i] = context;
            } else {
                call[i] = new Gson().fromJson(args, method.getGenericParameterTypes()[i]);
            }
        }
        method.setAccessible(true);
        Object result = method.invoke(api, call);
        if (method.getReturnType() != void.class) {
            answer("return " + new Gson().toJson(result));
        }
    }

    /** The method of the API (or of an interface it implements) that @MsiApiMethod names so. */
    private static Method msiMethod(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            List<Class<?>> types = new ArrayList<>();
            types.add(c);
            Collections.addAll(types, c.getInterfaces());
            for (Class<?> t : types) {
                for (Method m : t.getDeclaredMethods()) {
                    MsiApiMethod a = m.getAnnotation(MsiApiMethod.class);
                    if (a != null && a.name().equals(name)) {
                        try {
                            return cls.getMethod(m.getName(), m.getParameterTypes());
                        } catch (NoSuchMethodException e) {
                            return m;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** The calling page as an MSI container presents it. */
    private final class PageContext extends MsiApiContext {
        private final JsonObject params;

        PageContext(JsonObject params) {
            this.params = params;
        }

        @Override
        public ActivityHost getActivityHost() {
            return new ActivityHost() {
                @Override
                public Activity getActivity() {
                    return activity;
                }

                @Override
                public android.content.Context getContext() {
                    return activity;
                }

                @Override
                public void startActivityForResult(int reqCode, Intent intent, ActivityResultCallback listener) {
                    activity.startActivityForResult(intent, reqCode);
                }

                @Override
                public android.arch.lifecycle.Lifecycle.State getViewModelFactory() {
                    return android.arch.lifecycle.Lifecycle.State.RESUMED;
                }
            };
        }

        @Override
        public FilePathResolver getFilePathResolver() {
            return new FilePathResolver(new java.io.File(activity.getCacheDir(), "msi"));
        }

        @Override
        public EventDispatcher5 getEventDispatcher() {
            return new EventDispatcher5() {
                @Override
                public void publish(String channel, String data) {
                    answer("event " + channel + " " + data);
                }

                @Override
                public void publishData(String channel, Object data) {
                    answer("event " + channel + " " + new Gson().toJson(data));
                }

                @Override
                public void publishTo(String channel, String targetId, Object data) {
                    answer("event " + channel + " " + new Gson().toJson(data));
                }

                @Override
                public void publishBroadcast(BroadcastEvent broadcastEvent) {
                    answer("event " + new Gson().toJson(broadcastEvent));
                }
            };
        }

        @Override
        public JsonObject getParams() {
            return params;
        }

        @Override
        public IPage getPage() {
            return null;
        }

        @Override
        public View getView() {
            return null;
        }

        @Override
        public android.arch.lifecycle.Lifecycle.Event getLifecycleEvent() {
            return android.arch.lifecycle.Lifecycle.Event.ON_RESUME;
        }

        @Override
        public android.arch.lifecycle.LifecycleOwner getLifecycleOwner() {
            return activity instanceof android.arch.lifecycle.LifecycleOwner ? (android.arch.lifecycle.LifecycleOwner) activity : null;
        }

        @Override
        public ContainerInfo getContainerInfo() {
            return new ContainerInfo("mrn", "mrn", "1");
        }

        @Override
        public <T> void onSuccess(T response) {
            answer("success " + new Gson().toJson(response));
        }

        @Override
        public void onFailure(int code, String message, IError data) {
            answer("fail " + code + " " + message);
        }

        @Override
        public void launchIntent(Intent intent, ActivityResultCallback listener) {
            activity.startActivityForResult(intent, 0);
        }
    }

    // ---- mini-program (MMP)

    private void callMmp(String name, String args) throws Exception {
        ApiFunction<?, ?> function = MMPEnvHelper.createApi(name);
        if (function == null) {
            answer("fail no MMP API " + name);
            return;
        }
        function.attach(activity);
        Type paramType = Object.class;
        for (Type t = function.getClass().getGenericSuperclass(); t != null; ) {
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == ApiFunction.class) {
                paramType = ((ParameterizedType) t).getActualTypeArguments()[0];
                break;
            }
            t = t instanceof Class ? ((Class<?>) t).getGenericSuperclass()
                    : ((Class<?>) ((ParameterizedType) t).getRawType()).getGenericSuperclass();
        }
        Object params = new Gson().fromJson(args, paramType);
        Method handle = ApiFunction.class.getDeclaredMethod("handle", String.class, Object.class, IApiCallback.class);
        handle.setAccessible(true);
        handle.invoke(function, name, params, new IApiCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                answer("success " + result);
            }

            @Override
            public void onFail(JSONObject error) {
                answer("fail " + error);
            }
        });
    }

    // ---- JSON to the plain values the bridges' maps hold

    private static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, plain(object.opt(key)));
        }
        return map;
    }

    private static List<Object> toList(JSONArray array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(plain(array.opt(i)));
        }
        return list;
    }

    private static Object plain(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        } else if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        } else if (value == JSONObject.NULL) {
            return null;
        } else if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).doubleValue();
        }
        return value;
    }
}
