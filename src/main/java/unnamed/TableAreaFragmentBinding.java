/*
 * Abstract binding for the table area fragment layout. It exposes six views as final fields and a
 * bindable model, which subclasses set through setModel. The inflate methods create the concrete
 * binding through ViewDataBinding.inflateInternal with the layout id. The protected constructor
 * receives views that the subclass has already looked up.
 */
package unnamed;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class TableAreaFragmentBinding extends ViewDataBinding  {

    // properties
    @Bindable
    protected TableAreaManagerFragment model;

    @NonNull
    public final LinearLayout areaContainer;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final RecyclerView tableAreaList;
    @NonNull
    public final Button addButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;


    protected TableAreaFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout areaContainer
            , LinearLayout emptyLayout
            , RecyclerView tableAreaList
            , Button addButton
            , TextView titleText
            , TextView countText
            ) {
        // localFieldCount tells the base class how many observable fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);

        this.areaContainer = areaContainer;
        this.emptyLayout = emptyLayout;
        this.tableAreaList = tableAreaList;
        this.addButton = addButton;
        this.titleText = titleText;
        this.countText = countText;
    }

    @NonNull
    public static TableAreaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This overload uses the default DataBindingComponent from DataBindingUtil, which may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TableAreaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding created for it. The cast
        // relies on that binding extending this class.
        return (TableAreaFragmentBinding)
                    ViewDataBinding.inflateInternal(inflater, LayoutRes4.ng_table_area_fragment, root, attachToRoot, bindingComponent);
    }

    public abstract void setModel(@Nullable TableAreaManagerFragment model);
}
