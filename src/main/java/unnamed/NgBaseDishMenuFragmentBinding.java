/*
 * Binds the base dish-menu fragment layout. An expandable category list, a recycler view, header
 * and footer layouts and a text view become final fields, which the constructor fills after
 * inflation builds the concrete binding.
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
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class NgBaseDishMenuFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ExpandableListView ngCategory;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView emptyText;

    /**
     * The views come in the order category list, recycler, header, footer, text view. The obj,
     * view and i arguments go unchanged to ViewDataBinding.
     */
    protected NgBaseDishMenuFragmentBinding(Object obj, View view, int i, ExpandableListView expandableListView, RecyclerView recyclerView2, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView) {
        super(obj, view, i);
        this.ngCategory = expandableListView;
        this.recyclerView = recyclerView2;
        this.headerLayout = linearLayout;
        this.footerLayout = linearLayout2;
        this.emptyText = textView;
    }

    @NonNull
    public static NgBaseDishMenuFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NgBaseDishMenuFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (NgBaseDishMenuFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds2.ng_base_dish_menu_fragment, viewGroup, z, obj);
    }
}
