/*
 * Immutable holder for a shape's animatable transform properties: center, position, rotation,
 * scale, opacity, and the start and end values. Callers read it through getters, and createContent
 * wraps it in a ContentBuilder. As a LottieLayerFactory it creates no animation node.
 */
package unnamed;

import android.graphics.PointF;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ShapeContent implements LottieLayerFactory {

    /**
     * 位置参数数据集合
     */
    private final DataSourceProvider2<PointF, PointF> position;
    /**
     * 缩放参数数据集合
     */
    private final ci scale;
    /**
     * 旋转参数数据集合
     */
    private final AnimatableRotation rotation;

    /**
     * 透明度数据集合
     */
    private final AnimatableOpacity opacity;
    /**
     * 起始点
     */
    @Nullable
    private final ci start;
    /**
     * 结束点
     */
    @Nullable
    private final ci end;
    /**
     * 中心点数据集合
     */
    private final AnimatableFloat center;


    public ShapeContent() {
        // Every slot gets a fresh default instance, including start and end, so the no-argument
        // form never leaves the nullable fields null; the second AnimatableFloat fills the
        // position slot.
        this(new AnimatableFloat(), new AnimatableFloat(), new AnimatableRotation(), new ci(), new AnimatableOpacity(), new ci(), new ci());
    }

    public ShapeContent(AnimatableFloat center, DataSourceProvider2<PointF, PointF> position, AnimatableRotation rotation, ci scale, AnimatableOpacity opacity, @Nullable ci start, @Nullable ci end) {
        this.center = center;
        this.position = position;
        this.rotation = rotation;
        this.scale = scale;
        this.opacity = opacity;
        this.start = start;
        this.end = end;
    }

    @Override
    @Nullable
    public TreeNode createAnimation(LottieDrawable drawable, BaseLayer layer) {
        // Always returns null, so a layer built from this factory gets no animation content from
        // it.
        return null;
    }

    public ContentBuilder createContent() {
        return new ContentBuilder(this);
    }

    public AnimatableFloat getCenter() {
        return this.center;
    }

    @Nullable
    public ci getEnd() {
        return this.end;
    }

    public AnimatableOpacity getOpacity() {
        return this.opacity;
    }

    public DataSourceProvider2<PointF, PointF> getPosition() {
        return this.position;
    }

    public ci getScale() {
        return this.scale;
    }

    public AnimatableRotation getRotation() {
        return this.rotation;
    }

    @Nullable
    public ci getStart() {
        return this.start;
    }


}
