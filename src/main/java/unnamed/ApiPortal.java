package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IError;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.BroadcastEvent;
import com.meituan.msi.bean.ContainerInfo;
import com.meituan.msi.bean.EventType;
import com.meituan.msi.page.IPage;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A way into the MSI APIs from a container that is no MSI page (a web page's bridge): each request
 * ({"name", "args", "callbackId"} as the event's type) runs the registered IMsiApi method of that
 * name; its answer goes back to the callback as JSON text, its events to the event listener.
 */
public class ApiPortal {

    /** Gives the calling container's description. */
    public interface ContainerInfoProvider {
        ContainerInfo getContainerInfo();
    }

    private static final Gson GSON = new Gson();

    private final ContainerInfoProvider containerInfoProvider;
    private final BleEventListener eventListener;
    private final ActivityHost activityHost;
    /** The APIs by method name, with their method, once found. */
    private final Map<String, Object[]> found = new ConcurrentHashMap<>();

    private ApiPortal(ApiPortalBuilder builder) {
        this.containerInfoProvider = builder.containerInfoProvider;
        this.eventListener = builder.eventListener;
        this.activityHost = builder.activityHost;
    }

    /** Runs the request; the callback hears the answer, or a failure naming what went wrong. */
    public void sendRequest(TrackingEvent2 event, ResultCallback32<String> callback) {
        String name = null;
        try {
            JsonObject request = new JsonParser().parse(event.getType()).getAsJsonObject();
            name = request.get("name").getAsString();
            JsonElement args = request.has("args") ? request.get("args") : new JsonObject();
            Object[] target = find(name);
            if (target == null) {
                callback.onFail(failure(-1, "no MSI API " + name));
                return;
            }
            Method method = (Method) target[1];
            Portal context = new Portal(args.isJsonObject() ? args.getAsJsonObject() : new JsonObject(), callback);
            Class<?>[] types = method.getParameterTypes();
            Object[] call = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i] == MsiApiContextWrapper.class) {
                    call[i] = new MsiApiContextWrapper(context);
                } else if (types[i].isInstance(context)) {
                    call[i] = context;
                } else {
                    call[i] = GSON.fromJson(args, method.getGenericParameterTypes()[i]);
                }
            }
            method.setAccessible(true);
            Object result = method.invoke(target[0], call);
            if (method.getReturnType() != void.class) {
                context.onSuccess(result);
            }
        } catch (Exception e) {
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            callback.onFail(failure(-1, name + ":fail " + cause));
        }
    }

    /** The registered API and its method that @MsiApiMethod names so, or null. */
    private Object[] find(String name) {
        Object[] target = found.get(name);
        if (target != null) {
            return target;
        }
        Map<String, String> apis = ServiceRegistry2.copyServiceMap().get(IMsiApi.class.getName());
        if (apis == null) {
            return null;
        }
        for (String key : apis.keySet()) {
            Class<?> cls;
            try {
                cls = Class.forName(apis.get(key));
            } catch (Throwable e) {
                continue;
            }
            for (Method m : cls.getMethods()) {
                MsiApiMethod a = m.getAnnotation(MsiApiMethod.class);
                if (a != null && a.name().equals(name)) {
                    List<IMsiApi> services = ServiceRegistry2.getServices(IMsiApi.class, key);
                    if (services == null || services.isEmpty()) {
                        return null;
                    }
                    target = new Object[]{services.get(0), m};
                    found.put(name, target);
                    return target;
                }
            }
        }
        return null;
    }

    private static String failure(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errCode", code);
        error.addProperty("errMsg", message);
        return error.toString();
    }

    /** One request's context: answers go to its callback, events to the portal's listener. */
    private final class Portal extends MsiApiContext {
        private final JsonObject params;
        private final ResultCallback32<String> callback;

        Portal(JsonObject params, ResultCallback32<String> callback) {
            this.params = params;
            this.callback = callback;
        }

        @Override
        public ActivityHost getActivityHost() {
            return activityHost;
        }

        @Override
        public FilePathResolver getFilePathResolver() {
            android.content.Context context = getContext();
            return context == null ? null : new FilePathResolver(new File(context.getCacheDir(), "msi"));
        }

        @Override
        public EventDispatcher5 getEventDispatcher() {
            return new EventDispatcher5() {
                @Override
                public void publish(String channel, String data) {
                    if (eventListener != null) {
                        eventListener.onEvent(channel, data);
                    }
                }

                @Override
                public void publishData(String channel, Object data) {
                    publishBroadcast(new BroadcastEvent(channel, data));
                }

                @Override
                public void publishTo(String channel, String targetId, Object data) {
                    publishBroadcast(new BroadcastEvent(channel, targetId, data));
                }

                @Override
                public void publishBroadcast(BroadcastEvent broadcastEvent) {
                    if (eventListener != null) {
                        EventType type = broadcastEvent.getEventType() == null ? EventType.COMMON_EVENT : broadcastEvent.getEventType();
                        eventListener.onBroadcastEvent(type, null, broadcastEvent.getScope(), broadcastEvent);
                    }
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
            android.app.Activity activity = getActivity();
            return activity instanceof android.arch.lifecycle.LifecycleOwner ? (android.arch.lifecycle.LifecycleOwner) activity : null;
        }

        @Override
        public ContainerInfo getContainerInfo() {
            return containerInfoProvider == null ? null : containerInfoProvider.getContainerInfo();
        }

        @Override
        public <T> void onSuccess(T response) {
            callback.onSuccess(response == null ? "{}" : GSON.toJson(response));
        }

        @Override
        public void onFailure(int code, String message, IError data) {
            callback.onFail(failure(code, message));
        }

        @Override
        public void launchIntent(Intent intent, ActivityResultCallback listener) {
            if (activityHost != null) {
                activityHost.startActivityForResult(0, intent, listener);
            }
        }
    }

    /** Builds an ApiPortal. */
    public static class ApiPortalBuilder {
        private ContainerInfoProvider containerInfoProvider;
        private BleEventListener eventListener;
        private ActivityHost activityHost;

        public ApiPortalBuilder setContainerInfoProvider(ContainerInfoProvider provider) {
            this.containerInfoProvider = provider;
            return this;
        }

        public ApiPortalBuilder setEventListener(BleEventListener listener) {
            this.eventListener = listener;
            return this;
        }

        public ApiPortalBuilder setActivityHost(ActivityHost host) {
            this.activityHost = host;
            return this;
        }

        public ApiPortal build() {
            return new ApiPortal(this);
        }
    }
}
