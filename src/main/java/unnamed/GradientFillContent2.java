/*
 * Fills the combined outline of its PathHolder children with a linear or radial gradient for a
 * LottieDrawable. The constructor reads the gradient type, fill type and four animations (color
 * stops, opacity, start and end point) from the content model, registers this object on each, and
 * passes each to the layer. linkChildren collects the child paths, and both draw and getBounds
 * rebuild the shared path field from them on every call. Shaders are cached under a key derived
 * from the animations, so frames with the same rounded state reuse one gradient.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.ArrayList;
import java.util.List;

public class GradientFillContent2 implements DrawingElement, p60.a, CompositeInterface {

    @NonNull
    private final String name;

    private final LottieDrawable lottieDrawable;

    /**
     * The two gradient kinds have separate caches, both keyed by computeCacheKey. Because
     * gradientType is final, draw only ever fills one of them.
     */
    private final w87<LinearGradient> linearGradientCache = new w87<>();
    private final w87<RadialGradient> radialGradientCache = new w87<>();

    private final Matrix matrix = new Matrix();
    private final Path path = new Path();
    /**
     * Flag 1 is Paint.ANTI_ALIAS_FLAG. The paint is reused on every draw, so its shader, filter
     * and alpha carry over between frames.
     */
    private final Paint paint = new Paint(1);
    private final RectF boundsRect = new RectF();

    private final List<PathHolder> contents = new ArrayList<>();

    private final oy4 gradientType;
    private final p60<GradientColors, GradientColors> colorStopsAnimation;
    private final p60<PointF, PointF> startPointAnimation;
    private final p60<PointF, PointF> endPointAnimation;
    private final p60<Integer, Integer> opacityAnimation;

    @Nullable
    private p60<ColorFilter, ColorFilter> colorFilterAnimation;

    private final int cacheSteps;
    private final q60 layer;

    public GradientFillContent2(LottieDrawable lottieDrawable, q60  layer, iy4 gradientFillContent) {

        this.layer = layer;
        name = gradientFillContent.f();
        this.lottieDrawable = lottieDrawable;
        gradientType = gradientFillContent.e();
        path.setFillType(gradientFillContent.c());
        // The value is truncated to an int, so a j().d() from 0 up to just below 32 gives 0 steps.
        // Every key then becomes 17, and a single shader per kind is reused.
        cacheSteps = (int) (lottieDrawable.j().d() / 32f);
        colorStopsAnimation = gradientFillContent.d().a();
        colorStopsAnimation.a(this);
        layer.h(colorStopsAnimation);

        opacityAnimation = gradientFillContent.g().a();
        opacityAnimation.a(this);
        layer.h(opacityAnimation);

        startPointAnimation = gradientFillContent.h().a();
        startPointAnimation.a(this);
        layer.h(startPointAnimation);

        endPointAnimation = gradientFillContent.b().a();
        endPointAnimation.a(this);
        layer.h(endPointAnimation);

    }

    private int computeCacheKey() {
        // Each term is the animation's f() scaled by cacheSteps and rounded, and a zero term is
        // skipped so it does not zero the product. With cacheSteps 10, start 0.5, end 0 and color
        // 0.2, the terms are 5, 0 and 2, giving 17*31*5 = 2635 and then 2635*31*2 = 163370.
        int startPointProgress = Math.round(startPointAnimation.f() * cacheSteps);
        int endPointProgress = Math.round(endPointAnimation.f() * cacheSteps);
        int colorProgress = Math.round(colorStopsAnimation.f() * cacheSteps);

        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    private LinearGradient buildLinearGradient() {
        int cacheKey = computeCacheKey();
        // A non-null hit for this key is returned as is. On a miss, the gradient is built from the
        // animations' current h() values and handed to the cache under the same key.
        LinearGradient linearGradient = linearGradientCache.f(cacheKey);
        if (linearGradient != null) {
            return linearGradient;
        }
        PointF fromPoint = startPointAnimation.h();
        PointF toPoint = endPointAnimation.h();
        GradientColors gradientColor = colorStopsAnimation.h();
        linearGradient =
                new LinearGradient(
                        fromPoint.x,
                        fromPoint.y,
                        toPoint.x,
                        toPoint.y,
                        gradientColor.getColors(),
                        gradientColor.getPositions(),
                        Shader.TileMode.CLAMP);
        linearGradientCache.k(cacheKey, linearGradient);
        return linearGradient;
    }

    private RadialGradient buildRadialGradient() {
        int cacheKey = computeCacheKey();
        RadialGradient radialGradient = radialGradientCache.f(cacheKey);
        if (radialGradient != null) {
            return radialGradient;
        }
        PointF fromPoint = startPointAnimation.h();
        PointF toPoint = endPointAnimation.h();

        GradientColors gradientColors = colorStopsAnimation.h();
        int[] colors = gradientColors.getColors();
        float[] positions = gradientColors.getPositions();
        // Radius is the distance from start to end, so (0,0) to (3,4) gives 5. Equal points give
        // radius 0, which RadialGradient rejects, so the smallest positive float is used instead.
        float radius =
                (float) Math.hypot(toPoint.x - fromPoint.x, toPoint.y - fromPoint.y);
        if (radius <= 0) {
            radius = Float.MIN_VALUE;
        }
        // The gradient is centred on the start point, and the end point only sets the radius.
        radialGradient =
                new RadialGradient(
                        fromPoint.x,
                        fromPoint.y,
                        radius,
                        colors,
                        positions,
                        Shader.TileMode.CLAMP

                );
        radialGradientCache.k(cacheKey, radialGradient);
        return radialGradient;
    }

    @Override
    public void linkChildren(List<TreeNode> parentContents, List<TreeNode> currentContents) {


        // Only the PathHolder entries of currentContents are kept, appended in order;
        // parentContents is not read.
        for (int i = 0; i < currentContents.size(); i++) {
            TreeNode content = currentContents.get(i);
            if (content instanceof PathHolder) {
                contents.add((PathHolder) content);
            }
        }
    }


    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix) {
        path.reset();

        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }

        path.computeBounds(outBounds, false);

        // The bounds grow by one unit on each side, so (10,10,20,20) becomes (9,9,21,21).
        outBounds.set(
                outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override
    public <T> void addValueCallback(T property, @Nullable KeyframeInterpolator<T> callback) {
        // Only k97.x is handled. A null callback clears the color filter animation; any other
        // callback is wrapped in a StaticValueAnimation, registered on this object and added to
        // the layer, as the constructor does.
        if (property == k97.x) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new StaticValueAnimation<>(callback);
                colorFilterAnimation.a(this);
                layer.h(colorFilterAnimation);
            }
        }
    }

    @Override
    public void draw(Canvas canvas,  Matrix parentMatrix, int parentAlpha) {

        TraceSection.begin("GradientFillContent#draw");
        // The fill path is rebuilt from the children every frame, with parentMatrix applied to
        // each child path.
        path.reset();
        for (int i = 0; i < contents.size(); i++) {
            path.addPath(contents.get(i).getPath(), parentMatrix);
        }

        path.computeBounds(boundsRect, false);


        Shader shader;
        if (gradientType == oy4.Linear) {
            shader = buildLinearGradient();
        } else {
            shader = buildRadialGradient();
        }

        // The shader's local matrix is set to the parent matrix, so the gradient points map into
        // the same space as the transformed path.
        matrix.set(parentMatrix);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // The field is read once into a local, so the null check and the h() call see the same
        // instance.
        p60<ColorFilter, ColorFilter> colorFilterAnimation = this.colorFilterAnimation;

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.h());
        }

        // The parent alpha (0 to 255) is scaled by the opacity read as a percentage. A parentAlpha
        // of 255 with opacity 50 gives 1.0*50/100*255 = 127.5, truncated to 127, and the clamp
        // keeps the result within 0 to 255.
        float alpha = (float) parentAlpha / 255f;
        int opacity = (int) (alpha * opacityAnimation.h() / 100f * 255);
        paint.setAlpha(MathUtils.clamp(opacity, 0, 255));

        canvas.drawPath(path, paint);
        TraceSection.end("GradientFillContent#draw");
    }

    @Override
    public void a() {
        // Implements p60.a by invalidating the drawable, which requests a new draw.
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void resolveKeyPath(tq6 keyPath, int depth, List<tq6> accumulator, tq6 currentPartialKeyPath) {
        // Key path matching is delegated to MathUtils, with this content passed as the target.
        MathUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public String getName() {
        return name;
    }
}
