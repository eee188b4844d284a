/*
 * Draws a moving horizontal shimmer on loading placeholders. An endlessly repeating animator
 * stores its fraction in progress and asks the host view to redraw. Each draw then shifts a cached
 * gradient for the paint's color across the host width in proportion to that fraction. Shapes
 * taller than one eleventh of the screen height get no shader and draw in the plain paint color.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.SparseArray;
import android.view.View;

public class ShimmerDrawer extends BaseLoadingEffect {
    private float progress;
    private Matrix matrix = new Matrix();
    /**
     * One gradient per paint color, keyed by the int color value, so each color's gradient is
     * built only once.
     */
    private SparseArray<LinearGradient> gradientCache = new SparseArray<>();

    public ShimmerDrawer(View host) {
        super(host);
    }

    // Lowers each RGB channel by step * 6 and forces full alpha
    private int shiftColor(int color, int step) {
        int red = Math.max(0, Color.red(color) - step * 6);
        int green = Math.max(0, Color.green(color) - step * 6);
        int blue = Math.max(0, Color.blue(color) - step * 6);
        // Each channel is clamped at 0 before being masked with & 255, so a channel below
        // step * 6 stays at 0: red 4 with step 1 gives 0.
        int alphaRed = (-16777216) | (red & 255) << 16;
        int greenBits = (green & 255) << 8;
        return (blue & 255) | alphaRed | greenBits;
    }

    @Override
    protected ValueAnimator createAnimator() {
        // Runs 0 to 1 over 2600 ms; repeat mode 1 restarts from 0 and a repeat count of -1 repeats
        // without end.
        ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F);
        anim.setDuration(2600L);
        anim.setRepeatMode(1);
        anim.setRepeatCount(-1);
        return anim;
    }

    @Override
    public void draw(Canvas canvas, RectF bounds, Paint paint) {
        LinearGradient gradient;
        // Integer division sets the cutoff; on a screen 2400 pixels high it is 2400 / 11 = 218, so
        // a rectangle taller than 218 pixels draws without a shader.
        if (bounds.height() > (float)(this.getScreenHeight() / 11)) {
            paint.setShader(null);
        } else {
            gradient = this.gradientCache.get(paint.getColor(), null);
            if (gradient == null) {
                // Stops run base, base darkened by 6, by 12, by 12, by 6, then base again, spread
                // evenly because positions are null; CLAMP extends the end colors past the host
                // width.
                gradient = new LinearGradient(0.0F, (float)this.hostView.getMeasuredHeight(), (float)this.hostView.getMeasuredWidth(), (float)this.hostView.getMeasuredHeight(), new int[]{paint.getColor(), this.shiftColor(paint.getColor(), 1), this.shiftColor(paint.getColor(), 2), this.shiftColor(paint.getColor(), 2), this.shiftColor(paint.getColor(), 1), paint.getColor()}, (float[])null, Shader.TileMode.CLAMP);
                // The first draw for a color always starts at -1.3 times the width, whatever the
                // current progress.
                this.matrix.setTranslate((float)(this.hostView.getMeasuredWidth() * -1.3), 0.0F);
                gradient.setLocalMatrix(this.matrix);
                paint.setShader(gradient);
                this.gradientCache.put(paint.getColor(), gradient);
            } else {
                // The offset goes from -1.3 to +1.3 times the width as progress goes from 0 to 1;
                // with width 1000 and progress 0.5 it is -1300 + 1300 = 0.
                this.matrix.setTranslate((float)(this.hostView.getMeasuredWidth() * -1.3 + this.hostView.getMeasuredWidth() * 2.6 * this.progress), 0.0F);
                gradient.setLocalMatrix(this.matrix);
                paint.setShader(gradient);
            }
        }

    }

    @Override
    protected void onAnimationUpdate2(ValueAnimator anim) {
        // postInvalidate is used so the redraw request is valid from a non-UI thread.
        this.progress = anim.getAnimatedFraction();
        this.hostView.postInvalidate();
    }

    private int getScreenHeight() {
        return this.hostView.getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
