/*
 * Binds the views of the category icon preview layout to typed final fields, so callers reach the
 * back, preview, delete, re-clip, replace, title, confirm and cancel controls without lookups. A
 * concrete subclass passes every view into the protected constructor, which stores them once the
 * base ViewDataBinding is set up. The static inflateLayout methods inflate that one layout through
 * ViewDataBinding.inflateInternal and cast the result to this type.
 */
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

public abstract class CategoryIconPreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final LinearLayout llBottomContainer;

    @NonNull
    public final LinearLayout llSubEditContainer;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvReClip;

    @NonNull
    public final TextView tvReplace;

    @NonNull
    public final LinearLayout llTitleBar;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvCancel;

    protected CategoryIconPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBack
        , TextView tvDelete
        , ImageView ivPreview
        , LinearLayout llBottomContainer
        , LinearLayout llSubEditContainer
        , LinearLayout rootView
        , TextView tvReClip
        , TextView tvReplace
        , LinearLayout llTitleBar
        , TextView tvTitle
        , TextView tvConfirm
        , TextView tvCancel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.tvDelete = tvDelete;
        this.ivPreview = ivPreview;
        this.llBottomContainer = llBottomContainer;
        this.llSubEditContainer = llSubEditContainer;
        this.rootView = rootView;
        this.tvReClip = tvReClip;
        this.tvReplace = tvReplace;
        this.llTitleBar = llTitleBar;
        this.tvTitle = tvTitle;
        this.tvConfirm = tvConfirm;
        this.tvCancel = tvCancel;
    }

    @NonNull
    public static CategoryIconPreviewBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so this gives the same result as the
        // four-argument overload called with that component.
        return CategoryIconPreviewBinding.inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CategoryIconPreviewBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only when the binding created for this layout is of this type; with
        // attachToRoot true the inflated tree is also added to root.
        return (CategoryIconPreviewBinding)ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_category_icon_preview_fragment, root, attachToRoot, bindingComponent);
    }
}
