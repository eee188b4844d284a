/*
 * Data-binding class for the ng_comment_cell layout, whose one exposed view is an
 * NGSingleLineView. It holds a bindable editable flag and title, and leaves applying them to a
 * concrete subclass through the abstract setters.
 */
package unnamed;

import com.sankuai.ngboss.R;
import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.ngboss.ui.line.NGSingleLineView;

public abstract class CommentCellBinding extends ViewDataBinding {

    @Bindable
    protected Boolean mEditable;
    @Bindable
    protected String mTitle;
    @NonNull
    public final NGSingleLineView lineView;

    protected CommentCellBinding(Object component, View root, int localFieldCount
     , NGSingleLineView lineView
    ) {
        super(component, root, localFieldCount);
        this.lineView = lineView;
    }

    @NonNull
    public static CommentCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the default binding component from DataBindingUtil, so callers with no component
        // of their own can use this overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommentCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding created for the inflated layout is of this class.
        return (CommentCellBinding) ViewDataBinding.inflateInternal(inflater, R.layout.ng_comment_cell, root, attachToRoot, bindingComponent);
    }

    public abstract void setEditable(@Nullable Boolean Editable);

    public abstract void setTitle(@Nullable String Title);
}
