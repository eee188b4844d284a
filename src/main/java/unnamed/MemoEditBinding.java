/*
 * Data Binding base for a layout with a memo input and a title, bound to a DishComboEditModel; a
 * concrete subclass supplies setViewModel.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.sankuai.ngboss.ui.edit.NgMemoEditText;

public abstract class MemoEditBinding extends ViewDataBinding {

    @NonNull
    public final NgMemoEditText memoInput;

    @NonNull
    public final TextView titleView;

    @Bindable
    protected DishComboEditModel viewModel;

    protected MemoEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , NgMemoEditText memoInput, TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.memoInput = memoInput;
        this.titleView = titleView;
    }

    public abstract void setViewModel(@Nullable DishComboEditModel viewModel);
}
