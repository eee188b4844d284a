package unnamed;

import java.io.File;

/**
 * Delegates to a base pipeline; parts set on this wrapper take precedence over the base's.
 *
 * @param <A> The type of model to use to load the data.
 * @param <T> The type of data that will be loaded to create the resource.
 * @param <Z> The type of resource that will be decoded from the loaded data.
 * @param <R> The type of resource that will be transcoded from the decoded resource.
 */
public class LoadProviderWrapper<A, T, Z, R> implements ModelResourcePipeline<A, T, Z, R>, Cloneable {
    /**
     * The model loader always comes from the base. Every other part comes from the base only while
     * the matching field here is null.
     */
    private final ModelResourcePipeline<A, T, Z, R> base;
    private ResourceDecoder<File, Z> fileDecoder;
    private ResourceDecoder<T, Z> sourceDecoder;
    private ResultWriter<T> sourceEncoder;
    private ItemListCallback<Z> resourceEncoder;
    private RequestTransformer<Z, R> transcoder;

    public LoadProviderWrapper(ModelResourcePipeline<A, T, Z, R> base) {
        this.base = base;
    }

    @Override
    public ModelLoader<A, T> getModelLoader() {
        return base.getModelLoader();
    }

    @Override
    public ResultWriter<T> getDataFetcher() {
        return sourceEncoder != null ? sourceEncoder : base.getDataFetcher();
    }

    @Override
    public RequestTransformer<Z, R> getTranscoder() {
        return transcoder != null ? transcoder : base.getTranscoder();
    }

    @Override
    public ItemListCallback<Z> getResourceEncoder() {
        return resourceEncoder != null ? resourceEncoder : base.getResourceEncoder();
    }

    @Override
    public ResourceDecoder<T, Z> getSourceDecoder() {
        return sourceDecoder != null ? sourceDecoder : base.getSourceDecoder();
    }

    @Override
    public ResourceDecoder<File, Z> getFileDecoder() {
        return fileDecoder != null ? fileDecoder : base.getFileDecoder();
    }

    /**
     * Passing null clears the override, so the getter falls back to the base's decoder again.
     */
    public void setFileDecoder(ResourceDecoder<File, Z> fileDecoder) {
        this.fileDecoder = fileDecoder;
    }

    public void setSourceDecoder(ResourceDecoder<T, Z> sourceDecoder) {
        this.sourceDecoder = sourceDecoder;
    }

    public void setSourceEncoder(ResultWriter<T> sourceEncoder) {
        this.sourceEncoder = sourceEncoder;
    }

    /**
     * This is Object.clone, so it makes a shallow copy. The copy shares the same base and override
     * objects. A setter called on either instance afterwards only replaces that instance's own
     * field.
     */
    @Override
    @SuppressWarnings("unchecked")
	public LoadProviderWrapper<A, T, Z, R> clone() {
        try {
            return (LoadProviderWrapper<A, T, Z, R>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
