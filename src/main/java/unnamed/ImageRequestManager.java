/*
 * Builds image load requests that are tied to a lifecycle. Each load or as method goes through
 * buildRequest or buildUriRequest, which pick stream and file-descriptor model loaders for the
 * model class. Those methods wrap the loaders in a RequestBuilder that shares the context,
 * registry, request tracker and lifecycle. They pass it through the listener hub, so an installed
 * RequestListener2 sees each new builder. The lifecycle callbacks drive the tracker: onStart
 * resumes its requests, onStop pauses them and onDestroy cancels them, and a connectivity listener
 * acts on it when the network returns.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.ConnectivityMonitorFactory;

import java.io.File;
import java.util.UUID;

public class ImageRequestManager implements LifecycleCallbacks2 {

    private final RequestLifecycle lifecycle;
    private final Context context;
    private final ImageLoader2 registry;
    private final RequestListenerHub listenerHub;
    /**
     * Read by RequestListenerHub for each new request; while it is null the hub returns requests
     * without notifying anyone.
     */
    private RequestListener2 requestListener;
    private final Listener2 connectivityHelper;
    private final TaskScheduler requestTracker;

    public ImageRequestManager(Context ctx, RequestLifecycle lifecycle, Listener2 connectivityHelper) {
        this(ctx, lifecycle, connectivityHelper, new TaskScheduler(), new ConnectivityMonitorFactory());
    }

    /**
     * Throws only when a non-null class has neither a stream nor a file-descriptor loader; a null
     * class, which loadModel passes for a null model, skips the check.
     */
    private <T> RequestBuilder<T> buildRequest(Class<T> clazz) {
        ModelLoader<T, ?> streamModelLoader = ImageLoader2.buildStreamModelLoader(clazz, context);
        ModelLoader<T, ?> fileDescriptorModelLoader = ImageLoader2.buildFileDescriptorModelLoader(clazz, context);

        if (clazz != null && streamModelLoader == null && fileDescriptorModelLoader == null) {
            throw new IllegalArgumentException("Unknown type " + clazz
                    + ". You must provide a Model of a type for which there is a registered ModelLoader, "
                    + "if you are using a custom model, you must first call Glide#register with a ModelLoaderFactory"
                    + " for your custom model class");
        }

        return listenerHub.notifyListener(
                new RequestBuilder<T>(clazz, streamModelLoader, fileDescriptorModelLoader, context,
                        registry, requestTracker, lifecycle, listenerHub));
    }

    /**
     * Must run on the main thread, as Pools.assertMainThread requires; onStop calls it.
     */
    public void pauseRequests() {
        Pools.assertMainThread();
        requestTracker.pauseAll();
    }

    public void resumeRequests() {
        Pools.assertMainThread();
        requestTracker.resumeAll();
    }

    //region TypedRequestBuilder Methods

    /**
     * 提供选项参数化的构建器.
     *
     * @param clazz - 要加载的Key
     * @param <T>   - Key实体类型
     * @return
     */
    public <T> RequestBuilder<T> loadModel(T clazz) {
        // The builder is typed from the model's runtime class, so loadModel("a") uses String
        // loaders, and a null model yields a null class.
        return (RequestBuilder<T>) buildRequest((Class<T>) getClassOf(clazz)).load(clazz);
    }

    /**
     * Returns a factory for a caller-supplied model loader and data class; from(model) and then
     * asTyped(transcodeClass) build the request.
     */
    public <A, T> RequestBuilderFactory<A, T> buildTypedRequest(ModelLoader<A, T> modelLoader, Class<T> dataClass) {
        return new RequestBuilderFactory<>(modelLoader, dataClass);
    }

    public final class RequestBuilderFactory<A, T> {
        private final ModelLoader<A, T> modelLoader;
        private final Class<T> dataClass;

        RequestBuilderFactory(ModelLoader<A, T> modelLoader, Class<T> dataClass) {
            this.modelLoader = modelLoader;
            this.dataClass = dataClass;
        }

        public ModelRequestBuilder from(A model) {
            return new ModelRequestBuilder(model);
        }

        public final class ModelRequestBuilder {
            private final boolean shouldSetModel;
            private final A model;
            private final Class<A> modelClass;

            ModelRequestBuilder(A model) {
                this.shouldSetModel = true;
                this.model = model;
                // Holds the runtime class of the model, or null for a null model; asTyped always
                // loads this model because shouldSetModel is fixed to true.
                this.modelClass = getClassOf(model);
            }

            public <Z> GenericModelRequest<A, T, Z> asTyped(Class<Z> transcodeClass) {
                GenericModelRequest<A, T, Z> pp =
                        listenerHub.notifyListener(
                                new GenericModelRequest<>(context, registry, modelClass, modelLoader, dataClass, transcodeClass,
                                        requestTracker, lifecycle, listenerHub));
                if (shouldSetModel) {
                    pp.load(model);
                }
                return pp;
            }
        }
    }

    private static <T> Class<T> getClassOf(T model) {
        Class<T> modelClass = model != null ? (Class<T>) model.getClass() : null;
        return modelClass;
    }

    public RequestBuilder<Uri> loadUri(Uri uri) {
        return (RequestBuilder<Uri>) buildUriRequest().load(uri);
    }

    /**
     * The Uri stream loader is wrapped in a UriFetcherFactory, while the file-descriptor loader is
     * used as it is.
     */
    public RequestBuilder<Uri> buildUriRequest() {
        ModelLoader<Uri, ?> networkFileLoader =
                ImageLoader2.buildStreamModelLoader(Uri.class, context);

        UriFetcherFactory metadataLoader = new UriFetcherFactory(context, networkFileLoader);
        ModelLoader<Uri, ?> fileIdFileLoader =
                ImageLoader2.buildFileDescriptorModelLoader(Uri.class, context);
        return listenerHub.notifyListener(
                new RequestBuilder<Uri>(Uri.class, metadataLoader, fileIdFileLoader, context, registry,
                        requestTracker, lifecycle, listenerHub));
    }

    public RequestBuilder<String> loadString(String string) {
        return (RequestBuilder<String>) asString().load(string);
    }

    public RequestBuilder<File> loadFile(File file) {
        return (RequestBuilder<File>) asFile().load(file);
    }

    public RequestBuilder<Integer> loadInteger(Integer integer) {
        return (RequestBuilder<Integer>) asInteger().load(integer);
    }

    public RequestBuilder<Integer> asInteger() {
        // Unlike asFile and asString, this adds a signature taken from
        // OptionsFactory.obtain(context).
        return (RequestBuilder<Integer>) (buildRequest(Integer.class)
                .signature(OptionsFactory.obtain(context)));
    }

    public RequestBuilder<File> asFile() {
        return (RequestBuilder<File>) buildRequest(File.class);
    }

    public RequestBuilder<String> asString() {
        return (RequestBuilder<String>) buildRequest(String.class);
    }


    /**
     * 将资源转换为{@link byte[]}的请求构建器
     */
    public RequestBuilder<byte[]> loadByteArray(byte[] bytes) {
        return (RequestBuilder<byte[]>) asByteArray().load(bytes);
    }


    public RequestBuilder<byte[]> asByteArray() {
        // Each call gets a new random UUID signature, disables disk caching with
        // CacheStrategy.NONE and skips the memory cache, so no two byte-array builders share a
        // signature.
        return (RequestBuilder<byte[]>)
                ((RequestBuilder<byte[]>) (buildRequest(byte[].class)
                        .signature(new StringKey(UUID.randomUUID().toString())))
                        .diskCacheStrategy(CacheStrategy.NONE))
                        .skipMemoryCache(true);
    }

    public RequestBuilder<Uri> loadUriValue(Uri uri) {
        return (RequestBuilder<Uri>) asUri().load(uri);
    }

    public RequestBuilder<Uri> asUri() {
        return (RequestBuilder<Uri>) buildRequest(Uri.class);
    }
    //endregion

    public void clearMemory() {
        registry.clearMemory();
    }

    public void trimMemory(int level) {
        registry.trimMemory(level);
    }

    @Override
    public void onDestroy() {
        requestTracker.cancelAll();
    }

    @Override
    public void onStart() {
        resumeRequests();
    }

    @Override
    public void onStop() {
        pauseRequests();
    }

    class RequestListenerHub {
        /**
         * Calls the listener, if one is set, with the new request and returns that same object, so
         * callers can keep chaining on it.
         */
        public <A, X extends GenericRequest<A, ?, ?, ?>> X notifyListener(X request) {
            if (requestListener != null) {
                requestListener.onRequestCreated(request);
            }
            return request;
        }
    }

    public interface RequestListener2 {
        public <T> void onRequestCreated(GenericRequest<T, ?, ?, ?> request);
    }

    ImageRequestManager(Context ctx, RequestLifecycle lifecycle, Listener2 connectivityHelper, TaskScheduler requestTracker,
                        ConnectivityMonitorFactory factory) {
        // Stores ctx.getApplicationContext() rather than ctx, so the stored context is not tied to
        // a shorter-lived component such as an activity.
        this.context = ctx.getApplicationContext();
        this.lifecycle = lifecycle;
        this.connectivityHelper = connectivityHelper;
        this.requestTracker = requestTracker;
        this.registry = ImageLoader2.get(ctx);
        listenerHub = new RequestListenerHub();
        // The monitor reports to a listener that holds this manager's request tracker, so network
        // changes act on these same requests.
        final ConnectivityMonitor connectivityMonitor = factory.build(ctx, new ConnectivityListener(requestTracker));
        // lifecycle listeners must be registered on the main thread
        if (Pools.isOnBackgroundThread()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    lifecycle.onAction(ImageRequestManager.this);
                }
            });
        } else {
            lifecycle.onAction(ImageRequestManager.this);
        }
        // Unlike this manager, the connectivity monitor is registered at once on the calling
        // thread, so from a background thread it is added before the manager itself.
        lifecycle.onAction(connectivityMonitor);
    }

    private static class ConnectivityListener implements com.bumptech.glide.manager.ConnectivityMonitor.ConnectivityListener {
        private final TaskScheduler tracker;

        public ConnectivityListener(TaskScheduler tracker) {
            this.tracker = tracker;
        }

        @Override
        public void onConnectivityChanged(boolean isConnected) {
            // Only a change to connected calls suspendIncomplete on the tracker; losing the
            // connection does nothing here.
            if (isConnected) {
                tracker.suspendIncomplete();
            }
        }
    }

}
