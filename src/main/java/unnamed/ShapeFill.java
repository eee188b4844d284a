/*
 * Immutable description of a Lottie shape fill: name, enabled flag, path fill type and optional
 * colour and opacity values. toContent turns it into a FillContent drawing node for the given
 * drawable and layer and passes this object along as the node's source.
 */
package unnamed;

import android.graphics.Path;
import android.support.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;

public class ShapeFill implements LottieLayerFactory {
    private final String name;
    private final boolean enabled;
    private final Path.FillType fillType;
    @Nullable
    private final AnimatableTextValue color;
    @Nullable
    private final AnimatableOpacity opacity;

    public ShapeFill(String name, boolean enabled, Path.FillType fillType, @Nullable AnimatableTextValue color, @Nullable AnimatableOpacity opacity) {
        this.name = name;
        this.enabled = enabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
    }

    @Override
    public TreeNode toContent(LottieDrawable content, BaseLayer lottieDrawable) {
        return new FillContent(content, lottieDrawable, this);
    }

    @Nullable
    public AnimatableTextValue getColor() {
        return this.color;
    }

    public Path.FillType getFillType() {
        return this.fillType;
    }

    public String getName() {
        return this.name;
    }

    @Nullable
    public AnimatableOpacity getOpacity() {
        return this.opacity;
    }

    @Override
    public String toString() {
        // Only the enabled flag is printed; name, fill type, colour and opacity are left out.
        return "ShapeFill{color=, fillEnabled=" + this.enabled + '}';
    }
}
