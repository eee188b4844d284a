/*
 * Abstract data-binding class for the table image preview layout. It exposes the root layout, the
 * preview image, the action button, the title and the close button, and it holds a bindable view
 * model.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class TableImgPreviewFragmentBinding extends ViewDataBinding {

    @Bindable
      protected ImagePreviewFragment2 viewModel;

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView previewImage;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView closeButton;

    /**
     * Receives each view resolved from the inflated root and keeps it in a final field.
     */
    protected TableImgPreviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout,ImageView previewImage,Button actionButton,TextView titleText,ImageView closeButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.previewImage = previewImage;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.closeButton = closeButton;

    }

    /**
     * Abstract, so the concrete binding subclass provides the body that stores the model for the
     * layout expressions.
     */
    public abstract void setViewModel(@Nullable ImagePreviewFragment2 viewModel);

    @NonNull
    public static TableImgPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TableImgPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates the table image preview layout through ViewDataBinding.inflateInternal and
        // casts the result; with attachToRoot false, root only supplies layout parameters.
        return (TableImgPreviewFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_table_img_preview_fragment, root, attachToRoot, bindingComponent);
    }

}
