/*
 * Data-binding base class for the image preview layout, exposing its confirm button and view pager
 * as fields that the subclass constructor sets once. The three-argument inflate uses the default
 * binding component and delegates to the four-argument form. That form inflates the
 * ng_preview_image_fragment layout through ViewDataBinding and casts the result to this type.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public abstract class NgPreviewImageBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ViewPager pager;

    protected NgPreviewImageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button confirmButton, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.pager = pager;
    }

    @NonNull
    public static NgPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NgPreviewImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast succeeds only when the binding inflated for this layout is a subclass of this
        // type.
        return (NgPreviewImageBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_preview_image_fragment, root, attachToRoot, component);
    }
}
