/*
 * Shows a FrameAnimatedDrawable in an ImageView and starts it with the stored loop count once it
 * is ready. The drawable actually shown, wrapper included, is kept in a field so onStart and
 * onStop can restart and stop it later; both do nothing before the first resource arrives.
 */
package unnamed;

import android.widget.ImageView;

public class AnimatedDrawableTarget extends ImageViewTarget2<FrameAnimatedDrawable> {

    private FrameAnimatedDrawable drawable = null;

    private int loopCount;

    public AnimatedDrawableTarget(ImageView imageView) {
        this(imageView, -1);
    }

    public AnimatedDrawableTarget(ImageView imageView, int loopCount) {
        super(imageView);
        this.loopCount = loopCount;
    }

    @Override
    public void onResourceReady(FrameAnimatedDrawable resource, tr4<? super FrameAnimatedDrawable> transition) {
        FrameAnimatedDrawable newResource = resource;
        if (!resource.isFrameReady()) {
            // Both ratios must lie within 0.05 of 1; e.g. a 100x104 view gives about 0.96 and
            // passes. A zero view height gives Infinity or NaN, which fails the check.
            float imageAspectRatio = (float) resource.getIntrinsicWidth() / (float) resource.getIntrinsicHeight();
            float viewAspectRatio = (float) view.getWidth() / (float) view.getHeight();
            // Wrap near-square drawables shown in near-square views
            if (Math.abs(viewAspectRatio - 1.f) <= 0.05f && Math.abs(imageAspectRatio - 1.f) <= 0.05f) {
                newResource = new ScaledDrawable(newResource, view.getWidth());
            }
        }
        super.onResourceReady(newResource, transition);

        // Stored after the wrapping, so lifecycle calls act on the same object set on the view.
        drawable = newResource;
        newResource.setFrame(loopCount);
        newResource.start();
    }

    @Override
    public void onStart() {
        if (drawable != null) {
            drawable.start();
        }
    }

    @Override
    public void onStop() {
        if (drawable != null) {
            drawable.stop();
        }
    }

    @Override
    protected void setResource(FrameAnimatedDrawable resource) {
        view.setImageDrawable(resource);
    }
}
