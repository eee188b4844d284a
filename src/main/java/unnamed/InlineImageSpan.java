/*
 * Text span that draws one image inline with the text, loading it the first time it is drawn. draw
 * picks a loader based on the InlineImageSource, and the load callback stores the first Drawable
 * and invalidates the attached TextView; that triggers another draw, which paints the image.
 * getSize reserves width pixels of advance and height pixels above the baseline, which matches
 * where draw places the image. The window and temporary-detach hooks call h.m on detach and h.l on
 * attach for the span's context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.TextView;

import com.squareup.picasso.h;
import com.squareup.picasso.i;
import com.squareup.picasso.ImageLoadRequest;

import javax.annotation.Nullable;

public class InlineImageSpan extends InlineImageSpanBase {
    @Nullable
    private Drawable drawable;
    private InlineImageSource source;
    private int width;
    private int height;
    private Context context;
    @Nullable
    private TextView textView;

    public InlineImageSpan(Context context, InlineImageSource source, int width, int height) {
        this.context = context;
        this.source = source;
        this.width = width;
        this.height = height;
    }

    /**
     * Unwraps an oye to its base context; a context that is neither an Activity nor wraps one
     * counts as not destroyed.
     */
    private static boolean isActivityDestroyed(Context context){
        Activity activity = null;
        if(context instanceof Activity){
            activity = (Activity)context;
        }else if(context instanceof oye){
            oye themedReactContext = (oye)context;
            Context innerContext = themedReactContext.getBaseContext();
            if(innerContext instanceof Activity){
                activity = (Activity)innerContext;
            }
        }
        if(activity != null && activity.isDestroyed()){
            return true;
        }
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        if(context != null){
            h.m(context);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Unlike onFinishTemporaryDetach, this skips h.l when the context's activity is already
        // destroyed.
        if(context != null && !isActivityDestroyed(context)){
            h.l(context);
        }
    }

    @Override
    public void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint) {
        // Loading starts only while no drawable is cached; once onResourceReady stores one, later
        // draws just paint it.
        if (drawable == null && context != null) {
            ImageLoadRequest p1 = null;
            Uri url = source == null? null : source.getUri();
            // Order decides the loader: a local source goes through LocalImageLoader, then a
            // non-null uri, then a positive resource id, then raw data. A source that matches none
            // of these is only logged, and nothing is drawn.
            if(source != null){
                if(source.isLocal()){
                    p1 = LocalImageLoader.load(
                            context,
                            source.getUri());
                }else if(url != null){
                    p1 = h.c0(context.getApplicationContext()).S(
                            url
                    );
                }else if(source.isResource() && source.getResourceId() > 0){
                    p1 = h.c0(context.getApplicationContext()).Q(source.getResourceId());
                }else if(source.getData() != null){
                    p1 = h.c0(context.getApplicationContext()).V(source.getData());
                }else{
                    AppLogger3.log("[GlideBasedReactTextInlineImageSpan@draw]", url + " " + source.getResourceId());
                }
            }
            // Placeholder and error ids are passed on only when nonzero, and the source size only
            // when both sides are nonzero.
            if (p1 != null) {
                if(source.getPlaceholderResId() != 0){
                    p1.c0(source.getPlaceholderResId());
                }
                if(source.getErrorResId() != 0){
                    p1.z(source.getErrorResId());
                }
                if(source.getWidth() != 0 && source.getHeight() != 0){
                    // Adding 0.5 before the cast rounds non-negative sizes to the nearest integer:
                    // 20.6 becomes 21 and 20.4 becomes 20.
                    p1.Z((int)(source.getWidth()+0.5), (int)(source.getHeight()+0.5));
                }
                p1.x(CacheScope.SOURCE);
                p1.R(
                        new i() {
                            @Override
                            public void getSize(SizeChangeListener2 cb) {
                                // A non-positive span width or height falls back to the default
                                // sizing; otherwise the span reports its own size.
                                if(width <= 0 || height <= 0){
                                    super.getSize(cb);
                                }else{
                                    cb.onSizeChanged(width, height);
                                }
                            }
                            @Override
                            public void onResourceReady(
                                    FrameAnimatedDrawable resource,
                                    h.g from) {
                                // Only the first resource delivered is kept.
                                if (drawable == null) {
                                    drawable = resource;
                                    if (textView != null) {
                                        textView.invalidate();
                                    }
                                }
                            }
                        });
            }
        }
        if (drawable != null) {
            Drawable b = drawable;
            b.setBounds(0, 0, width, height);
            // With the TextView as its callback, the drawable can ask the view to redraw it.
            b.setCallback(textView);
            canvas.save();
            // Shifts up by the drawable's height so its bottom sits on baseline y: with y 100 and
            // height 40, the image covers 60 to 100.
            canvas.translate(x, y-b.getBounds().bottom);
            b.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onStartTemporaryDetach() {
        if(context != null){
            h.m(context);
        }
    }

    @Override
    public void onFinishTemporaryDetach() {
        if(context != null){
            h.l(context);
        }
    }

    @Override
    public int getSize(
            Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fm) {
        // Example: height 48 sets ascent and top to -48 and descent and bottom to 0, so the span
        // claims 48 pixels above the baseline and none below.
        if (fm != null) {
            fm.ascent = -height;
            fm.descent = 0;

            fm.top = fm.ascent;
            fm.bottom = 0;
        }

        return width;
    }

    @Nullable
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setTextView(@Nullable TextView textView) {
        this.textView = textView;
    }
}
