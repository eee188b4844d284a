/*
 * Data-binding class for the menu category fragment layout. It holds the layout's action button,
 * title view and category list, plus a handler variable set through the abstract setHandler. Both
 * inflate overloads go through ViewDataBinding.inflateInternal with that layout, and the shorter
 * one supplies DataBindingUtil's default component.
 */
package unnamed;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public abstract class MenuCategoryFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;

    @NonNull
    public final RecyclerView categoryList;

    @NonNull
    public final TextView titleView;

    /** The page that handles this layout's clicks; the layout itself binds nothing to it. */
    protected Object mHandler;

    /**
     * The views arrive as button, title view, then list, which is not the order the fields are
     * declared in. Each is simply stored.
     */
    protected MenuCategoryFragmentBinding(Object obj, View view, int i, Button button, TextView textView, RecyclerView recyclerView) {
        super(obj, view, i);
        this.actionButton = button;
        this.titleView = textView;
        this.categoryList = recyclerView;
    }

    /**
     * Sets the layout variable handler.
     */
    public abstract void setHandler(@Nullable Object handler);

    @NonNull
    public static MenuCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the global default binding component from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MenuCategoryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The cast holds only if the binding created for this layout is this class or a subclass
        // of it.
        return (MenuCategoryFragmentBinding) ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_menu_category_fragment, parent, attachToParent, component);
    }
}
