/*
 * Abstract data binding for the ng_table_batch_set_men_code_fragment layout. It exposes the
 * layout's button, linear layout and RecyclerView as final fields set once in the constructor.
 * Both static inflate paths end in ViewDataBinding.inflateInternal, and inflate only supplies
 * DataBindingUtil's default component.
 */
package unnamed;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

public abstract class TableBatchSetMenCodeBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final LinearLayout linearLayout;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Mind the argument order: linearLayout comes before button, unlike the field declaration
     * order.
     */
    protected TableBatchSetMenCodeBinding(Object obj, View view, int i, LinearLayout linearLayout2, Button button2, RecyclerView recyclerView2) {
        super(obj, view, i);
        this.linearLayout = linearLayout2;
        this.button = button2;
        this.recyclerView = recyclerView2;
    }

    @NonNull
    public static TableBatchSetMenCodeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TableBatchSetMenCodeBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        // The cast holds only if the binding created for this layout resource is a subclass of
        // this type.
        return (TableBatchSetMenCodeBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutRes4.ng_table_batch_set_men_code_fragment, viewGroup, z, obj);
    }
}
