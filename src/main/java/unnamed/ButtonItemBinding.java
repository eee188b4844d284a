/*
 * Abstract data-binding base that exposes one layout's button, image, title text and container
 * views as public final fields, so callers use them directly without looking them up.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ButtonItemBinding extends ViewDataBinding {

    @NonNull
    public final Button button;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout container;

    /**
     * A generated subclass calls this with views it has already located in root; they are stored
     * once and never reassigned.
     */
    protected ButtonItemBinding(Object bindingComponent, View root, int localFieldCount, Button button, ImageView imageView, TextView titleView, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.titleView = titleView;
        this.container = container;
    }
}
