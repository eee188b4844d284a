package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Data-binding class for the category icon GIF preview layout (ng_category_icon_gif_preview_fragment);
 * {@link ShareIconPreviewBinding} binds it.
 */
public abstract class CategoryIconGifPreviewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout titleBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView cancelButton;

    protected CategoryIconGifPreviewBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView closeButton, ImageView imageView, LinearLayout bottomContainer, LinearLayout rootLayout,
            LinearLayout titleBar, TextView titleView, TextView confirmButton, TextView cancelButton) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.imageView = imageView;
        this.bottomContainer = bottomContainer;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
        this.titleView = titleView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    /**
     * Inflates the layout with the default binding component.
     */
    @NonNull
    public static CategoryIconGifPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<CategoryIconGifPreviewBinding>inflateInternal(inflater,
                R.layout.ng_category_icon_gif_preview_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
