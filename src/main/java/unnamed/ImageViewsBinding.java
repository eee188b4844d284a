/*
 * Data-binding base class holding its layout's two image views; a subclass passes them to the
 * constructor with the binding component, root view and local field count.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageViewsBinding extends ViewDataBinding {
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;

    protected ImageViewsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView firstImage, ImageView secondImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }
}
