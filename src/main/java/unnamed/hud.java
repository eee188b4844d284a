/*
 * Lottie content that turns an animated shape into an Android Path. The constructor builds an
 * animation from the shape data and connects it to the layer and to this object. a() marks the
 * cached path stale and invalidates the drawable. getPath rebuilds the path only when it is stale:
 * it copies the Path returned from the animation, sets even-odd fill and applies the linked trim
 * path.
 */
package unnamed;

import android.graphics.Path;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

import java.util.List;

public class hud implements PathHolder, p60.a {
    private final LottieDrawable drawable;
    private final Path path = new Path();
    private final String name;
    @Nullable
    private ShapeStrokeAnimations trimPath;
    private final p60<?, Path> animation;
    private boolean isPathValid;

    public hud(LottieDrawable drawable, q60 layer, ShapePath2 shapePath) {
        this.name = shapePath.getName();
        this.drawable = drawable;
        this.animation = shapePath.getData().createAnimation();
        layer.h(this.animation);
        this.animation.a(this);
    }

    /**
     * Called from a(); the next getPath call rebuilds the path.
     */
    private void invalidate() {
        this.isPathValid = false;
        this.drawable.invalidateSelf();
    }

    @Override
    public void linkChildren(List<TreeNode> children, List<TreeNode> itemIndex) {
        for (int i = 0; i < children.size(); i++) {
            TreeNode content = children.get(i);
            if (content instanceof ShapeStrokeAnimations) {
                ShapeStrokeAnimations trimPath = (ShapeStrokeAnimations) content;
                // Only a stroke whose line cap is Simultaneously is kept. Each matching stroke
                // gets this as a listener, and if several match, the last one in the list becomes
                // trimPath.
                if (trimPath.getLineCap() == ShapeStrokeData.LineCapType.Simultaneously) {
                    this.trimPath = trimPath;
                    this.trimPath.addListener(this);
                }
            }
        }
    }

    @Override
    public Path getPath() {
        // The path stays cached until a() clears the flag.
        if (this.isPathValid) {
            return this.path;
        } else {
            this.path.reset();
            this.path.set(this.animation.h());
            this.path.setFillType(Path.FillType.EVEN_ODD);
            // trimPath is still null when no matching child was linked.
            JsonConfigs.applyTrimPath(this.path, this.trimPath);
            this.isPathValid = true;
            return this.path;
        }
    }

    @Override
    public void a() {
        this.invalidate();
    }
}
