/*
 * Configures an image request that loads models as input streams and decodes them to MediaStream2,
 * starting from the settings of an existing GenericRequest. The constructor assembles a
 * ModelLoadProvider from that request's image loader, passes it to the superclass, and then
 * disables animation.
 */
package unnamed;

import java.io.InputStream;

/**
 * Request builder that loads {@link MediaStream2} resources from an input stream.
 *
 * @param <ModelType> The type of model to load from.
 */
public class GifRequestBuilder<ModelType> extends TransformableRequestBuilder<ModelType> {
    private final ModelLoader<ModelType, InputStream> streamModelLoader;
    private final ImageRequestManager.RequestListenerHub decoder;

    GifRequestBuilder(GenericRequest<ModelType, ?, ?, ?> other, ModelLoader<ModelType, InputStream> streamModelLoader,
                      ImageRequestManager.RequestListenerHub decoder) {
        super(buildProvider(other.imageLoader, streamModelLoader, MediaStream2.class, null), MediaStream2.class, other);
        this.streamModelLoader = streamModelLoader;
        this.decoder = decoder;
        disableAnimation();
    }

    private static <A, R> ModelLoadProvider<A, InputStream, MediaStream2, R> buildProvider(ImageLoader4 imageLoader,
                                                                             ModelLoader<A, InputStream> streamModelLoader, Class<R> transcodeClass, RequestTransformer<MediaStream2, R> transformation) {
        // With no stream loader the method returns null, and the superclass receives a null
        // provider.
        if (streamModelLoader == null) {
            return null;
        }
        // The constructor always passes null here, so the transcoder comes from the image loader
        // for MediaStream2 to the transcode class, which is also MediaStream2.
        if (transformation == null) {
            transformation = imageLoader.getTranscoder(MediaStream2.class, transcodeClass);
        }
        final ResourceProviders<InputStream, MediaStream2> mediaStream2Encoder = imageLoader.getResourceProviders(InputStream.class, MediaStream2.class);
        return new ModelLoadProvider<A, InputStream, MediaStream2, R>(streamModelLoader, transformation, mediaStream2Encoder);
    }
}
