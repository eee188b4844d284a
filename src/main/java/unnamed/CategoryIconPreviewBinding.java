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
 * Binding for the layout ng_category_icon_preview_fragment. Each final field is a view from that
 * layout, set once in the constructor and never reassigned.
 */
public abstract class CategoryIconPreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView previewIcon;

    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final LinearLayout footerRow;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView totalText;

    /**
     * The view arguments are stored in the fields in the same order they are passed. Callers must
     * supply views from the matching layout.
     */
    protected CategoryIconPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView iconImage
        , TextView titleText
        , ImageView previewIcon
        , LinearLayout firstRow
        , LinearLayout secondRow
        , LinearLayout thirdRow
        , TextView subtitleText
        , TextView descriptionText
        , LinearLayout footerRow
        , TextView priceText
        , TextView countText
        , TextView totalText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.previewIcon = previewIcon;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.footerRow = footerRow;
        this.priceText = priceText;
        this.countText = countText;
        this.totalText = totalText;
    }

    @NonNull
    public static CategoryIconPreviewBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default binding component returned by
        // DataBindingUtil.getDefaultComponent().
        return CategoryIconPreviewBinding.inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategoryIconPreviewBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal builds the binding for this layout resource. The cast assumes the layout
        // is bound to this class, and it fails with ClassCastException otherwise.
        return (CategoryIconPreviewBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_category_icon_preview_fragment, root, attachToRoot, bindingComponent);
    }
}
