/*
 * Adapts a transition factory that works on Drawables so it can serve values of any type T. create
 * asks the delegate for a Drawable transition and wraps it. When applied, the wrapper turns the
 * value into a Bitmap with the subclass's toBitmap, wraps it in a BitmapDrawable built from the
 * target view's Resources, and returns whatever the delegate's transition returns.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class BitmapDrawableTranscoder<T> implements RequestFactory3<T> {
    /**
     * Supplies the Drawable transitions that every wrapper forwards to; the no-argument
     * constructor uses a DefaultDrawableRequestFactory.
     */
    private final RequestFactory3<Drawable> delegate;
    @Override
    public GlideTransition<T> create(boolean first, boolean second) {
        GlideTransition<Drawable> drawableTransition = this.delegate.create(first, second);
        return new DrawableResultTranscoder(drawableTransition);
    }

    public BitmapDrawableTranscoder(){
        this(new DefaultDrawableRequestFactory());
    }

    public BitmapDrawableTranscoder(RequestFactory3<Drawable> requestFactory3) {
        this.delegate = requestFactory3;
    }

    // Wraps the bitmap of each value in a BitmapDrawable and hands it to the drawable transition.
    private class DrawableResultTranscoder implements GlideTransition<T> {
        private final GlideTransition<Drawable> drawableTransition;
        public DrawableResultTranscoder(GlideTransition<Drawable> glideTransition){
            this.drawableTransition = glideTransition;
        }


        @Override
        public boolean apply(T t, GlideTransition.ViewProvider viewProvider) {
            Resources resources = viewProvider.getView().getResources();
            // Passing the view's Resources lets BitmapDrawable take the display density from them;
            // a new drawable and bitmap are built on every apply.
            BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, BitmapDrawableTranscoder.this.toBitmap(t));
            return this.drawableTransition.apply(bitmapDrawable, viewProvider);
        }
    }

    /**
     * Called once per apply, on the value being shown; subclasses decide how T becomes a Bitmap.
     */
    protected abstract Bitmap toBitmap(T t);
}
