/*
 * Abstract data binding for a layout with two image views, ivStart and ivEnd, which its
 * constructor stores as public final fields. The static inflate helpers inflate the layout
 * resource through ViewDataBinding and cast the result to this type.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public abstract class SurveyItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivStart;

    @NonNull
    public final ImageView ivEnd;

    protected SurveyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivStart
            , ImageView ivEnd
    ) {
        // The local field count goes to ViewDataBinding; the two views are stored only after the
        // superclass is set up.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStart = ivStart;
        this.ivEnd = ivEnd;
    }

    @NonNull
    public static SurveyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SurveyItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only while this layout resource is inflated into a subclass of this
        // binding.
        return (SurveyItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_survey_item, root, attachToRoot, component);
    }
}
