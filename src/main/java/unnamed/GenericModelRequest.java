/*
 * Loads a model through a ModelLoader into DataType and yields ResourceType unchanged, since its
 * pipeline uses IdentityTranscoder. Both constructors build that pipeline from the image loader's
 * provider and keep the model loader and data class. preload and into use them to build a separate
 * request that produces a File from the same data. That file request gets low priority, the SOURCE
 * cache strategy and no memory cache, and is passed through listenerHub before use.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import com.sankuai.android.jarvis.Priority;

public class GenericModelRequest<ModelType, DataType, ResourceType> extends GenericRequest<ModelType, DataType, ResourceType, ResourceType> {

    /**
     * Kept so buildFileRequest can ask for a provider from this data type to File.
     */
    private final Class<DataType> dataClass;
    private final ModelLoader<ModelType, DataType> modelLoader;
    private final RequestController.RequestListenerHub listenerHub;
    /**
     * Set from transcodeClass in the copying constructor and from resourceClass in the other
     * constructor.
     */
    private final Class<ResourceType> resourceClass;

    /**
     * Takes its settings from another request; the pipeline is built with that request's image
     * loader.
     */
    GenericModelRequest(Class<ResourceType> resourceClass, GenericRequest<ModelType, ?, ?, ?> other,
                        ModelLoader<ModelType, DataType> modelLoader, Class<DataType> dataClass, Class<ResourceType> transcodeClass,
                        RequestController.RequestListenerHub requestListenerHub) {
        super(buildPipeline(other.imageLoader, modelLoader, dataClass, transcodeClass, IdentityTranscoder.get()), resourceClass,
                other);
        this.modelLoader = modelLoader;
        this.dataClass = dataClass;
        this.resourceClass = transcodeClass;
        this.listenerHub = requestListenerHub;
    }

    /**
     * The provider converts T to Z and the transformer converts Z to R; with IdentityTranscoder, R
     * is Z.
     */
    private static <A, T, Z, R> ModelResourcePipeline<A, T, Z, R> buildPipeline(ImageLoader4 imageLoader,
                                                                                ModelLoader<A, T> modelLoader, Class<T> dataClass, Class<Z> transcodeClass,
                                                                                RequestTransformer<Z, R> transformer) {
        ResourceProviders<T, Z> resourceProviders = imageLoader.getProvider(dataClass, transcodeClass);
        return new DefaultResourcePipeline<>(modelLoader, transformer, resourceProviders);
    }

    /**
     * Builds a fresh request on each call, taking its remaining settings from this request through
     * the GenericRequest copying constructor.
     */
    private GenericRequest<ModelType, DataType, File, File> buildFileRequest() {
        GenericRequest<ModelType, DataType, File, File> fileRequest;
        RequestTransformer<File, File> transcoder = IdentityTranscoder.get();
        ModelResourcePipeline<ModelType, DataType, File, File> sourcePipeline = new DefaultResourcePipeline<>(modelLoader, transcoder,
                imageLoader.getProvider(dataClass, File.class));
        fileRequest = new GenericRequest<>(sourcePipeline, File.class, this);
        return listenerHub.notifyListener(fileRequest).priority(Priority.LOW).cacheStrategy(CacheStrategy.SOURCE).skipMemoryCache(true);
    }

    /**
     * Submits the file request at the given size and returns a future for the resulting File.
     */
    public ResultFuture<File> preload(int width, int height) {
        return buildFileRequest().submit(width, height);
    }

    /**
     * Attaches the file request to the caller's target and returns what attachTarget returns,
     * typed as the target.
     */
    public <Y extends Target2<File>> Y into(Y target) {
        return buildFileRequest().attachTarget(target);
    }

    /**
     * Main constructor: the context, scheduler and action listener go to GenericRequest, and the
     * pipeline converts DataType to resourceClass unchanged.
     */
    GenericModelRequest(Context context, ImageLoader4 imageLoader, Class<ModelType> modelClass,
                        ModelLoader<ModelType, DataType> modelLoader, Class<DataType> dataClass, Class<ResourceType> resourceClass,
                        TaskScheduler taskScheduler, ActionListener actionListener, RequestController.RequestListenerHub requestListenerHub) {
        super(context, modelClass, buildPipeline(imageLoader, modelLoader, dataClass, resourceClass, IdentityTranscoder.get()),
                resourceClass, imageLoader, taskScheduler, actionListener);
        this.modelLoader = modelLoader;
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.listenerHub = requestListenerHub;
    }
}
