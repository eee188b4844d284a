/*
 * Builder for requests whose model is loaded from an InputStream into a GifDrawableResource.
 * Almost every override calls the superclass and returns this with the narrower type, so chained
 * calls keep this builder's type and its extra methods. The only logic of its own is for
 * transformations: the given bitmap transforms are combined into one MultiTransformation, wrapped
 * in a BitmapResourceTransformer that shares glide's bitmap pool, and passed to transform. The
 * centre-crop and fit-centre paths, including the two default hooks, all go through
 * applyTransformations.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

import java.io.File;
import java.io.InputStream;
import com.sankuai.android.jarvis.Priority;

public class TransformableRequestBuilder<ModelType>
        extends GenericRequest<ModelType, InputStream, GifDrawableResource, GifDrawableResource> {

    /**
     * Produces one BitmapResourceTransformer for each input, all sharing glide's bitmap pool;
     * applyTransformations always passes a single-element array, so the result has one element.
     */
    private BitmapResourceTransformer[] toTransformations(Encoder2<Bitmap>[] fitCenter) {
        BitmapResourceTransformer[] result = new BitmapResourceTransformer[fitCenter.length];
        for (int i = 0; i < fitCenter.length; i++) {
            result[i] = new BitmapResourceTransformer(fitCenter[i], glide.getBitmapPool());
        }
        return result;
    }

    /**
     * Package-private; hands the resource pipeline, resource class and source request straight to
     * the superclass.
     */
    TransformableRequestBuilder(ModelResourcePipeline<ModelType, InputStream, GifDrawableResource, GifDrawableResource> resourcePipeline,
            Class<GifDrawableResource> cls,
            GenericRequest<ModelType, ?, ?, ?> other) {
        super(resourcePipeline, cls, other);
    }

    @Override
    public TransformableRequestBuilder<ModelType> animateWith(RequestFactory3<GifDrawableResource> requestFactory) {
        super.animateWith(requestFactory);
        return this;
    }

    @Deprecated
    @Override
    public TransformableRequestBuilder<ModelType> animate(Animation animation) {
        super.animate(animation);
        return this;
    }

    @Override
    public TransformableRequestBuilder<ModelType> cacheDecoder(ResourceDecoder<File, GifDrawableResource> decoder) {
        super.cacheDecoder(decoder);
        return this;
    }

    /**
     * Uses glide's centre-crop bitmap transform, through the same wrapping path as
     * applyTransformations.
     */
    public TransformableRequestBuilder<ModelType> applyCenterCrop() {
        return applyTransformations(glide.getBitmapCenterCrop());
    }

    @Override
    public TransformableRequestBuilder<ModelType> clone() {
        // Narrows the superclass clone to this builder's type so a clone can keep chaining.
        return (TransformableRequestBuilder<ModelType>) super.clone();
    }

    public TransformableRequestBuilder<ModelType> disableAnimation() {
        // Installs a new CrossFadeFactory through the superclass animateWith, which has the same
        // effect as this class's own override.
        super.animateWith(new CrossFadeFactory<>());
        return this;
    }

    @Override
    public TransformableRequestBuilder<ModelType> decoder(ResourceDecoder<InputStream, GifDrawableResource> decoder) {
        super.decoder(decoder);
        return this;
    }

    @Override
    public TransformableRequestBuilder<ModelType> diskCacheStrategy(CacheStrategy cacheStrategy) {
        super.diskCacheStrategy(cacheStrategy);
        return this;
    }

    @Override
    public TransformableRequestBuilder<ModelType> dontAnimate() {
        super.dontAnimate();
        return this;
    }

    @Override
    public TransformableRequestBuilder<ModelType> dontTransform() {
        super.dontTransform();
        return this;
    }

    @Override
    public TransformableRequestBuilder<ModelType> errorResource(int resourceId) {
        super.errorResource(resourceId);
        return this;
    }

    @Override
    public TransformableRequestBuilder<ModelType> errorDrawable(Drawable drawable) {
        super.errorDrawable(drawable);
        return this;
    }

    public TransformableRequestBuilder<ModelType> applyFitCenter() {
        // Uses glide's fit-centre bitmap transform, through the same wrapping path as
        // applyTransformations.
        return applyTransformations(glide.getBitmapFitCenter());
    }

    // Combines the given transformations into one and applies it to this request.
    public TransformableRequestBuilder<ModelType> applyTransformations(BitmapTransform... transformations) {
        // Every given transform goes into a single MultiTransformation, so transform receives a
        // one-element array, even when no transforms are given.
        Encoder2<GifDrawableResource>[] converted = toTransformations(
                new Encoder2[]{new MultiTransformation<Bitmap>(transformations)});
        return transform(converted);
    }

    @Override
    public TransformableRequestBuilder<ModelType> listener(RetryHandler<? super ModelType, GifDrawableResource> retryHandler) {
        super.listener(retryHandler);
        return this;
    }

    @Override
    public TransformableRequestBuilder<ModelType> override(int width, int height) {
        super.override(width, height);
        return this;
    }

    @Override
    void applyDefaultCenterCrop() {
        applyCenterCrop();
    }

    @Override
    public TransformableRequestBuilder<ModelType> placeholderDrawable(Drawable drawable) {
        super.placeholderDrawable(drawable);
        return this;
    }

    @Override
    void applyDefaultFitCenter() {
        applyFitCenter();
    }

    @Override
    public TransformableRequestBuilder<ModelType> priority(Priority priority) {
        super.priority(priority);
        return this;
    }

    @Override
    public TransformableRequestBuilder<ModelType> signature(Digestible digestible) {
        super.signature(digestible);
        return this;
    }

    @Override
    public TransformableRequestBuilder<ModelType> sizeMultiplier(float sizeMultiplier) {
        super.sizeMultiplier(sizeMultiplier);
        return this;
    }

    @Override
    public TransformableRequestBuilder<ModelType> skipMemoryCache(boolean skip) {
        super.skipMemoryCache(skip);
        return this;
    }

    @Override
    public TransformableRequestBuilder<ModelType> thumbnailSizeMultiplier(float sizeMultiplier) {
        super.thumbnailSizeMultiplier(sizeMultiplier);
        return this;
    }

    @Override
    public TransformableRequestBuilder<ModelType> thumbnail(
            GenericRequest<?, ?, ?, GifDrawableResource> genericRequest) {
        super.thumbnail(genericRequest);
        return this;
    }

    @Override
    public TransformableRequestBuilder<ModelType> transform(Encoder2<GifDrawableResource>... transformation) {
        super.transform(transformation);
        return this;
    }
}
